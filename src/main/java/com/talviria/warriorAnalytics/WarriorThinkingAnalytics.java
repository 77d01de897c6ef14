/*
 * Keeps user properties in one org.json object guarded by the instance lock and logs the whole
 * object after each update. Common event properties are not stored here: getDynamicSuperProperties
 * asks the delegate from setDynamicSuperPropertiesDelegate each time it is called, and
 * WarriorAnalytics calls it for every event.
 */
package com.talviria.warriorAnalytics;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * User properties and the common (super) properties of tracked events. "add" sums a number onto
 * the stored one, "setOnce" keeps the first value only.
 */
public class WarriorThinkingAnalytics
{
    private static final String TAG = "WarriorThinkingAnalytics";
    private static WarriorThinkingAnalytics m_Inst;

    private final JSONObject m_UserProperties = new JSONObject();
    private WarriorThinkingSetSuperPropertiesListener m_SuperPropertiesDelegate;

    public static synchronized WarriorThinkingAnalytics getInstance()
    {
        if(m_Inst == null)
        {
            m_Inst = new WarriorThinkingAnalytics();
        }
        return m_Inst;
    }

    public synchronized void setUserProperties(String arg_Op, JSONObject arg_Properties) throws JSONException
    {
        Iterator<String> keys = arg_Properties.keys();
        while(keys.hasNext())
        {
            String key = keys.next();
            // Any other op, e.g. "set", changes nothing, though the properties are still logged.
            if(arg_Op.equals("add"))
            {
                // A missing key counts as 0, so adding 5 then 3 stores 8.0; a non-numeric incoming
                // value makes getDouble throw, leaving the keys handled before it already changed.
                m_UserProperties.put(key, m_UserProperties.optDouble(key, 0) + arg_Properties.getDouble(key));
            }
            else if(arg_Op.equals("setOnce"))
            {
                if(!m_UserProperties.has(key))
                {
                    m_UserProperties.put(key, arg_Properties.get(key));
                }
            }
        }
        Log.i(TAG, "user properties " + m_UserProperties);
    }

    public void setDynamicSuperPropertiesDelegate(WarriorThinkingSetSuperPropertiesListener arg_Delegate)
    {
        // Replaces any earlier delegate; passing null brings back the empty result.
        m_SuperPropertiesDelegate = arg_Delegate;
    }

    /**
     * The delegate's current properties; empty without a delegate.
     */
    public JSONObject getDynamicSuperProperties()
    {
        if(m_SuperPropertiesDelegate == null)
        {
            return new JSONObject();
        }
        return m_SuperPropertiesDelegate.getGameInfo();
    }
}
