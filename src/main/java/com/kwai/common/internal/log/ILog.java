/*
 * Contract each log backend fulfils. SDKReport creates the backends, calls onAppCreate and initSdk
 * once at start, then sends them report and logException.
 */
package com.kwai.common.internal.log;

import android.app.Application;

import com.kwai.common.internal.report.IReportData;

import java.util.Map;

/** A log backend (analytics, crash and event logs). */
public interface ILog {
    enum LogLevel {
        DEBUG, INFO, WARN, ERROR
    }

    void onAppCreate(Application application, String channel);

    void report(IReportData data);

    /**
     * SDKReport compares this with Build.VERSION.SDK_INT and skips a backend whose minimum is
     * higher.
     */
    int getMinSupport();

    void initSdk(boolean debug);

    void onLogin(String userId);

    void logLogin(String event, Map<String, String> params);

    void logPay(String event, Map<String, String> params);

    void logCustom(String event, Map<String, String> params);

    void logException(Thread thread, Throwable throwable);
}
