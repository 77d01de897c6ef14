// Stand-in for Google Mobile Ads' AdView: a banner view. A load with a well-formed unit id fills it, any
// other id fails; a click opens and closes the ad's overlay. Every callback is posted to the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private final Handler main = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener adListener;
    private ResponseInfo responseInfo;

    public AdView(Context context) {
        super(context);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (responseInfo == null) {
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (adListener != null) {
                            adListener.onAdClicked();
                            adListener.onAdOpened();
                            adListener.onAdClosed();
                        }
                    }
                });
            }
        });
    }

    public void setAdSize(AdSize adSize) {
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth(Math.round(adSize.getWidth() * density));
        setMinimumHeight(Math.round(adSize.getHeight() * density));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        // The stand-in serves no paid ads, so it never calls the listener.
    }

    public void loadAd(AdRequest adRequest) {
        final LoadAdError error = adRequest.check(adUnitId);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    responseInfo = new ResponseInfo(adUnitId + "#" + System.nanoTime());
                }
                if (adListener == null) {
                    return;
                }
                if (error == null) {
                    adListener.onAdLoaded();
                } else {
                    adListener.onAdFailedToLoad(error);
                }
            }
        });
    }
}
