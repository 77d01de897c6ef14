package com.kwai.common.utils;

import android.content.res.Resources;

public class KwaiUtil {
    /** dp to px with the system display density (no Context needed). */
    public static int dp2px(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
