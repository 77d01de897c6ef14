// Stand-in for AppLovin's interstitial ad: loadAd fills at once (onAdLoaded on the main thread);
// showAd plays the ad on the main thread: displayed, revenue paid, hidden.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;

public class MaxInterstitialAd
{
    private final MaxAd m_Ad;
    private final Handler m_Main = new Handler(Looper.getMainLooper());
    private MaxAdListener m_Listener;
    private MaxAdRevenueListener m_RevenueListener;
    private boolean m_IsReady = false;

    /**
     * The activity is ignored here, because nothing is ever drawn; AppLovin shows its ad over it.
     */
    public MaxInterstitialAd(String adUnitId, Activity activity)
    {
        m_Ad = new MaxAd(adUnitId, MaxAdFormat.INTERSTITIAL);
    }

    public void setListener(MaxAdListener listener)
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

    /**
     * No screen opens. The listener hears displayed and hidden in one task, whereas AppLovin
     * reports hidden only when the user closes the ad.
     */
    public void showAd()
    {
        if (!m_IsReady)
        {
            return;
        }
        m_IsReady = false;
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
                m_Listener.onAdHidden(m_Ad);
            }
        });
    }
}
