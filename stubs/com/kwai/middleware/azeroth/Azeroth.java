// Stand-in for the maker's middleware (Azeroth): holds the app's init params (set once) and its logger.
// It makes no network calls.
package com.kwai.middleware.azeroth;

import com.kwai.middleware.azeroth.configs.InitParams;
import com.kwai.middleware.azeroth.logger.IKwaiLogger;

public final class Azeroth {

    private static final Azeroth INSTANCE = new Azeroth();

    private volatile InitParams params;

    private volatile IKwaiLogger logger;

    private Azeroth() {
    }

    public static Azeroth get() {
        return INSTANCE;
    }

    /** The first params stay; later calls change nothing. */
    public synchronized void init(InitParams params) {
        if (this.params == null) {
            this.params = params;
        }
    }

    public boolean isDebugMode() {
        InitParams current = params;
        return current != null && current.getCommonParams().isDebugMode();
    }

    public void setLogger(IKwaiLogger logger) {
        this.logger = logger;
    }

    IKwaiLogger getLogger() {
        return logger;
    }
}
