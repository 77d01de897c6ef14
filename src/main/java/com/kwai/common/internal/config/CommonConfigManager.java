/*
 * Static access to one shared JS bridge registry and to the test-environment flag.
 */
package com.kwai.common.internal.config;

import com.kwai.common.KwaiGameConstant;
import com.kwai.common.internal.web.WebViewJsBridgeProxyManager;

public class CommonConfigManager {
    private static final WebViewJsBridgeProxyManager sJSBridgeProxy = new WebViewJsBridgeProxyManager();

    /** The SDK-wide JS bridge registry. */
    public static WebViewJsBridgeProxyManager getJSBridgeProxy() {
        return sJSBridgeProxy;
    }

    public static boolean isTestEnv() {
        // Reads KwaiGameConstant.isUserTest on each call, so a change to it shows up at once.
        return KwaiGameConstant.isUserTest;
    }
}
