// Stand-in for Firebase Analytics: one instance per process; logEvent writes the event and its
// parameters to the Android log (tag "FirebaseAnalytics") instead of sending them.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics
{
    private static FirebaseAnalytics m_Inst;

    public static synchronized FirebaseAnalytics getInstance(Context context)
    {
        if (m_Inst == null)
        {
            m_Inst = new FirebaseAnalytics();
        }
        return m_Inst;
    }

    public void logEvent(String name, Bundle params)
    {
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
