/*
 * init must run before report: until then sLogs is empty, so reports reach only Flog. init builds
 * the backend list once and installs a chained uncaught-exception handler that reads the same list
 * at crash time. report merges the common values with the caller's parameters into one LogData
 * that every backend receives.
 */
package com.kwai.common.internal.report;

import android.app.Application;
import android.os.Build;

import com.kwai.allin.firebase.FirebaseKLogImpl;
import com.kwai.allin.overseakanas.OverSeaKLogImpl;
import com.kwai.common.KwaiGameConstant;
import com.kwai.common.internal.config.CommonConfig;
import com.kwai.common.internal.log.Flog;
import com.kwai.common.internal.log.ILog;
import com.kwai.common.internal.log.model.LogData;
import com.kwai.common.internal.log.model.LogType;
import com.kwai.common.utils.DataUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * SDK event report (event name and parameters, after the game's common report values). Each report
 * goes as one LogData, a realtime TASK event, to every log backend (Firebase, Kanas) that init created
 * at SDK start; init also hands uncaught exceptions to those backends.
 */
public class SDKReport {
    private static final String TAG = "SDKReport";
    /**
     * volatile, and replaced as a whole list, so other threads see either the empty list or the
     * finished one.
     */
    private static volatile List<ILog> sLogs = new ArrayList<>();

    public static void init(Application application) {
        List<ILog> logs = new ArrayList<>();
        for (ILog log : new ILog[]{new FirebaseKLogImpl(), new OverSeaKLogImpl()}) {
            // A backend whose minimum API level exceeds the running SDK_INT is skipped.
            if (log.getMinSupport() <= Build.VERSION.SDK_INT) {
                try {
                    log.onAppCreate(application, DataUtil.getChannel());
                    log.initSdk(KwaiGameConstant.DEBUG);
                    // A backend is added only if both onAppCreate and initSdk succeeded; a failing
                    // one is logged and left out.
                    logs.add(log);
                } catch (Exception e) {
                    Flog.logException(e);
                }
            }
        }
        sLogs = logs;
        // The existing handler is captured so it still runs after the backends have logged the
        // crash.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                for (ILog log : sLogs) {
                    try {
                        log.logException(thread, throwable);
                    } catch (Exception e) {
                        Flog.logException(e);
                    }
                }
                // The previous handler runs last, keeping its usual crash handling.
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
    }

    public static void report(String event, Map<String, String> params) {
        // Each report is also written to Flog, so it appears in uploaded logs.
        Flog.d(TAG, event + " " + (params == null ? "{}" : params.toString()));
        LogData data = new LogData();
        data.setAction(event);
        data.setKanasType(LogType.TASK);
        data.setRealTime(true);
        data.setStatus(7);
        data.setOperationType(1);
        data.setType(1);
        // Caller params are applied after the common values, so a shared key takes the caller's
        // value, e.g. common channel "a" with param channel "b" gives "b".
        Map<String, String> all = CommonConfig.getInstance().getCommonReport();
        if (params != null) {
            all.putAll(params);
        }
        for (Map.Entry<String, String> entry : all.entrySet()) {
            data.getParams().putString(entry.getKey(), entry.getValue());
        }
        // Every backend receives the same LogData instance.
        for (ILog log : sLogs) {
            try {
                log.report(data);
            } catch (Exception e) {
                Flog.logException(e);
            }
        }
    }
}
