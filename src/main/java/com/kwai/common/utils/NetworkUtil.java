/*
 * Names the active network's transport. On API 23 and up it uses NetworkCapabilities and returns
 * WIFI, MOBILE or OTHER; on older versions it returns NetworkInfo's type name while connected.
 */
package com.kwai.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

public class NetworkUtil {
    /** The active network's type ("WIFI", "MOBILE", ...), or null without an active network. */
    public static String getNetWorkType(Context context) {
        ConnectivityManager manager = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = manager.getActiveNetwork();
            NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
            if (capabilities == null) {
                return null;
            }
            // WiFi is checked first, so a network with both WiFi and cellular transports reports
            // WIFI.
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return "WIFI";
            }
            return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ? "MOBILE" : "OTHER";
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Older devices return the platform's own type name, so the string can differ from the API
        // 23 branch; a disconnected network gives null.
        return info == null || !info.isConnected() ? null : info.getTypeName();
    }
}
