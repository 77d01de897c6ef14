/*
 * Builds one dialog per instance, themed full screen or as a floating window, holding an optional
 * tool bar, an optional progress bar and a WebView that takes the remaining height. The listener
 * is consulted at construction for web settings, for each URL override, at load start and finish,
 * for share buttons, and at close. openUrl applies the requested orientation, shows the dialog and
 * loads the page. close dismisses it, restores the orientation recorded at construction, destroys
 * the WebView and tells the listener, so an instance cannot be reopened after close.
 */
package com.kwai.common.internal.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kwai.common.internal.web.model.AllInWebViewOrientation;
import com.kwai.common.internal.web.model.AllInWebViewShareOption;
import com.kwai.common.internal.web.model.AllInWebViewWindowStyle;
import com.kwai.common.utils.ThreadUtil;

/**
 * In-app web window (full screen or floating) with a tool bar (title, share targets, close) and
 * JS bridges through which the page posts messages to the game.
 */
public class AllInWebViewClient {
    private final Activity mActivity;
    private final AllInWebViewClientListener mListener;
    private final Dialog mDialog;
    private final WebView mWebView;
    /**
     * Requested orientation at construction; close puts it back after openUrl may have forced
     * portrait or landscape.
     */
    private final int mOrientationBefore;
    private final AllInWebViewOrientation mOrientation;

    @SuppressLint("SetJavaScriptEnabled")
    public AllInWebViewClient(Activity activity, AllInWebViewConfig config, AllInWebViewClientListener listener) {
        mActivity = activity;
        mListener = listener;
        mOrientation = config.orientation;
        mOrientationBefore = activity.getRequestedOrientation();
        // Only FullScreen gets the full-screen theme; any other style, Floating included, uses the
        // dialog theme.
        mDialog = new Dialog(activity, config.windowStyle == AllInWebViewWindowStyle.FullScreen
                ? android.R.style.Theme_NoTitleBar_Fullscreen : android.R.style.Theme_Dialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // Created even when the tool bar is hidden, so onPageFinished can set its text without a
        // null check.
        final TextView title = new TextView(activity);
        if (!config.hideToolBar) {
            LinearLayout bar = new LinearLayout(activity);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            title.setTextColor(Color.BLACK);
            // INVISIBLE rather than GONE keeps the title's weighted space, so the buttons stay at
            // the right edge.
            title.setVisibility(config.hideTitle ? View.INVISIBLE : View.VISIBLE);
            bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            for (final AllInWebViewShareOption option : AllInWebViewShareOption.values()) {
                // shareValue is a bit mask: each option whose bit is set gets a button labelled
                // with its enum name, in declaration order, before the X. Example: if shareValue
                // is A.getValue() | B.getValue() for options A and B, the bar shows A, B, X.
                if ((config.shareValue & option.getValue()) != 0) {
                    bar.addView(barButton(option.name(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mListener.didClickWebViewShareOption(AllInWebViewClient.this, option);
                        }
                    }));
                }
            }
            bar.addView(barButton("X", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                }
            }));
            root.addView(bar);
        }
        final ProgressBar progress = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        // Indeterminate, so it only signals that a page is loading; no progress value is fed to
        // it.
        progress.setIndeterminate(true);
        // When hidden the bar is never added, yet the page callbacks still toggle its visibility,
        // with no effect on screen.
        if (!config.hideProgressBar) {
            root.addView(progress, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 8));
        }
        mWebView = new WebView(activity);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // true from the listener cancels the load; false lets the WebView load the URL.
                return mListener.shouldDenyRequest(AllInWebViewClient.this, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progress.setVisibility(View.VISIBLE);
                mListener.didStartLoad(AllInWebViewClient.this);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progress.setVisibility(View.GONE);
                // The title bar shows the page's document title once loading finishes.
                title.setText(view.getTitle());
                mListener.didFinishLoad(AllInWebViewClient.this);
            }
        });
        // Called before the dialog shows or any URL loads, so the listener's settings apply to the
        // first page and may override the two defaults set above.
        mListener.initWebSetting(this, mWebView.getSettings());
        // Height 0 with weight 1 gives the WebView all the vertical space left after the bars.
        root.addView(mWebView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        mDialog.setContentView(root);
        // The custom size applies only with Floating style and a size given; otherwise the theme's
        // window size stays.
        if (config.windowStyle == AllInWebViewWindowStyle.Floating && config.floatingWindowSize != null) {
            mDialog.getWindow().setLayout(config.floatingWindowSize.getWidth(), config.floatingWindowSize.getHeight());
        }
        // Not cancelable, so Back does not dismiss the window; it closes through close, from the X
        // button or a caller.
        mDialog.setCancelable(false);
    }

    private TextView barButton(String text, View.OnClickListener listener) {
        TextView button = new TextView(mActivity);
        button.setText(text);
        button.setTextColor(Color.rgb(255, 80, 0));
        button.setPadding(24, 16, 24, 16);
        button.setOnClickListener(listener);
        return button;
    }

    /** Messages the page posts with window.name.postMessage(text) reach the listener on the main thread. */
    @SuppressLint("JavascriptInterface")
    public void registerJSBridge(String name, final AllInWebViewListener listener) {
        // JavaScript calls arrive off the main thread, hence the hop through ThreadUtil.executeUI
        // before the listener runs.
        mWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void postMessage(final String message) {
                ThreadUtil.executeUI(new Runnable() {
                    @Override
                    public void run() {
                        listener.didReceiveJSMessage(message);
                    }
                });
            }
        }, name);
    }

    public void openUrl(String url) {
        // Any other orientation value leaves the activity's orientation unchanged.
        if (mOrientation == AllInWebViewOrientation.Portrait) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (mOrientation == AllInWebViewOrientation.Landscape) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // Calling openUrl on a window that is already open just loads the new URL in it.
        if (!mDialog.isShowing() && !mActivity.isFinishing()) {
            mDialog.show();
        }
        mWebView.loadUrl(url);
    }

    public String getCurrentWebViewUrl() {
        return mWebView.getUrl();
    }

    public void close() {
        // Only the dismiss is guarded; each call restores the orientation, destroys the WebView
        // and notifies the listener.
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mActivity.setRequestedOrientation(mOrientationBefore);
        mWebView.destroy();
        mListener.onDestroy();
    }
}
