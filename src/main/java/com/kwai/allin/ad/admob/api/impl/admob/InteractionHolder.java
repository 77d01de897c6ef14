/*
 * Loads and shows one AdMob interstitial for a slot. The loaded InterstitialAd kept in
 * mInterstitial doubles as the cache: loadAd answers at once while it is set and requests a new ad
 * only when it is null. A load made with CALL_FROM_CACHE also registers this holder with AdmobApi.
 * showAd attaches the paid-event listener, shows the ad and installs a full-screen callback. That
 * callback reports show and close, and it clears mInterstitial on dismissal so the next loadAd
 * requests a fresh ad.
 */
package com.kwai.allin.ad.admob.api.impl.admob;

import android.app.Activity;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.kwai.allin.ad.ADApi;
import com.kwai.allin.ad.ADCode;
import com.kwai.allin.ad.ADHandler;
import com.kwai.allin.ad.OnADListener;
import com.kwai.allin.ad.admob.api.AdmobApi;
import com.kwai.allin.ad.base.Log;

import java.util.Map;

public class InteractionHolder extends AdmobHolder {

    /**
     * Null until a load succeeds, and null again after the shown ad is dismissed; it is this
     * class's only record of a ready ad.
     */
    private InterstitialAd mInterstitial;
    public InteractionHolder(String channel, int callFrom, String slotId, int type, AdmobApi admobApi) {
        super(channel, callFrom, slotId, type, admobApi);
    }


    @Override
    public void loadAd(OnADListener adListener) {
        Log.d("AdmobApi", "load interactive video...");
        reportBeginLoad(adListener);
        // A null listener stops here, after the begin report but before any request.
        if (adListener == null) {
            Log.d("AdmobApi", "InteractionHolder loadAd(OnADListener adListener) params is null");
            return;
        }
        if (TextUtils.isEmpty(slotId)) {
            adListener.onAdDidLoad(type, callFrom, channel, slotId, ADCode.EMPTY_SLOT_ID, ADCode.code2msg(ADCode.EMPTY_SLOT_ID), null);
            return;
        }
        ADHandler adInterstitialHandler = new ADHandler(slotId, channel, callFrom, type, adListener.getSeq()) {
            @Override
            protected void showImpl(Activity activity, Map<String, String> params) {
                // Reads callFrom at show time, so a holder still marked as a cache load ignores
                // show requests until setCallFrom gives it another source.
                if (AdmobApi.CALL_FROM_CACHE != InteractionHolder.this.callFrom)
                    InteractionHolder.this.showAd(activity, adListener);
            }
        };


        // An ad held from an earlier load is reported as a success with a new handler, and the
        // request, start report and loading state are skipped.
        if (mInterstitial != null) {
            Log.d("AdmobApi", "onInteractionAdLoaded: 插屏视频-----" + mInterstitial.getResponseInfo().getMediationAdapterClassName());
            Log.d("AdmobApi", "onInteractionAdLoaded: 插屏视频----- load from cache");
            adListener.onAdDidLoad(type, callFrom, channel, slotId, ADCode.SUCCESS, "admob interactionVideo Load Success", adInterstitialHandler);
            return;
        }
        reportStartLoad(adListener);
        changeLoadingState(true);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loads against the main activity from ADApi, not the activity that is later passed to
        // showAd.
        InterstitialAd.load(ADApi.getApi().getMainActivity(), slotId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        super.onAdLoaded(interstitialAd);
                        changeLoadingState(false);
                        reportLoadSuccess(adListener);
                        // The ad is stored before the listener is told of success, so a show
                        // triggered from that callback finds it.
                        mInterstitial = interstitialAd;
                        adListener.onAdDidLoad(type, callFrom, channel, slotId, ADCode.SUCCESS, "admob interstitial Load Success", adInterstitialHandler);
                        Log.d("AdmobApi", "slotId:" + slotId + "-->插屏 load success...");
                        // Only cache loads register the holder with AdmobApi and restamp its
                        // success time.
                        if (AdmobApi.CALL_FROM_CACHE != callFrom) {
                            Log.d("AdmobApi", "onAdLoaded:插屏 ---" + mInterstitial.getResponseInfo().toString());
                            Log.d("AdmobApi", "onAdLoaded:插屏 ---" + mInterstitial.getResponseInfo().getMediationAdapterClassName());
                        } else {
                            Log.d("AdmobApi", "onAdLoaded Cache: 插屏-----" + mInterstitial.getResponseInfo().toString());
                            Log.d("AdmobApi", "onAdLoaded Cache: 插屏----- save to cache");
                            if (admobApi != null) {
                                admobApi.addCacheAd(slotId, type, InteractionHolder.this);
                                setLoadSuccess(true);
                            }
                        }
                        // Every success can chain another cache load through AdmobApi.
                        InteractionHolder.this.rePreload(adListener);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        super.onAdFailedToLoad(loadAdError);
                        changeLoadingState(false);
                        Log.d("AdmobApi", "slotId:" + slotId + "-->插屏 load fail...");
                        // mInterstitial stays null, so the next loadAd sends a new request.
                        adListener.onAdDidLoad(type, callFrom, channel, slotId, ADCode.CHANNEL_LOAD_ERROR, "admob interstitial Load Error:" + getAdErrorMsg(loadAdError), null);
                        Log.d("AdmobApi", "interactive onAdFailedToLoad----" + loadAdError.toString());
                    }
                });


    }

    @Override
    public void showAd(Activity activity, OnADListener adListener) {
        Log.d("AdmobApi", "show interactive video...");
        // Without a loaded ad the call returns, and the caller is not told.
        if (mInterstitial == null) {
            return;
        }

        // Paid events for this impression are reported with the ad unit id and the type.
        mInterstitial.setOnPaidEventListener(new AdmobPaidEventListener(mInterstitial.getAdUnitId(), type));
        mInterstitial.show(activity);
        mInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                mInterstitial = null;
                // The used ad is cleared just above, so the next loadAd requests a new one. The
                // holder also leaves AdmobApi's cache, and a null listener is skipped.
                if (admobApi != null) {
                    admobApi.removeCacheAd(slotId, type, InteractionHolder.this);
                }
                if (adListener != null)
                    adListener.onAdDidClose(type, callFrom, channel, slotId);
                Log.d("AdmobApi", "interactive onAdClosed");
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
                if (admobApi != null) {
                    // The holder leaves AdmobApi's cache as soon as the ad is on screen, and the
                    // removal is repeated on dismissal.
                    admobApi.removeCacheAd(slotId, type, InteractionHolder.this);
                }
                if (adListener != null)
                    adListener.onAdDidShow(type, callFrom, channel, slotId);
                Log.d("AdmobApi", "interactive onAdOpened----");
            }
        });
    }

    @Override
    protected void rePreload(OnADListener adListener) {
        // Passes null as the third argument; AdmobApi decides from callFrom whether another load
        // runs.
        if (admobApi != null && admobApi.isCacheLoad(callFrom)) {
            admobApi.loadInterstitial(callFrom, slotId, null, adListener);
        }
    }

}
