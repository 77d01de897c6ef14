// Stand-in for the maker's middleware (skywalker utils): text helpers.
package com.kwai.middleware.skywalker.utils;

public final class TextUtils {

    private TextUtils() {
    }

    /** obj.toString(), or "" for null. */
    public static String toStringOrEmpty(Object obj) {
        return obj == null ? "" : obj.toString();
    }

    /** The first maxLen characters of s (all of it when shorter; null stays null). */
    public static String take(String s, int maxLen) {
        return s == null || s.length() <= maxLen ? s : s.substring(0, maxLen);
    }
}
