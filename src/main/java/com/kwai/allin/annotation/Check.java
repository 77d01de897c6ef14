package com.kwai.allin.annotation;

import com.kwai.common.internal.log.Flog;

/**
 * Flow-trace hook: each step of a login, pay or cash flow writes what it expects next.
 */
public class Check {
    public static void write(String json) {
        Flog.d("Check", json);
    }
}
