/*
 * Shows a reminder dialog whose content view is inflated from a layout resource looked up by name,
 * with a title, a description, and negative and positive buttons found by id names. Builder-style
 * setters return the same instance so calls can be chained. The description gets a custom movement
 * method, UrlLink, which catches taps on URL spans and passes them to openWebView. openWebView
 * appends protocol cookies from PermissionRemindManager as query parameters, then opens either the
 * in-app KwaiWebViewActivity or an external ACTION_VIEW intent. The setters depend on the view
 * fields that initView fills during construction.
 */
package com.kwai.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ScrollView;
import android.widget.TextView;

import com.kwai.common.internal.log.Flog;
import com.kwai.common.internal.manager.ResourceManager;
import com.kwai.common.internal.web.KwaiWebViewActivity;
import com.kwai.common.permission.PermissionRemindManager;
import com.kwai.common.utils.KwaiUtil;
import com.kwai.opensdk.allin.client.AllInSDKClient;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RemindDialog extends Dialog {
    /**
     * Default layout name. The two-argument constructor replaces it only with a non-empty name,
     * and initView reads it, so it must be settled before initView runs.
     */
    protected String mRootLayoutName = "kwai_remind_dialog_layout";
    protected TextView mTitleTV;
    protected TextView mNegativeTV;
    protected TextView mPositiveTV;
    protected TextView mDescTV;
    protected ScrollView mScrollView;

    /**
     * When true, the negative button hides the dialog instead of dismissing it; it is false by
     * default. It is read at click time, so setNegativeClickHideDialog works whether it is called
     * before or after setNegativeListener.
     */
    private boolean isNegativeClickHideDialog;

    public RemindDialog(Context context) {
        // When AllInSDKClient.isMock is set, theme id 0 is passed, so Dialog falls back to its
        // default theme instead of looking up the kwai_dialog style.
        super(context, AllInSDKClient.isMock ? 0 : ResourceManager.findStyleId(context, "kwai_dialog"));
        // Only an Activity context becomes the owner; otherwise getOwnerActivity returns null and
        // UrlLink later falls back to the TextView's own context.
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
        initView(context);
    }

    public RemindDialog(Context context, String layoutName) {
        super(context, AllInSDKClient.isMock ? 0 : ResourceManager.findStyleId(context, "kwai_dialog"));
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
        // A null or empty name keeps the default layout.
        if (!TextUtils.isEmpty(layoutName)) {
            mRootLayoutName = layoutName;
        }
        initView(context);
    }

    /**
     * Blocks cancelling by both the back key and an outside touch.
     */
    public RemindDialog dialogNotCancelable() {
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        return this;
    }

    protected void initView(Context context) {
        // Each view is found by resource name, so a name that the layout lacks leaves that field
        // null; the text and layout setters then skip that view.
        setContentView(ResourceManager.findLayoutByName(context, mRootLayoutName));

        mTitleTV = findViewById(ResourceManager.findIdByName(getContext(), "tv_title"));
        mScrollView = findViewById(ResourceManager.findIdByName(getContext(), "sv_scroll"));
        mDescTV = findViewById(ResourceManager.findIdByName(getContext(), "tv_desc"));
        mNegativeTV = findViewById(ResourceManager.findIdByName(getContext(), "tv_negative"));
        mPositiveTV = findViewById(ResourceManager.findIdByName(getContext(), "tv_positive"));
    }


    /**
     * 获得焦点时，如果窗口的宽或高为0，则对dialog重新布局
     * @param hasFocus
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Window window = getWindow();
        if (hasFocus && window != null) {
            View view = window.getDecorView();
            // requestLayout only schedules a new measure and layout pass, and nothing is done when
            // the decor view already has both a width and a height.
            if (view.getHeight() == 0 || view.getWidth() == 0) {
                view.requestLayout();
            }
        }
    }

    public RemindDialog setDescText(CharSequence text) {
        // Null or empty text keeps the layout's default text, and the link handler is installed
        // only together with the text, so URL taps are handled only after this call.
        if (mDescTV != null && !TextUtils.isEmpty(text)) {
            mDescTV.setText(text);
            // The owner Activity may be null here; UrlLink then uses the widget's context at tap
            // time.
            mDescTV.setMovementMethod(new UrlLink(getOwnerActivity()));
        }
        return this;
    }

    public RemindDialog setNegativeClickHideDialog(boolean clickHideDialog) {
        isNegativeClickHideDialog = clickHideDialog;
        return this;
    }

    public RemindDialog setNegativeListener(final View.OnClickListener listener) {
        // Each call replaces the previous click listener, and the caller's listener runs before
        // the dialog goes away.
        mNegativeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }

                // hide keeps the dialog and its window for a later show, while dismiss tears the
                // window down.
                if (isNegativeClickHideDialog) {
                    hide();
                } else {
                    dismiss();
                }
            }
        });
        return this;
    }

    public RemindDialog setNegativeText(String text) {
        if (mNegativeTV != null && !TextUtils.isEmpty(text)) {
            mNegativeTV.setText(text);
        }
        return this;
    }

    public RemindDialog setPositiveListener(final View.OnClickListener listener) {
        mPositiveTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the negative button, this button dismisses first and then calls the
                // listener, and it always dismisses whatever isNegativeClickHideDialog holds.
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        return this;
    }

    public RemindDialog setPositiveText(String text) {
        if (mPositiveTV != null && !TextUtils.isEmpty(text)) {
            mPositiveTV.setText(text);
        }
        return this;
    }

    public RemindDialog setSingleButton() {
        if (mNegativeTV != null) {
            mNegativeTV.setVisibility(View.GONE);
        }

        if (mPositiveTV != null) {
            ViewGroup.LayoutParams layoutParams = mPositiveTV.getLayoutParams();
            if (layoutParams != null) {
                // Only the width field of the existing params is changed, so the new width takes
                // effect on the next layout pass, for example when the dialog is shown.
                layoutParams.width = KwaiUtil.dp2px(279);
            }
        }
        return this;
    }

    public RemindDialog setTextScrollable(boolean scrollable) {
        if (mScrollView != null && mScrollView.getLayoutParams() != null) {

            if (scrollable) {
                DisplayMetrics displayMetrics = this.getContext().getResources().getDisplayMetrics();
                // 按屏幕短边决定滚动区域高度
                int shortEdge = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);

                // Example, if dp2px scales by a density of 3: a 1080x2340 screen has a short edge
                // of 1080 px, above 327 dp = 981 px, so the scroll area becomes 154 dp = 462 px. A
                // 900 px short edge falls below that threshold and gets 100 dp = 300 px.
                int height = shortEdge > KwaiUtil.dp2px(327) ? 154 : 100;
                mScrollView.getLayoutParams().height = KwaiUtil.dp2px(height);
            } else {
                // WRAP_CONTENT lets the scroll view take the text's full height instead of a fixed
                // one.
                mScrollView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        }
        return this;
    }

    public RemindDialog setTitleText(String text) {
        if (mTitleTV != null && !TextUtils.isEmpty(text)) {
            mTitleTV.setText(text);
        }
        return this;
    }

    public static class UrlLink extends LinkMovementMethod {

        /**
         * A weak reference, so the handler stored on the TextView does not keep the owner Activity
         * alive. When it was null or has been collected, onTouchEvent uses the widget's context.
         */
        private final WeakReference<Context> mContext;

        public UrlLink(Context context) {
            mContext = new WeakReference<>(context);
        }

        public static void openWebView(Context context, String url) {
            if (!TextUtils.isEmpty(url)) {
                // The separator depends on whether the URL already has a query: "path" becomes
                // "path?k=v", and "path?a=1" becomes "path?a=1&k=v" for a cookie map holding k=v.
                StringBuilder builder = new StringBuilder();
                if (url.contains("?")) {
                    builder.append("&");
                } else {
                    builder.append("?");
                }
                // Entries are joined as key=value separated by "&", in the map's iteration order;
                // a null map adds no pairs after the separator.
                HashMap<String, String> cookies = PermissionRemindManager.getInstance().getProtocolCookies();
                if (cookies != null) {
                    Iterator<Map.Entry<String, String>> iterator = cookies.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, String> entry = iterator.next();
                        builder.append(entry.getKey());
                        builder.append("=");
                        builder.append(entry.getValue());
                        if (iterator.hasNext()) {
                            builder.append("&");
                        }
                    }
                }
                url = url + builder.toString();
            }
            Flog.d("RemindDialog", "openWebView: " + url);
            // open_external is read from the final URL, after the cookie parameters have been
            // appended.
            String openExternal = Uri.parse(url).getQueryParameter("open_external");
            // The in-app WebView is used only when the context is an Activity and either the link
            // asks for open_external=false (any case) or privacy mode is enabled; otherwise the
            // system handles the VIEW intent.
            if (context instanceof Activity
                    && ("false".equalsIgnoreCase(openExternal) || PermissionRemindManager.isPrivacyEnable())) {
                Intent intent = new Intent(context, KwaiWebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("extra_url", url);
                bundle.putBoolean("extra_need_show_title", true);
                bundle.putBoolean("isRequestedOrientation", false);
                // Besides the copy in the URL, the cookie map is fetched again and passed as a
                // Serializable extra.
                bundle.putSerializable("game_cookie",
                        PermissionRemindManager.getInstance().getProtocolCookies());
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // NEW_TASK lets the external view start from a non-Activity context such as the
                // widget's application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();

            // Only DOWN and UP are hit-tested; moves and cancels go straight to the default
            // LinkMovementMethod handling.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Touch coordinates are turned into text-layout coordinates by removing the
                // padding and adding the current scroll, then mapped to a line and a character
                // offset.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                // Finds the spans that cover exactly that offset; when several overlap, only the
                // first one returned is used.
                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

                if (link.length != 0) {
                    ClickableSpan clickableSpan = link[0];
                    if (clickableSpan instanceof URLSpan) {
                        URLSpan urlSpan = (URLSpan) clickableSpan;
                        // On UP over a URLSpan the URL is opened here, and returning true consumes
                        // the event so the default handler does not also run URLSpan.onClick. DOWN
                        // events and other span types fall through to super.
                        if (action == MotionEvent.ACTION_UP) {
                            String url = urlSpan.getURL();
                            Context context = mContext.get() != null ? mContext.get() : widget.getContext();
                            if (context != null) {
                                openWebView(context, url);
                                return true;
                            }
                        }
                    }
                }
            }
            return super.onTouchEvent(widget, buffer, event);
        }
    }
}
