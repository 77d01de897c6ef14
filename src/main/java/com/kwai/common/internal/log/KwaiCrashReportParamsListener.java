/*
 * Callback that receives one crash-report parameter as a key and value.
 */
package com.kwai.common.internal.log;

public interface KwaiCrashReportParamsListener {
    void addReportParam(String key, String value);
}
