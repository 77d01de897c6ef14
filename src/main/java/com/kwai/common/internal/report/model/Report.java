package com.kwai.common.internal.report.model;

import com.kwai.common.internal.report.SDKReport;

import java.util.Map;

/** The game's own report events, sent like the SDK's. */
public class Report {
    public static void report(String action, Map<String, String> extras) {
        SDKReport.report(action, extras);
    }
}
