/*
 * Wraps one MAX interstitial ad unit. Each getInstance call builds a new wrapper, registers it as
 * the ad's listener and starts loading at once. showAd plays the ad when it is ready and otherwise
 * asks for a load. The listener callbacks reset load state, retry failed loads, and reload after
 * the ad closes or fails to show. The revenue callback stores the latest impression data, which
 * onAdHidden later reads to attach an eCPM to its event. Each lifecycle step goes to
 * ad_interstitial_view with a numeric state code.
 */
package com.talviria.thirdPartyAd;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.talviria.bi.WarriorBI;
import com.talviria.common.WarriorEventType;
import com.talviria.firebaseAnalytics.WarriorFirebaseAnalytics;
import com.talviria.warriorAnalytics.WarriorAnalytics;

import java.util.HashMap;
import java.util.Map;

public class WarriorTPInterstitialAd implements MaxAdListener
{
    private static final String TAG = "WarriorTPRewardedAd";

    /**
     * Number of immediate retries after a failed load; after that, nothing reloads until a later
     * showAd, close or display failure calls loadAd.
     */
    private static final int RETRY_LOAD_MAX_COUNT = 5;
    private Activity m_BindAct = null;

    //maxAd 数据
    private MaxInterstitialAd m_InterstitialAd = null;
    private WarriorTPInterstitialAd.InterstitialAdListener m_InterstitialAdListener = null;
    /**
     * True while a load request is outstanding; onAdLoaded and onAdLoadFailed clear it, and loadAd
     * checks it to avoid overlapping requests.
     */
    private boolean m_IsLoadingAd = false;
    private int m_RetryLoadCount = 0;
    /**
     * Position from the last showAd that actually played an ad; onAdDisplayed and onAdHidden
     * report it, and it stays "0" until an ad is shown.
     */
    private String m_CurrentAdPos = "0";
    private Map<String, Object> m_ImpressionData = null;

    public interface InterstitialAdListener
    {
        void onAdDisplayFailed(String errorMsg);
        void onAdHidden();
    }

    public static WarriorTPInterstitialAd getInstance(Activity activity,String maxID,WarriorTPInterstitialAd.InterstitialAdListener listener)
    {
        WarriorTPInterstitialAd warriorTPInterstitialAd = new WarriorTPInterstitialAd();
        warriorTPInterstitialAd.m_BindAct = activity;
        warriorTPInterstitialAd.m_InterstitialAd = new MaxInterstitialAd(maxID,activity);
        warriorTPInterstitialAd.m_InterstitialAdListener = listener;
        warriorTPInterstitialAd.m_InterstitialAd.setListener(warriorTPInterstitialAd);
        // For each paid impression, packages country, revenue, network and format into impression
        // data, sends it as an AdView BI event and forwards its eCPM to Firebase.
        warriorTPInterstitialAd.m_InterstitialAd.setRevenueListener(new MaxAdRevenueListener()
        {
            public void onAdRevenuePaid(final MaxAd maxAd)
            {
                // Ad revenue paid. Use this callback to track user revenue.
                double maxAdRevenue = maxAd.getRevenue(); // In USD
                String countryCode = AppLovinSdk.getInstance( activity ).getConfiguration().getCountryCode(); // "US" for the United States, etc - Note: Do not confuse this with currency code which is "USD"!

                warriorTPInterstitialAd.m_ImpressionData = WarriorBI.getInstance().packageMaxAdImpressionData(countryCode,maxAdRevenue,maxAd.getNetworkName(),maxAd.getFormat().getLabel());
                WarriorBI.getInstance().event(WarriorEventType.AdView, warriorTPInterstitialAd.m_ImpressionData);

                String ecpm = WarriorBI.getInstance().getEcpm(warriorTPInterstitialAd.m_ImpressionData);
                warriorTPInterstitialAd.event2Firebase(ecpm);
            }
        });
        warriorTPInterstitialAd.loadAd();
        return warriorTPInterstitialAd;
    }

    public boolean showAd(String adPos)
    {
        // State 1 is logged for every request before readiness is checked, so each call yields a 1
        // followed either by display events or by a 4.
        event2WarriorAnalytics(adPos,1,"0");

        if(m_InterstitialAd.isReady())
        {
            // The position is stored only when an ad will play, so the display callbacks report
            // the request that showed it.
            m_CurrentAdPos = adPos;
            m_InterstitialAd.showAd();
            return true;
        }
        event2WarriorAnalytics(adPos,4,"0");

        // A show attempt on an unready ad also starts a load, so the next attempt has a chance of
        // succeeding.
        loadAd();
        return false;
    }

    private void loadAd()
    {
        // While a load is pending this returns at once, so repeated showAd calls on an unready ad
        // produce a single request.
        if(m_IsLoadingAd)
        {
            return;
        }

        m_IsLoadingAd = true;

        m_InterstitialAd.loadAd();
    }

    private void event2WarriorAnalytics(String adPos,int state,String revenue)
    {
        Map<String, Object> properties = new HashMap<>();
        properties.put("ad_pos", adPos);
        properties.put("state", state);
        properties.put("revenue", revenue);

        WarriorAnalytics.getInstance().event("ad_interstitial_view", properties);
    }

    private void event2Firebase(String revenue)
    {
        Bundle bundle = new Bundle();
        // The eCPM string from WarriorBI is passed through as text, without parsing.
        bundle.putString( "value",revenue);				// Ad revenue
        bundle.putString( "currency", "USD" );    // All Applovin revenue is sent in USD
        WarriorFirebaseAnalytics.getInstance().event("Ad_Impression_Revenue",bundle);
    }

    /****************************************  MaxAdListener  ***********************************************/
    @Override
    public void onAdLoaded(final MaxAd ad)
    {
        m_IsLoadingAd = false;
        m_RetryLoadCount = 0;
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error)
    {
        event2WarriorAnalytics("0",5,"0");

        // The flag must be cleared before the retry below; otherwise loadAd would return early and
        // no retry would happen.
        m_IsLoadingAd = false;

        // The first five consecutive failures each retry and raise the count from 0 to 5. The
        // sixth finds 5, resets the count to 0 and logs state 6 without reloading.
        if(m_RetryLoadCount < RETRY_LOAD_MAX_COUNT)
        {
            ++m_RetryLoadCount;
            loadAd();
        }
        else
        {
            m_RetryLoadCount = 0;
            event2WarriorAnalytics("0",6,"0");
        }
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error)
    {
        Log.e(TAG,"广告展示失败："+error.getMessage());
        // The caller is notified first; only then is the failure logged and a replacement load
        // started.
        m_InterstitialAdListener.onAdDisplayFailed(error.getMessage());

        event2WarriorAnalytics("0",7,"0");
        loadAd();
    }

    @Override
    public void onAdDisplayed(final MaxAd ad)
    {
        event2WarriorAnalytics(m_CurrentAdPos,2,"0");
    }

    @Override
    public void onAdClicked(final MaxAd ad) { }

    @Override
    public void onAdHidden(final MaxAd ad)
    {
        // The eCPM comes from the impression data stored by the most recent revenue callback.
        String ecpm = WarriorBI.getInstance().getEcpm(m_ImpressionData);
        event2WarriorAnalytics(m_CurrentAdPos,3,ecpm);

        m_InterstitialAdListener.onAdHidden();
        // Reloading right after the close prepares the next ad before the next showAd call.
        loadAd();
    }
}
