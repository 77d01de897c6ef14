/*
 * Holds the singleton entry point for ad requests; the class adds no ad methods of its own.
 */
package com.kwai.opensdk.allin.gamebridge.bridges;

/**
 * 广告相关接口
 */
public class AdBridge extends BaseBridge {
    private static AdBridge INSTANCE = new AdBridge();
    public static final String TAG = AdBridge.class.getSimpleName();

    public static AdBridge getInstance() {
        return INSTANCE;
    }

    private AdBridge() {

    }
}
