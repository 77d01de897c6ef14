/*
 * Sends named events, with or without parameters, to AppsFlyer. The activity stored by InitSDK is
 * the context, so an event sent before InitSDK passes a null context.
 */
package com.sdk.analytics;

import android.app.Activity;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

public class AppsflyerAnalytics {
    private static Activity m_BindAct;

    public static void InitSDK(Activity act) {
        m_BindAct = act;
    }

    public static void CustomEvent(String eventname )
    {
        AppsFlyerLib.getInstance().logEvent(m_BindAct, eventname, null);
    }

    /**
     * info is a list of "key;value" pieces joined by '|'. A bare key gets "1", so "level;5|vip"
     * logs {level=5, vip=1}. A piece with more than one ';' is dropped. A null info logs nothing
     * at all.
     */
    public static void CustomEventParem(String eventname, String info)
    {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        if (info != null) {

            String[] params = info.split("\\|");

            for (String s : params) {

                String[] value = s.split(";");

                if(value.length==1)
                    eventValue.put(value[0], "1");

                if(value.length==2)
                    eventValue.put(value[0], value[1]);
            }

            AppsFlyerLib.getInstance().logEvent(m_BindAct, eventname,  eventValue);
        }
    }

}
