package com.kwai.common.utils;

import android.os.Build;

import java.util.Locale;

public class SystemUtil {
    /** The system language as an Accept-Language tag, e.g. "en-US". */
    public static String getAcceptLanguage() {
        return Locale.getDefault().toLanguageTag();
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
