/*
 * Owns the SDK's single OkHttpClient, built lazily with 10 s connect and 15 s read and write
 * timeouts, together with a request builder preset to accept JSON and a helper that appends
 * URL-encoded query pairs.
 */
package com.kwai.common.internal.net;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkHttpManager {
    /**
     * Built on first use and shared by all callers afterwards.
     */
    private static OkHttpClient sClient;

    /** One shared client. */
    public static synchronized OkHttpClient getOkHttpClient(Context context) {
        // The synchronized method ensures concurrent first calls build only one client.
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .build();
        }
        return sClient;
    }

    public static Request.Builder getDefaultRequestBuild() {
        // A fresh builder per call, so headers added by one request never reach another.
        return new Request.Builder().header("Accept", "application/json");
    }

    /** Appends the URL-encoded pairs to a URL that already ends with "?". */
    public static String buildUrl(String url, Map<String, String> params) {
        StringBuilder builder = new StringBuilder(url);
        boolean first = true;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // No separator goes before the first pair, which is why the URL must already end with
            // "?".
            if (!first) {
                builder.append('&');
            }
            first = false;
            // Example: "u?" with {a=1, b="x y"} gives "u?a=1&b=x+y"; pair order follows the map's
            // iteration order.
            builder.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
        }
        return builder.toString();
    }

    private static String encode(String value) {
        try {
            // A null key or value is encoded as an empty string.
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is supported on every Java platform, so this branch only satisfies the checked
            // exception.
            return value;
        }
    }
}
