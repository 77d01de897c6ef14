// Stand-in for the maker's middleware (Azeroth): its second entry point, of which only the debugger is used.
// The debugger writes error lines to Logcat and hands them to the logger given to Azeroth.setLogger, if any.
package com.kwai.middleware.azeroth;

import android.util.Log;

import com.kwai.middleware.azeroth.logger.IKwaiLogger;

public final class Azeroth2 {

    public static final Azeroth2 INSTANCE = new Azeroth2();

    private final Debugger debugger = new Debugger();

    private Azeroth2() {
    }

    public Debugger getDebugger() {
        return debugger;
    }

    public static final class Debugger {

        private Debugger() {
        }

        public void e(String tag, String msg) {
            e(tag, msg, null);
        }

        public void e(String tag, String msg, Throwable t) {
            Log.e(tag, msg, t);
            IKwaiLogger logger = Azeroth.get().getLogger();
            if (logger != null) {
                logger.e(tag, msg, t);
            }
        }
    }
}
