// Stand-in for the attribution front (ActiveMonitor): the host's logger and report path.
package com.kwai.allinsdk.baseactivemonitor;

import java.util.Map;

public interface ILog {
    void d(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);

    void report(String code, Map<String, String> extras);
}
