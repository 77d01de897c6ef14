/*
 * Keeps one lazily created instance that starts the AppLovin SDK a single time, bound to the given
 * activity, and reports completion through InitializaitonListener. initSDK must succeed before
 * showDebugger, because the debugger reuses the stored activity.
 */
package com.talviria.thirdPartyAd;

import android.app.Activity;
import android.util.Log;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.talviria.core.WarriorGame;

public class WarriorTPAdSdk
{
    private static final String TAG = "WarriorTPAdSdk";

    private static WarriorTPAdSdk m_Inst = null;
    private boolean m_IsInited = false;
    private Activity m_BindActivity = null;

    /**
     * Creates the shared instance on the first call; every later call returns that same object.
     */
    public static WarriorTPAdSdk getInstance()
    {
        if(null == m_Inst)
        {
            m_Inst = new WarriorTPAdSdk();
        }
        return m_Inst;
    }

    public void initSDK(Activity activity,InitializaitonListener listener)
    {
        // The flag is set before the SDK finishes, so a repeat call made while initialization is
        // still pending is also refused.
        if (m_IsInited)
        {
            Log.e(TAG,"init repeatly");
            return;
        }

        // A null activity returns before any state is set, so a later call with a real activity
        // can still initialize.
        if(null == activity)
        {
            Log.e(TAG,"activity is null");
            return;
        }

        m_IsInited = true;
        m_BindActivity = activity;
        // The mediation provider is set before initializeSdk so that the SDK starts with it
        // already chosen.
        AppLovinSdk.getInstance(m_BindActivity).setMediationProvider("max");
        AppLovinSdk.getInstance(m_BindActivity).initializeSdk(new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
            {
                if(WarriorGame.getInstance().getDebugMode())
                {
                    Log.d(TAG, "init finish");
                }

                // The caller learns of completion only here, after the SDK has finished, not when
                // initSDK returns.
                listener.onInitialized();
            }
        });
    }

    public interface InitializaitonListener
    {
        void onInitialized();
    }

    public void showDebugger()
    {
        // m_BindActivity is set only by a successful initSDK, so this guard also catches calls
        // made before initialization.
        if(null == m_BindActivity)
        {
            Log.e(TAG,"want to show debugger but not init");
            return;
        }
        AppLovinSdk.getInstance( m_BindActivity ).showMediationDebugger();
    }
}
