/*
 * Reads and writes booleans in one private SharedPreferences file, named by SP_NAME, that both
 * methods share. A null context makes the read return the default and makes the write do nothing.
 */
package com.kwai.common.utils;

import android.content.Context;

public class SharedPreferencesUtil {
    private static final String SP_NAME = "allin_sdk_setting";

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        if (context != null) {
            context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
        }
    }
}
