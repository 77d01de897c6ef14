// Stand-in for the AppsFlyer SDK: a per-install id kept in the app's preferences, and events written
// to the Android log (tag "AppsFlyer") instead of being sent.
package com.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Map;
import java.util.UUID;

public class AppsFlyerLib
{
    private static final String TAG = "AppsFlyer";
    private static AppsFlyerLib m_Inst;
    private String m_Uid;
    private boolean m_Started = false;

    public static synchronized AppsFlyerLib getInstance()
    {
        if (m_Inst == null)
        {
            m_Inst = new AppsFlyerLib();
        }
        return m_Inst;
    }

    public synchronized String getAppsFlyerUID(Context context)
    {
        if (m_Uid == null && context != null)
        {
            SharedPreferences sp = context.getSharedPreferences("appsflyer_stand_in", Context.MODE_PRIVATE);
            m_Uid = sp.getString("uid", null);
            if (m_Uid == null)
            {
                m_Uid = System.currentTimeMillis() + "-" + Math.abs(UUID.randomUUID().getMostSignificantBits());
                sp.edit().putString("uid", m_Uid).apply();
            }
        }
        return m_Uid;
    }

    /**
     * This stub needs no earlier init with a dev key, unlike AppsFlyer's start. It only marks the
     * instance started and logs the id.
     */
    public void start(Context context)
    {
        m_Started = true;
        Log.i(TAG, "start uid=" + getAppsFlyerUID(context));
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues)
    {
        Log.i(TAG, eventName + " " + eventValues + (m_Started ? "" : " (not started)"));
    }
}
