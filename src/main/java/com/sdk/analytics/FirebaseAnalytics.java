/*
 * Turns a pipe-delimited string into an event name and string parameters, then logs it through
 * WarriorFirebaseAnalytics as a Bundle.
 */
package com.sdk.analytics;

import android.app.Activity;
import android.os.Bundle;

import com.talviria.firebaseAnalytics.WarriorFirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

public class FirebaseAnalytics {

    private static String  TAG                    =  "Marlow";
    public static Activity   activity;

    /**
     * The first field is the event name and each later field is "key,value". So
     * "login|way,mail|lv,3" logs "login" with way=mail and lv=3. A later field with no comma
     * throws ArrayIndexOutOfBoundsException. A repeated key keeps its last value.
     */
    public static void CustomEvent(String info){
        String[] params = info.split("\\|");

        Map<String, String> eventValue = new HashMap<String, String>();

        for (int index = 1;index<params.length;index++){

            String value = params[index];

            String[] temp = value.split(",");
            eventValue.put(temp[0],temp[1]);
        }

        CustomEventParam(params[0], eventValue);
    }

    public static void CustomEventParam(String eventname, Map<String, String> info)
    {
        //Bundle上下文提供了若干put方法和get方法，对于int类型值，你需要使用putInt和getInt。

        Bundle eventValue = new Bundle();

        // Every value is stored with putString, so numbers reach the event as text.
        for (String key : info.keySet()) {
            eventValue.putString(key,info.get(key));
        }

        WarriorFirebaseAnalytics.getInstance().event(eventname,  eventValue);
    }
}
