/*
 * Converts between dp, px and sp with the context's display metrics, and reads the screen size in
 * pixels.
 */
package com.kwai.common.utils;

import android.content.Context;

public class ViewUtil {
    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values: 10 dp at density 2.75 gives 27.5
        // + 0.5, so 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2sp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
