package com.kwai.common.internal.web;

/** Receives the messages a page posts to a registered JS bridge. */
public interface AllInWebViewListener {
    void didReceiveJSMessage(String message);
}
