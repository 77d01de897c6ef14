/*
 * One instance per process holds at most one interstitial ad. The listener it passes only logs
 * display failures and closes, so nothing here reacts to those events beyond logcat.
 */
package com.talviria.configControl;

import android.app.Activity;
import android.util.Log;

import com.talviria.thirdPartyAd.WarriorTPInterstitialAd;

/**
 * Interstitials (config warrior_interstitial_config_key = the ad unit): init creates the
 * interstitial ad for that unit, which starts loading at once.
 */
public class WarriorInterstitialControl
{
    private static final String TAG = "WarriorInterstitialControl";
    private static WarriorInterstitialControl m_Inst;

    private WarriorTPInterstitialAd m_InterstitialAd;

    public static synchronized WarriorInterstitialControl getInstance()
    {
        if(m_Inst == null)
        {
            m_Inst = new WarriorInterstitialControl();
        }
        return m_Inst;
    }

    public void init(Activity arg_Act, String arg_ConfigKey)
    {
        // Later calls return at once, so the first config key stays in effect even when another
        // one is passed.
        if(m_InterstitialAd != null)
        {
            return;
        }
        // The activity and config key go straight to WarriorTPInterstitialAd.getInstance.
        m_InterstitialAd = WarriorTPInterstitialAd.getInstance(arg_Act, arg_ConfigKey, new WarriorTPInterstitialAd.InterstitialAdListener()
        {
            @Override
            public void onAdDisplayFailed(String errorMsg)
            {
                Log.e(TAG, "interstitial display failed: " + errorMsg);
            }

            @Override
            public void onAdHidden()
            {
                Log.d(TAG, "interstitial closed");
            }
        });
    }
}
