/*
 * Every level's entry point first calls keep, which appends the line to one bounded in-memory
 * deque, and then forwards it to android.util.Log. The deque is shared, under its own lock, with
 * recentLines, the reader whose text LogReportManager sends. Lines are kept whether or not they
 * are printed, so the upload also holds d, i and v lines from non-debug runs.
 */
package com.kwai.common.internal.log;

import android.util.Log;

import com.kwai.common.KwaiGameConstant;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * SDK log over android.util.Log. d, i and v print only while KwaiGameConstant.DEBUG is set. The
 * latest lines are kept for the log upload (LogReportManager).
 */
public class Flog {
    /**
     * Upper bound on stored lines; at this size each new line evicts the oldest.
     */
    private static final int KEEP_LINES = 500;
    private static final Deque<String> sRecent = new ArrayDeque<>();

    private static void keep(String level, String tag, String msg) {
        synchronized (sRecent) {
            // Size never passes KEEP_LINES: the 501st line removes the first before it is
            // appended.
            if (sRecent.size() == KEEP_LINES) {
                sRecent.removeFirst();
            }
            // Stored form is epoch millis, level letter, tag and message, e.g. "1700000000000
            // W/Net: timeout"; a null message becomes the text null.
            sRecent.addLast(System.currentTimeMillis() + " " + level + "/" + tag + ": " + msg);
        }
    }

    /** The kept lines, oldest first. */
    public static String recentLines() {
        StringBuilder builder = new StringBuilder();
        // ArrayDeque is not thread-safe, so reading under the same lock as keep stops a concurrent
        // append from changing the deque mid-iteration.
        synchronized (sRecent) {
            for (String line : sRecent) {
                builder.append(line).append('\n');
            }
        }
        return builder.toString();
    }

    public static void d(String tag, String msg) {
        keep("D", tag, msg);
        if (KwaiGameConstant.DEBUG) {
            // String.valueOf turns a null msg into the text null before it reaches Log.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        keep("I", tag, msg);
        if (KwaiGameConstant.DEBUG) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void v(String tag, String msg) {
        keep("V", tag, msg);
        if (KwaiGameConstant.DEBUG) {
            Log.v(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        keep("W", tag, msg);
        // Warnings and errors print regardless of the debug flag.
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        keep("E", tag, msg);
        Log.e(tag, String.valueOf(msg));
    }

    public static void logException(Throwable e) {
        // Routing through e keeps the full stack trace in the upload buffer as well.
        e("Flog", Log.getStackTraceString(e));
    }
}
