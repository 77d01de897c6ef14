package com.kwai.common.internal.web;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the JS bridge objects of a page until the page is destroyed.
 */
public class WebViewJsBridgeProxyManager {
    private final List<Object> mBridges = new ArrayList<>();

    public void registerJSBridge(Object bridge) {
        mBridges.add(bridge);
    }

    /** Releases the bridges of the page at url. */
    public void onDestory(String url) {
        mBridges.clear();
    }

    public void onFinish() {
        mBridges.clear();
    }
}
