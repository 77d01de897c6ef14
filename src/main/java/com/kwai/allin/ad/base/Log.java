package com.kwai.allin.ad.base;

import java.util.Map;

/**
 * Logging and event reports of the ad code.
 */
public class Log {
    private static final String TAG = "AllinAd";

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }

    public static void report(String action, Map<String, String> params) {
        android.util.Log.i(TAG, "report " + action + ":" + params);
    }
}
