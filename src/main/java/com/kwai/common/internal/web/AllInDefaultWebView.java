/*
 * Extends WebView with a thin horizontal progress bar added as a child at the top. The
 * WebViewClient shows the bar when a page starts, if mShowProgress allows, and hides it when the
 * page finishes, while the WebChromeClient feeds it the 0 to 100 progress. URL overrides go to the
 * optional callback; with none set, the web view loads every URL itself.
 */
package com.kwai.common.internal.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * The SDK's web view: JavaScript on, a progress bar while pages load, and URL overrides asked of
 * an OverrideUrlCallback first.
 */
public class AllInDefaultWebView extends WebView {
    private final ProgressBar mProgress;
    /**
     * Read at each page start; turning it off also hides a bar that is already showing.
     */
    private boolean mShowProgress = true;
    private OverrideUrlCallback mOverrideUrlCallback;

    public interface OverrideUrlCallback {
        /** true when the URL is consumed. */
        boolean loadUrl(String url);
    }

    public AllInDefaultWebView(Context context) {
        this(context, null);
    }

    public AllInDefaultWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgress.setMax(100);
        // WebView lays out children as an AbsoluteLayout, so these params place the bar at x 0, y
        // 0, full width and 8 px tall.
        addView(mProgress, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 8, 0, 0));
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the web view from loading the URL; false, including when no
                // callback is set, lets it load.
                return mOverrideUrlCallback != null && mOverrideUrlCallback.loadUrl(url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mProgress.setVisibility(mShowProgress ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mProgress.setVisibility(View.GONE);
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgress.setProgress(newProgress);
            }
        });
    }

    public void setShowProgress(boolean show) {
        mShowProgress = show;
        if (!show) {
            mProgress.setVisibility(View.GONE);
        }
    }

    public void setOverrideUrlCallback(OverrideUrlCallback callback) {
        mOverrideUrlCallback = callback;
    }

    /**
     * Detaches from the parent before stopping and destroying; the view cannot be used after this
     * call.
     */
    public void onDestroy() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        stopLoading();
        destroy();
    }
}
