/*
 * Builds a JSON login record with the package name, the stored AppsFlyer id and the current time
 * in milliseconds, and writes it to the log. init only sets a flag, and loginEvent does nothing
 * until init has run. setAppsFlyerId only sets a field, so it can come before or after init.
 */
package com.talviria.statistics;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;

/**
 * Start and login statistics, always on; each record is written to the log.
 */
public class WarriorStatisticsSDK
{
    private static final String TAG = "WarriorStatisticsSDK";
    private static WarriorStatisticsSDK m_Inst;

    private boolean m_IsInited = false;
    private String m_AppsFlyerId = "";

    public static synchronized WarriorStatisticsSDK getInstance()
    {
        if(m_Inst == null)
        {
            m_Inst = new WarriorStatisticsSDK();
        }
        return m_Inst;
    }

    public void init()
    {
        m_IsInited = true;
    }

    public void setAppsFlyerId(String arg_Id)
    {
        m_AppsFlyerId = arg_Id;
    }

    public void loginEvent(Context arg_Context)
    {
        if(!m_IsInited)
        {
            return;
        }
        JSONObject body = new JSONObject();
        body.put("event", "login");
        body.put("package", arg_Context.getPackageName());
        // Empty string until setAppsFlyerId runs; the value held when the event fires is recorded.
        body.put("afId", m_AppsFlyerId);
        body.put("time", System.currentTimeMillis());
        Log.i(TAG, body.toJSONString());
    }
}
