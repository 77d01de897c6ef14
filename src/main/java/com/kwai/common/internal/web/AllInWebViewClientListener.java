/*
 * Callbacks through which AllInWebViewClient reports page loads, share clicks and its own close,
 * and asks how to set up web settings and whether to block a URL.
 */
package com.kwai.common.internal.web;

import android.webkit.WebSettings;

import com.kwai.common.internal.web.model.AllInWebViewShareOption;

public interface AllInWebViewClientListener {
    void didStartLoad(AllInWebViewClient client);

    void didFinishLoad(AllInWebViewClient client);

    void initWebSetting(AllInWebViewClient client, WebSettings settings);

    void didClickWebViewShareOption(AllInWebViewClient client, AllInWebViewShareOption option);

    /**
     * Called from close after the WebView is destroyed.
     */
    void onDestroy();

    /** true blocks the page from loading url. */
    boolean shouldDenyRequest(AllInWebViewClient client, String url);
}
