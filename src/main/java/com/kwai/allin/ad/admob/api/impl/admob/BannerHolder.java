/*
 * Loads and displays one AdMob banner view for a slot, either for immediate use or as a cached ad.
 * loadAd answers at once when an earlier cache load has succeeded. Otherwise it builds a fresh
 * AdView on the main activity, attaches the shared AdListener and starts the request. The listener
 * forwards load, show, click and close events to the caller's OnADListener, and for cache loads it
 * registers this holder with AdmobApi. showAd lays the view out from the Param banner position and
 * adds it to the main activity's decor view.
 */
package com.kwai.allin.ad.admob.api.impl.admob;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.kwai.allin.ad.ADApi;
import com.kwai.allin.ad.ADCode;
import com.kwai.allin.ad.ADHandler;
import com.kwai.allin.ad.OnADListener;
import com.kwai.allin.ad.Param;
import com.kwai.allin.ad.admob.api.AdmobApi;
import com.kwai.allin.ad.base.Log;

import java.util.Map;

public class BannerHolder extends AdmobHolder {
    private AdView mAdView;
    private Param mParam;
    /**
     * Set only after a load made with CALL_FROM_CACHE succeeds; once true, loadAd reuses mAdView
     * instead of requesting again, and nothing in this class sets it back to false.
     */
    private boolean haveCache = false;

    public BannerHolder(String channel, int callFrom, String slotId, Param param, int type, AdmobApi admobApi) {
        super(channel, callFrom, slotId, type, admobApi);
        this.mParam = param;
    }

    public void loadAd(OnADListener adListener) {
        Log.d("AdmobApi", "load banner...");
        reportBeginLoad(adListener);
        // An empty slot id is reported as EMPTY_SLOT_ID with no handler. With a null listener
        // nothing is reported, the next branch is also skipped, and the call ends after the begin
        // report.
        if (adListener != null && TextUtils.isEmpty(slotId)) {
            adListener.onAdDidLoad(type, callFrom, channel, slotId, ADCode.EMPTY_SLOT_ID, ADCode.code2msg(ADCode.EMPTY_SLOT_ID), null);
            return;
        }

        if (!TextUtils.isEmpty(slotId) && adListener != null) {
            ADHandler adBannerHandler = new ADHandler(slotId, channel, callFrom, type, adListener.getSeq()) {
                @Override
                protected void showImpl(Activity activity, Map<String, String> params) {
                    // Reads the holder's current callFrom at show time, not the value it had at
                    // load time. A holder loaded for the cache ignores show requests until
                    // setCallFrom gives it another source.
                    if (AdmobApi.CALL_FROM_CACHE != BannerHolder.this.callFrom)
                        BannerHolder.this.showAd(activity, adListener);
                }
            };

            // Cache hit: the listener gets a success with a new handler, and there is no network
            // request, start report or loading-state change.
            if (haveCache) {
                adListener.onAdDidLoad(type, callFrom, channel, slotId, ADCode.SUCCESS, "admob banner Load Success", adBannerHandler);
                Log.d("AdmobApi", "load cache Banner-----" + mAdView.getResponseInfo().toString());
                Log.d("AdmobApi", "load cache Banner-----" + mAdView.getResponseInfo().getMediationAdapterClassName());
                return;
            }

            reportStartLoad(adListener);
            changeLoadingState(true);
            // Each real request replaces any earlier AdView, so listener events and the shown view
            // belong to the latest load.
            mAdView = new AdView(ADApi.getApi().getMainActivity());
            mAdView.setAdSize(AdSize.SMART_BANNER);
            mAdView.setAdUnitId(slotId);
            addAdListener(adListener, adBannerHandler);

            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
    }

    public void showAd(Activity activity, OnADListener adListener) {
        // Nothing is shown without a loaded view, a Param and a banner position.
        if (mAdView != null && mParam != null && mParam.getBannerPosition() != null) {
            // Rebinds the view's single listener to the caller of showAd, with no handler. Later
            // open, click and close events go to this listener instead of the loader's.
            addAdListener(adListener, null);
            mAdView.setOnPaidEventListener(new AdmobPaidEventListener(mAdView.getAdUnitId(), type));  //广告收益回调
            //设置广告位置
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // Fit mode sizes the banner from the screen's shorter side minus the horizontal
            // margins. Otherwise the position's own layout params are used when present, and wrap
            // content when not.
            if (mParam.getBannerPosition().isNeedFit()) {
                layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = mParam.getBannerPosition().gravity;
                // A spec of 0 is MeasureSpec UNSPECIFIED with size 0, so the measured size is the
                // view's natural size.
                mAdView.measure(0, 0);
                int width = ADApi.getApi().getMainActivity().getWindow().getDecorView().getWidth();
                int height = ADApi.getApi().getMainActivity().getWindow().getDecorView().getHeight();
                // Uses the shorter of the decor view's width and height, so the banner width is
                // the same in portrait and landscape.
                width = width > height ? height : width;
                if (mParam.getBannerPosition().getMarginLeft() != 0 || mParam.getBannerPosition().getMarginRight() != 0) {
                    // A shorter side of 1080 with left and right margins of 20 leaves 1040. LEFT
                    // gravity is added so the margins offset the banner from the left edge.
                    width = width - mParam.getBannerPosition().getMarginRight() - mParam.getBannerPosition().getMarginLeft();//设置边距
                    layoutParams.gravity |= Gravity.LEFT;
                }
                if (mAdView.getMeasuredWidth() > 0 && mAdView.getMeasuredHeight() > 0) {
                    // Scales up while keeping the measured aspect ratio: measured 320x50 at width
                    // 1040 gives height 1040*50/320 = 162. A banner measured wider than the space
                    // keeps wrap content.
                    if (mAdView.getMeasuredWidth() <= width) {
                        layoutParams.width = width;
                        layoutParams.height = width * mAdView.getMeasuredHeight() / mAdView.getMeasuredWidth();
                    }
                } else {
                    // With no measured size, it falls back to a 600:90 ratio; a width of 1040
                    // gives a height of 156.
                    layoutParams.width = width;
                    layoutParams.height = width * 90 / 600;
                }


            } else {
                if (mParam.getBannerPosition().getParams() != null) {
                    layoutParams = mParam.getBannerPosition().getParams();
                }
            }
            // The margins apply in both modes, on top of whichever layout params were chosen.
            layoutParams.setMargins(mParam.getBannerPosition().getMarginLeft(),
                    mParam.getBannerPosition().getMarginTop(),
                    mParam.getBannerPosition().getMarginRight(),
                    mParam.getBannerPosition().getMarginBottom());
            ((ViewGroup) ADApi.getApi().getMainActivity().getWindow().getDecorView()).removeView(mAdView);
            ((ViewGroup) ADApi.getApi().getMainActivity().getWindow().getDecorView()).addView(mAdView, layoutParams);
        }

    }

    public void setParam(Param param) {
        this.mParam = param;
    }

    /**
     * Used by both loadAd and showAd, and each call replaces the view's single AdListener. The
     * handler passed here is the one onAdLoaded returns to the listener, and showAd passes none.
     */
    private void addAdListener(final OnADListener adListener, ADHandler adBannerHandler) {
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                reportLoadSuccess(adListener);
                changeLoadingState(false);
                adListener.onAdDidLoad(type, callFrom, channel, slotId, ADCode.SUCCESS, "admob banner Load Success", adBannerHandler);
                Log.d("AdmobApi", "slotId:" + slotId + "-->Banner load success...");
                // Only cache loads put this holder into AdmobApi's cache, restamp the success time
                // and set haveCache.
                if (AdmobApi.CALL_FROM_CACHE != callFrom) {
                    Log.d("AdmobApi", "onAdLoaded: Banner-----" + mAdView.getResponseInfo().toString());
                    Log.d("AdmobApi", "onAdLoaded: Banner-----" + mAdView.getResponseInfo().getMediationAdapterClassName());
                } else {
                    Log.d("AdmobApi", "onRewardedAd Cache: Banner-----" + mAdView.getResponseInfo().toString());
                    Log.d("AdmobApi", "onRewardedAd Cache: Banner----- save to cache");
                    if (admobApi != null) {
                        admobApi.addCacheAd(slotId, type, BannerHolder.this);
                        setLoadSuccess(true);
                    }
                    haveCache = true;
                }

                // After each success, rePreload may start the next cache load when AdmobApi allows
                // it for this source.
                BannerHolder.this.rePreload(adListener);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Code to be executed when an ad request fails.
                changeLoadingState(false);
                Log.d("AdmobApi", "slotId:" + slotId + "-->Banner load fail...");
                if (admobApi != null) {
                    // A failed load removes this holder from AdmobApi's cache before
                    // CHANNEL_LOAD_ERROR is reported with no handler.
                    admobApi.removeCacheAd(slotId, type, BannerHolder.this);
                }
                adListener.onAdDidLoad(type, callFrom, channel, slotId, ADCode.CHANNEL_LOAD_ERROR, "admob banner Load Error:" + getAdErrorMsg(loadAdError), null);
                Log.e("AdmobApi", "admob banner Load Error:" + getAdErrorMsg(loadAdError));
                Log.d("AdmobApi", "onAdFailedToLoad---" + loadAdError.toString());
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
                adListener.onAdDidShow(type, callFrom, channel, slotId);
                Log.d("AdmobApi", "onAdOpened: ---");
            }

            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
                adListener.onAdDidClick(type, callFrom, channel, slotId);
                Log.d("AdmobApi", "onAdClicked: -----");
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
                changeLoadingState(false);
                // Closing clears the loading state and removes this holder from AdmobApi's cache
                // before the listener is told.
                if (admobApi != null) {
                    admobApi.removeCacheAd(slotId, type, BannerHolder.this);
                }
                adListener.onAdDidClose(type, callFrom, channel, slotId);
                Log.d("AdmobApi", "onAdClosed: -----");
            }
        });
    }

    @Override
    protected void rePreload(OnADListener adListener) {
        // Passes null for the Param; AdmobApi decides from callFrom whether another load runs.
        if (admobApi != null && admobApi.isCacheLoad(callFrom)) {
            admobApi.loadBanner(callFrom, slotId, null, adListener);
        }
    }
}
