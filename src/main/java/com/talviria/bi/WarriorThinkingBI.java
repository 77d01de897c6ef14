/*
 * trackLoginData builds one JSON object (event name, the stored AppsFlyer id, package, device
 * model, OS release and the current time) and writes it to logcat under this class's tag; calls
 * made before init are dropped, not queued.
 */
package com.talviria.bi;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;

/**
 * The newer BI: a login record with the device facts, written to the log once init has run.
 */
public class WarriorThinkingBI
{
    private static final String TAG = "WarriorThinkingBI";
    private static WarriorThinkingBI m_Inst;

    private boolean m_IsInited = false;
    /**
     * Stays "" until setAppsflyerId runs, so earlier records carry an empty afId.
     */
    private String m_AppsflyerId = "";

    public static synchronized WarriorThinkingBI getInstance()
    {
        if(m_Inst == null)
        {
            m_Inst = new WarriorThinkingBI();
        }
        return m_Inst;
    }

    public void init(Activity arg_Act)
    {
        // Only sets the flag; the activity is not used.
        m_IsInited = true;
    }

    public void setAppsflyerId(String arg_Id)
    {
        m_AppsflyerId = arg_Id;
    }

    public void trackLoginData(Context arg_Context)
    {
        if(!m_IsInited)
        {
            return;
        }
        JSONObject body = new JSONObject();
        body.put("event", "login");
        body.put("afId", m_AppsflyerId);
        body.put("package", arg_Context.getPackageName());
        body.put("model", Build.MODEL);
        body.put("osVersion", Build.VERSION.RELEASE);
        // Milliseconds since 1970 from the device clock.
        body.put("time", System.currentTimeMillis());
        Log.i(TAG, body.toJSONString());
    }
}
