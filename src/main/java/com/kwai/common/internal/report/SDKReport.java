package com.kwai.common.internal.report;

import com.kwai.common.internal.log.Flog;

import java.util.Map;

/**
 * SDK event report (event name and parameters). The analytics backend of this event stream is
 * com.kwai.sdk.allin.baseoversea.kanas.SDKReport, which has the same report(String, Map); until
 * that backend is in the build the events go to the SDK log.
 */
public class SDKReport {
    public static void report(String event, Map<String, String> params) {
        Flog.d("SDKReport", event + " " + (params == null ? "{}" : params.toString()));
    }
}
