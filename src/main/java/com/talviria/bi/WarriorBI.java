package com.talviria.bi;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talviria.common.WarriorEventType;
import com.talviria.core.WarriorGame;

import java.util.HashMap;
import java.util.Map;

/**
 * The game's own BI events (purchases, ad impressions), written to the log once init has run
 * (config bi_enable = "1"); before that they are dropped. Also holds the LTV event config.
 */
public class WarriorBI
{
    private static final String TAG = "WarriorBI";
    private static WarriorBI m_Inst;

    private boolean m_IsInited = false;
    private String m_AppsFlyerId = "";
    private Map<String, Map<String, Object>> m_LtvConfig;

    public static synchronized WarriorBI getInstance()
    {
        if(m_Inst == null)
        {
            m_Inst = new WarriorBI();
        }
        return m_Inst;
    }

    public void init(Activity arg_Act)
    {
        m_IsInited = true;
    }

    public void setAppsFlyerId(String arg_Id)
    {
        m_AppsFlyerId = arg_Id;
    }

    public void event(WarriorEventType arg_Type, Map<String, Object> arg_Data)
    {
        if(!m_IsInited)
        {
            return;
        }
        JSONObject body = new JSONObject();
        body.put("event", arg_Type.name());
        body.put("afId", m_AppsFlyerId);
        body.put("time", System.currentTimeMillis());
        body.put("data", arg_Data);
        Log.i(TAG, body.toJSONString());
    }

    /**
     * LTV events from config key warrior_ltv_config, e.g.
     * {"ltv_day1":{"time":24,"US":0.05,"Other":0.02}}: "time" is a window in hours (as Long),
     * every other key a country code or "Other" with its revenue threshold in USD (as Double).
     * Empty when the key is missing or unreadable.
     */
    public synchronized Map<String, Map<String, Object>> getLtvConfig()
    {
        if(m_LtvConfig != null)
        {
            return m_LtvConfig;
        }
        m_LtvConfig = new HashMap<String, Map<String, Object>>();
        try
        {
            JSONObject config = JSON.parseObject(WarriorGame.getInstance().getGameConfig("warrior_ltv_config"));
            for(String event : config.keySet())
            {
                Map<String, Object> values = new HashMap<String, Object>();
                JSONObject item = config.getJSONObject(event);
                for(String key : item.keySet())
                {
                    Number n = (Number) item.get(key);
                    values.put(key, key.equals("time") ? (Object) n.longValue() : (Object) n.doubleValue());
                }
                m_LtvConfig.put(event, values);
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, "warrior_ltv_config unreadable: " + e);
        }
        return m_LtvConfig;
    }

    public Map<String, Object> packageMaxAdImpressionData(String arg_CountryCode, double arg_Revenue, String arg_NetworkName, String arg_FormatLabel)
    {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("countryCode", arg_CountryCode);
        data.put("revenue", arg_Revenue);
        data.put("networkName", arg_NetworkName);
        data.put("adFormat", arg_FormatLabel);
        return data;
    }

    /**
     * The impression's revenue in USD as text; "0.0" while there is no impression data.
     */
    public String getEcpm(Map<String, Object> arg_ImpressionData)
    {
        return String.valueOf(getEcpmToDouble(arg_ImpressionData));
    }

    public Double getEcpmToDouble(Map<String, Object> arg_ImpressionData)
    {
        if(arg_ImpressionData == null || !(arg_ImpressionData.get("revenue") instanceof Number))
        {
            return 0.0;
        }
        return ((Number) arg_ImpressionData.get("revenue")).doubleValue();
    }
}
