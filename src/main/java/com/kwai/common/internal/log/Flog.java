package com.kwai.common.internal.log;

import android.util.Log;

import com.kwai.common.KwaiGameConstant;

/**
 * SDK log over android.util.Log. d, i and v print only while KwaiGameConstant.DEBUG is set.
 */
public class Flog {

    public static void d(String tag, String msg) {
        if (KwaiGameConstant.DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (KwaiGameConstant.DEBUG) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void v(String tag, String msg) {
        if (KwaiGameConstant.DEBUG) {
            Log.v(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void logException(Throwable e) {
        Log.e("Flog", Log.getStackTraceString(e));
    }
}
