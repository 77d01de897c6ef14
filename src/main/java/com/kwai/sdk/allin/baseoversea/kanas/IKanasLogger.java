package com.kwai.sdk.allin.baseoversea.kanas;

/**
 * Where KanasManager writes its own log lines.
 */
public interface IKanasLogger {
    void v(String tag, String msg);

    void i(String tag, String msg);

    void d(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);
}
