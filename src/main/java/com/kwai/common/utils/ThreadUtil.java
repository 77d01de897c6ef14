/*
 * Hands runnables either to one shared cached thread pool, which reuses idle threads and creates
 * new ones as needed, or to the main looper, either at once or after a delay in milliseconds.
 */
package com.kwai.common.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtil {
    private static final ExecutorService sWorker = Executors.newCachedThreadPool();

    /** Runs on a worker thread. */
    public static void execute(Runnable runnable) {
        sWorker.execute(runnable);
    }

    /** Posts to the main looper. */
    public static void executeUI(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void executeUIDelay(Runnable runnable, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMs);
    }
}
