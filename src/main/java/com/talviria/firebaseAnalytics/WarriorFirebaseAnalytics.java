/*
 * Holds one FirebaseAnalytics instance in a lazily created singleton; init must run with an
 * activity before event, because event returns quietly while that instance is still null.
 */
package com.talviria.firebaseAnalytics;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Firebase Analytics events (config firebase_analytics_enable = "1"); dropped before init.
 */
public class WarriorFirebaseAnalytics
{
    private static WarriorFirebaseAnalytics m_Inst;

    private FirebaseAnalytics m_FirebaseAnalytics;

    public static synchronized WarriorFirebaseAnalytics getInstance()
    {
        if(m_Inst == null)
        {
            m_Inst = new WarriorFirebaseAnalytics();
        }
        return m_Inst;
    }

    public void init(Activity arg_Act)
    {
        m_FirebaseAnalytics = FirebaseAnalytics.getInstance(arg_Act);
    }

    public void event(String arg_Name, Bundle arg_Params)
    {
        // Events sent before init are lost, not queued for later.
        if(m_FirebaseAnalytics == null)
        {
            return;
        }
        m_FirebaseAnalytics.logEvent(arg_Name, arg_Params);
    }
}
