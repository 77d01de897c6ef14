/*
 * Shows a notice web page in a WebView sized by screen orientation and closes it on request.
 * attachActivity inflates the layout, records orientation and calls processParams, which reads the
 * URL and type from the bundle and either finishes at once when either is missing or runs
 * initView; only after that are the JS bridge manager and the show report created. initView closes
 * the view on a container tap or a close URL from the page, reports notice clicks from a report
 * URL, and loads the notice URL. finish tears down the WebView and both bridge holders.
 */
package com.kwai.common.notice.view;

import android.app.Activity;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.kwai.common.KwaiGameConstant;
import com.kwai.common.internal.config.CommonConfigManager;
import com.kwai.common.internal.log.Flog;
import com.kwai.common.internal.manager.ResourceManager;
import com.kwai.common.internal.report.SDKReport;
import com.kwai.common.internal.view.FrameView;
import com.kwai.common.internal.web.AllInDefaultWebView;
import com.kwai.common.internal.web.WebViewJsBridgeProxyManager;
import com.kwai.common.notice.bridge.GameNoticeBridge;
import com.kwai.common.utils.ViewUtil;

import java.util.HashMap;
import java.util.Map;

public class GameNoticeView extends FrameView {

    private static final String TAG = "GameNoticeView";

    public static final String GAME_NOTICE_URL = "game_notice_url";
    public static final String GAME_NOTICE_TYPE = "game_notice_type";

    private final String root_layout = "allin_game_notice_dialog";
    private AllInDefaultWebView mNoticeWebView;
    private String mNoticeUrl;
    /**
     * -1 marks a missing type; getInt falls back to it, so a real type of -1 is rejected like a
     * missing one.
     */
    private int mType = -1;
    private View mView;
    private int mOrientation;
    private Bundle mParams;
    protected WebViewJsBridgeProxyManager webViewJsBridgeProxyManager;

    public GameNoticeView(Activity activity, Bundle bundle) {
        super(activity, bundle);
        mParams = bundle;
    }

    private void initView() {

        ResourceManager.findViewByName(getActivity(), mView, "game_notice_container").setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                reportClose(1);
                finish();
            }
        });

        mNoticeWebView = (AllInDefaultWebView) ResourceManager.findViewByName(getActivity(),
                mView, "game_notice_webview");
        mNoticeWebView.setShowProgress(false);
        // The cast requires the WebView's parent in the inflated layout to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mNoticeWebView.getLayoutParams();
        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape keeps 32dp of vertical margin and a 1.77 width-to-height ratio: a 1080 px
            // tall screen where 32dp is 64 px gives height 1016 and width (int) 1798.32 = 1798.
            int height = ViewUtil.getScreenHeight(getActivity()) - ViewUtil.dip2px(getActivity(), 32);
            layoutParams.width = (int) (1.77 * height);
            layoutParams.height = height;
        } else {
            // Portrait keeps 48dp of horizontal margin and a height 1.44 times the width: a 1080
            // px wide screen where 48dp is 144 px gives width 936 and height (int) 1347.84 = 1347.
            layoutParams.width = ViewUtil.getScreenWidth(getActivity()) - ViewUtil.dip2px(getActivity(), 48);
            layoutParams.height = (int) (1.44 * layoutParams.width);
        }
        mNoticeWebView.setLayoutParams(layoutParams);
        mNoticeWebView.setOverrideUrlCallback(new AllInDefaultWebView.OverrideUrlCallback() {
            @Override
            public boolean loadUrl(String url) {
                Flog.d(TAG, "loadUrl:" + url);
                // Both SDK URL prefixes return true even when no action follows, such as
                // close=false or an empty noticeId; any other URL returns false.
                if (url.startsWith(KwaiGameConstant.getClosetH5Url())) {
                    // Uri.getBooleanQueryParameter reads "false" or "0" as false and any other
                    // present value as true, so close=1 also closes.
                    boolean isColse = Uri.parse(url).getBooleanQueryParameter("close", false);
                    if (isColse) {
                        reportClose(2);
                        finish();
                    }
                } else if (url.startsWith(KwaiGameConstant.getReportActionUrl())) {
                    String noticeId = Uri.parse(url).getQueryParameter("noticeId");
                    Flog.d(TAG, "noticeId:" + noticeId);
                    if (!TextUtils.isEmpty(noticeId)) {
                        HashMap<String, String> paramsMap = new HashMap<String, String>();
                        paramsMap.put("noticeID", noticeId);
                        SDKReport.report("allin_sdk_notice_topic_click", paramsMap);
                    }
                } else {
                    return false;
                }
                return true;
            }
        });
        mNoticeWebView.loadUrl(mNoticeUrl);
    }

    /**
     * closeType 1 comes from a container tap and 2 from the page's close URL.
     */
    private void reportClose(int closeType) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("close_type", "" + closeType);
        SDKReport.report("allin_sdk_notice_close_click", paramsMap);
    }

    @Override
    public void attachActivity(Activity activity) {
        super.attachActivity(activity);

        mView = LayoutInflater.from(activity).inflate(ResourceManager.findLayoutByName(activity,
                root_layout), null);
        mOrientation = activity.getResources().getConfiguration().orientation;
        processParams(mParams);
        webViewJsBridgeProxyManager = new WebViewJsBridgeProxyManager();
        // The bridge gets the type read during this attach; a different type arriving later
        // through onNewIntent does not reach it.
        webViewJsBridgeProxyManager.registerJSBridge(new GameNoticeBridge(mType));
        SDKReport.report("allin_sdk_notice_notice_show", null);
    }

    @Override
    public void finish() {
        if (mNoticeWebView != null) {
            try {
                // An IllegalArgumentException from WebView teardown is logged so the rest of
                // finish still runs.
                mNoticeWebView.onDestroy();
            } catch (IllegalArgumentException e) {
                Flog.e(TAG, e.getMessage());
            }
            // Cleared so a second finish skips this teardown.
            mNoticeWebView = null;
            if (CommonConfigManager.getJSBridgeProxy() != null) {
                CommonConfigManager.getJSBridgeProxy().onDestory(mNoticeUrl);
            }
            webViewJsBridgeProxyManager.onDestory(mNoticeUrl);
        }
        super.finish();
        // finish() may run from processParams before the bridge manager is created
        if (webViewJsBridgeProxyManager != null) {
            webViewJsBridgeProxyManager.onFinish();
        }
    }

    @Override
    public View getView() {
        return mView;
    }

    @Override
    public void onNewIntent(Bundle params) {
        super.onNewIntent(params);
        // Re-runs initView on the same inflated views with the new URL, replacing the click and
        // URL callbacks.
        processParams(params);
    }

    @Override
    public void processParams(Bundle params) {
        mNoticeUrl = params.getString(GAME_NOTICE_URL);
        mType = params.getInt(GAME_NOTICE_TYPE, -1);
        if (TextUtils.isEmpty(mNoticeUrl) || mType == -1) {
            finish();
            return;
        }

        initView();
    }
}
