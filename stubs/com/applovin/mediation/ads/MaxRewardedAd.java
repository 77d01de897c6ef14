// Stand-in for AppLovin's rewarded ad: one per ad unit. loadAd fills at once (onAdLoaded on the main
// thread); showAd plays the ad on the main thread: displayed, revenue paid, user rewarded, hidden.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd
{
    private static final Map<String, MaxRewardedAd> m_Ads = new HashMap<String, MaxRewardedAd>();

    private final MaxAd m_Ad;
    private final Handler m_Main = new Handler(Looper.getMainLooper());
    private MaxRewardedAdListener m_Listener;
    private MaxAdRevenueListener m_RevenueListener;
    private boolean m_IsReady = false;

    private MaxRewardedAd(String adUnitId)
    {
        m_Ad = new MaxAd(adUnitId, MaxAdFormat.REWARDED);
    }

    /**
     * The activity is ignored in this stub, and only the unit id keys the shared instance.
     */
    public static synchronized MaxRewardedAd getInstance(String adUnitId, Activity activity)
    {
        MaxRewardedAd ad = m_Ads.get(adUnitId);
        if (ad == null)
        {
            ad = new MaxRewardedAd(adUnitId);
            m_Ads.put(adUnitId, ad);
        }
        return ad;
    }

    public void setListener(MaxRewardedAdListener listener)
    {
        m_Listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener)
    {
        m_RevenueListener = listener;
    }

    public boolean isReady()
    {
        return m_IsReady;
    }

    public void loadAd()
    {
        m_Main.post(new Runnable()
        {
            @Override
            public void run()
            {
                m_IsReady = true;
                m_Listener.onAdLoaded(m_Ad);
            }
        });
    }

    public void showAd()
    {
        if (!m_IsReady)
        {
            return;
        }
        m_IsReady = false;
        // All events run in one task with no video, so the reward arrives at once, whereas
        // AppLovin grants it only after the user watches the ad.
        m_Main.post(new Runnable()
        {
            @Override
            public void run()
            {
                m_Listener.onAdDisplayed(m_Ad);
                if (m_RevenueListener != null)
                {
                    m_RevenueListener.onAdRevenuePaid(m_Ad);
                }
                m_Listener.onRewardedVideoStarted(m_Ad);
                m_Listener.onRewardedVideoCompleted(m_Ad);
                // This reward has no amount or label, unlike AppLovin's MaxReward, which carries
                // both.
                m_Listener.onUserRewarded(m_Ad, new MaxReward());
                m_Listener.onAdHidden(m_Ad);
            }
        });
    }
}
