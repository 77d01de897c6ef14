/*
 * Each event merges WarriorThinkingAnalytics' dynamic super properties with the caller's
 * properties, then wraps them with the app key, user id, AppsFlyer id and time in milliseconds
 * before logging the JSON. init reads the app key from WarriorGame's config; a null key, whether
 * from config or because init has not run, makes every event a no-op. setUserId and setAppsFlyerId
 * only change fields that are read at event time.
 */
package com.talviria.warriorAnalytics;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.talviria.core.WarriorGame;

import java.util.Iterator;
import java.util.Map;

/**
 * The game's own analytics events, each with the user, the AppsFlyer id and the common
 * properties of WarriorThinkingAnalytics, written to the log once init has run (config
 * warrior_analytics_app_key set); before that they are dropped.
 */
public class WarriorAnalytics
{
    private static final String TAG = "WarriorAnalytics";
    private static WarriorAnalytics m_Inst;

    private String m_AppKey = null;
    private String m_AppsFlyerId = "";
    private String m_UserId = "";

    public static synchronized WarriorAnalytics getInstance()
    {
        if(m_Inst == null)
        {
            m_Inst = new WarriorAnalytics();
        }
        return m_Inst;
    }

    public void init(Activity arg_Act)
    {
        m_AppKey = WarriorGame.getInstance().getGameConfig("warrior_analytics_app_key");
    }

    public void setAppsFlyerId(String arg_Id)
    {
        m_AppsFlyerId = arg_Id;
    }

    public void setUserId(String arg_Id)
    {
        m_UserId = arg_Id;
    }

    public void active()
    {
        // app_active carries only the common properties.
        event("app_active", null);
    }

    public void event(String arg_Name, Map<String, Object> arg_Properties)
    {
        // Only null disables events; an empty key still lets them through.
        if(m_AppKey == null)
        {
            return;
        }
        JSONObject properties = new JSONObject();
        // Copies the org.json object into the fastjson one key by key, as the two JSONObject types
        // differ; opt gives each raw value.
        org.json.JSONObject common = WarriorThinkingAnalytics.getInstance().getDynamicSuperProperties();
        Iterator<String> keys = common.keys();
        while(keys.hasNext())
        {
            String key = keys.next();
            properties.put(key, common.opt(key));
        }
        if(arg_Properties != null)
        {
            // Applied after the common properties, so a caller's key, e.g. level, overrides a
            // common key of the same name.
            properties.putAll(arg_Properties);
        }
        JSONObject body = new JSONObject();
        body.put("appKey", m_AppKey);
        body.put("event", arg_Name);
        body.put("userId", m_UserId);
        body.put("afId", m_AppsFlyerId);
        body.put("time", System.currentTimeMillis());
        body.put("properties", properties);
        Log.i(TAG, body.toJSONString());
    }
}
