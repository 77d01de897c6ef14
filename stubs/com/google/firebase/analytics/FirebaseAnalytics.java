// Stand-in for Firebase Analytics: one instance per process; logEvent writes the event and its
// parameters to the Android log (tag "FirebaseAnalytics") instead of sending them. Collection starts off (the
// SDK turns it on once privacy is agreed); while it is off, events are dropped.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics
{
    private static FirebaseAnalytics m_Inst;

    private volatile boolean m_CollectionEnabled;

    public static synchronized FirebaseAnalytics getInstance(Context context)
    {
        if (m_Inst == null)
        {
            m_Inst = new FirebaseAnalytics();
        }
        return m_Inst;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled)
    {
        m_CollectionEnabled = enabled;
    }

    public void logEvent(String name, Bundle params)
    {
        if (!m_CollectionEnabled)
        {
            Log.d("FirebaseAnalytics", "collection off, dropped: " + name);
            return;
        }
        StringBuilder sb = new StringBuilder(name);
        if (params != null)
        {
            for (String key : params.keySet())
            {
                sb.append(' ').append(key).append('=').append(params.get(key));
            }
        }
        Log.i("FirebaseAnalytics", sb.toString());
    }
}
