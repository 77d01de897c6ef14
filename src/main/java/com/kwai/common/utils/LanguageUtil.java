/*
 * Locale helpers. One resolves a named string resource under a given locale without changing the
 * app's configuration; the other tests whether the default locale is zh-CN.
 */
package com.kwai.common.utils;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

public class LanguageUtil {
    /** The string resource of that name in the given locale; "" when there is none. */
    public static String getStringByLocal(Context context, String name, Locale locale) {
        // Copies the configuration so that setLocale does not alter the context's own one.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        Context localized = context.createConfigurationContext(configuration);
        int id = localized.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? "" : localized.getString(id);
    }

    public static boolean isChineseMainland() {
        Locale locale = Locale.getDefault();
        return "zh".equals(locale.getLanguage()) && "CN".equals(locale.getCountry());
    }
}
