package com.talviria.fcm;

import android.util.Log;

/**
 * Push registration (config firebase_cloud_message_enable = "1"). This build has no push
 * service, so init only records that push was asked for.
 */
public class WarriorFirebaseMessage
{
    private static final String TAG = "WarriorFirebaseMessage";
    private static WarriorFirebaseMessage m_Inst;

    private String m_AppsFlyerId = "";

    public static synchronized WarriorFirebaseMessage getInstance()
    {
        if(m_Inst == null)
        {
            m_Inst = new WarriorFirebaseMessage();
        }
        return m_Inst;
    }

    public void init()
    {
        Log.i(TAG, "push enabled, afId " + m_AppsFlyerId);
    }

    public void setAppsFlyerId(String arg_Id)
    {
        m_AppsFlyerId = arg_Id;
    }
}
