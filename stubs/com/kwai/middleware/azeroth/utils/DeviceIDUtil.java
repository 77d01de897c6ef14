// Stand-in for the maker's middleware (Azeroth): the device id, here the platform's ANDROID_ID ("" if none).
package com.kwai.middleware.azeroth.utils;

import android.content.Context;
import android.provider.Settings;

public final class DeviceIDUtil {

    private DeviceIDUtil() {
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
