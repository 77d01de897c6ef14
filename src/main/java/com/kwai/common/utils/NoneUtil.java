/*
 * Validity checks: an activity is valid when it is non-null and not finishing, and a string when
 * it is neither null nor empty.
 */
package com.kwai.common.utils;

import android.app.Activity;
import android.text.TextUtils;

public class NoneUtil {
    public static boolean isValidActivity(Activity activity) {
        return activity != null && !activity.isFinishing();
    }

    public static boolean isValidString(String value) {
        return !TextUtils.isEmpty(value);
    }
}
