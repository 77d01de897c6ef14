/*
 * Thin wrappers: d and e write to Android's log, and report passes an event name and its
 * parameters to SDKReport.
 */
package com.kwai.allin.ad.base;

import com.kwai.common.internal.report.SDKReport;

import java.util.Map;

/**
 * Logging and event reports of the ad code.
 */
public class Log {
    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }

    public static void report(String action, Map<String, String> params) {
        SDKReport.report(action, params);
    }
}
