// Stand-in for the attribution front (ActiveMonitor): its log, through the host's logger once one is set, else
// android.util.Log.
package com.kwai.allinsdk.baseactivemonitor;

import android.util.Log;

public final class MonitorLog {

    private static volatile ILog logger;

    private MonitorLog() {
    }

    static void setLogger(ILog host) {
        logger = host;
    }

    public static void d(String tag, String msg) {
        ILog current = logger;
        if (current != null) {
            current.d(tag, msg);
        } else {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        ILog current = logger;
        if (current != null) {
            current.e(tag, msg);
        } else {
            Log.e(tag, msg);
        }
    }
}
