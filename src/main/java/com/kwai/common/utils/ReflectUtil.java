package com.kwai.common.utils;

import java.lang.reflect.Method;

public class ReflectUtil {
    /** Calls the target's public no-arg method; null when that fails. */
    public static Object callMethod(Object target, String methodName) {
        try {
            Method method = target.getClass().getMethod(methodName);
            return method.invoke(target);
        } catch (Exception e) {
            return null;
        }
    }
}
