// Stand-in for the AppLovin SDK: one instance per process; initializeSdk reports on the main thread
// that the SDK is ready (there is no ad network behind it).
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AppLovinSdk
{
    public interface SdkInitializationListener
    {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    private static AppLovinSdk m_Inst;
    private final AppLovinSdkConfiguration m_Configuration = new AppLovinSdkConfiguration();

    public static synchronized AppLovinSdk getInstance(Context context)
    {
        if (m_Inst == null)
        {
            m_Inst = new AppLovinSdk();
        }
        return m_Inst;
    }

    public void setMediationProvider(String provider)
    {
        Log.d("AppLovinSdk", "mediation provider " + provider);
    }

    public void initializeSdk(final SdkInitializationListener listener)
    {
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            @Override
            public void run()
            {
                listener.onSdkInitialized(m_Configuration);
            }
        });
    }

    public AppLovinSdkConfiguration getConfiguration()
    {
        return m_Configuration;
    }

    public void showMediationDebugger()
    {
        Log.d("AppLovinSdk", "mediation debugger is not available in the stand-in");
    }
}
