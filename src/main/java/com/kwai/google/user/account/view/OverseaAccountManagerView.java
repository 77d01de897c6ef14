/*
 * Runs the overseas account-binding screen for Facebook and Google. It either lists both channels
 * or runs one bind for the channel named in the bundle. attachActivity reads the bundle, creates
 * both bind helpers and inflates the layout, then either waits for row clicks or starts the single
 * bind at once. A bind starts with loginThird; the login result returns through onActivityResult
 * with request code 1 or 2, and bindThird completes it. An unbind passes through a confirm dialog
 * to unBindThird. Each outcome goes out as a JSON result through onBackResult, which also closes
 * the view in single-bind mode.
 */
package com.kwai.google.user.account.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kwai.common.ActivityLifeCycleListenerImpl;
import com.kwai.common.ActivityLifeCycleManager;
import com.kwai.common.KwaiGameSDK;
import com.kwai.common.internal.log.Flog;
import com.kwai.common.internal.manager.ResourceManager;
import com.kwai.common.internal.report.SDKReport;
import com.kwai.common.internal.router.KwaiRouter;
import com.kwai.common.internal.router.KwaiRouterCatalog;
import com.kwai.common.internal.view.FrameView;
import com.kwai.common.view.TipDialog;
import com.kwai.google.user.bind.FacebookAccountBind;
import com.kwai.google.user.bind.GoogleAccountBind;
import com.kwai.google.user.bind.IAccountBind;
import com.kwai.google.user.bind.IBindCallback;
import com.kwai.google.user.bind.OverseaAccountBindManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号管理，mNeedAddLayout 为true时显示完整的账号管理界面，否则直接对指定渠道进行单个绑定
 */
public class OverseaAccountManagerView extends FrameView {

    private final static String TAG = "OverseaAccountManagerView";
    /**
     * Layout resource name, resolved to an id by ResourceManager when initView inflates it.
     */
    private final String layoutId = "kwai_oversea_account_manager_view";
    /**
     * Only initData writes this field, and only ever to true; it stays false when the bundle names
     * a specific channel.
     */
    private boolean mNeedAddLayout; // 是否在其他view上面 add该layout, false 则为override
    /**
     * Null until initView runs inside attachActivity.
     */
    private View mRootView;

    /**
     * Kept from the constructor because the bundle is parsed only later, in attachActivity.
     */
    private Bundle mBundle;
    private FacebookAccountBind mFbAccountBind;
    private GoogleAccountBind mGgAccountBind;
    /**
     * Held in a field so the anonymous resume listener can unregister itself after it shows the
     * deferred error.
     */
    private ActivityLifeCycleListenerImpl activityLifeCycleListener;

    public OverseaAccountManagerView(Activity mActivity, Bundle bundle) {
        super(mActivity, bundle);
        mBundle = bundle;
    }


    /**
     * Order matters: initData picks the mode first, and the bind helpers must exist before
     * initView because refreshUI dereferences both. The single-bind path runs only after the view
     * has been built.
     */
    @Override
    public void attachActivity(final Activity activity) {
        super.attachActivity(activity);
        // 初始化其他数据
        initData(mBundle);
        mFbAccountBind = new FacebookAccountBind();
        mGgAccountBind = new GoogleAccountBind();
        initView();
        if (!mNeedAddLayout) {
            // In single-bind mode, a user_type that matches neither helper's bind type ends at
            // once with code 1019.
            if (!isSupportBind()) {
                onBackResult(1019,
                        "no support", mUserType);
            } else {
                singleBind();
            }
        }
    }

    /**
     * Re-reads user_type from a new bundle. This can switch the view into full-list mode but never
     * back, because initData never clears mNeedAddLayout.
     */
    @Override
    public void processIntent(Bundle bundle) {
        // 初始化其他数据
        initData(bundle);
    }

    @Override
    public View getView() {
        return mRootView;
    }

    @Override
    public boolean neeAddToLayout() {
        return mNeedAddLayout;
    }

    /**
     * Static, so every instance shares the value and it lasts until another bundle overwrites it.
     */
    private static String mUserType;
    private static final String KEY_USER_TYPE = "user_type";

    // 初始化其他数据
    private void initData(Bundle bundle) {
        // A null bundle leaves both the mode and the type unchanged. A missing, empty or "default"
        // user_type selects the full list; any other value keeps single-bind mode.
        if (bundle != null) {
            mUserType = bundle.getString(KEY_USER_TYPE);
            if (TextUtils.isEmpty(mUserType) || "default".equals(mUserType)) {
                mNeedAddLayout = true;
            }
        }
    }

    private View mFacebookView;
    private TextView mFbBindTv;
    private ImageView mFbNextImg;

    private View mGoogleView;
    private TextView mGgBindTv;
    private ImageView mGgNextImg;

    private void initView() {
        //初始化view
        mRootView = LayoutInflater.from(getActivity())
                .inflate(ResourceManager.findLayoutByName(getActivity(), layoutId), null);
        ImageView closeImg = mRootView.findViewById(ResourceManager
                .findIdByName(getActivity(), "close_btn"));
        // The close button finishes the view without sending any result.
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mFacebookView = mRootView.findViewById(ResourceManager.findIdByName(getActivity(),
                "layout_account_manager_facebook"));
        mFbBindTv = mRootView.findViewById(ResourceManager.findIdByName(getActivity(),
                "layout_account_manager_facebook_tv"));
        mFbNextImg = mRootView.findViewById(ResourceManager.findIdByName(getActivity(),
                "layout_account_manager_facebook_next"));
        mFacebookView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An unbound row starts the third-party login, whose result is handled in
                // onActivityResult under request code 1. A bound row asks the user to confirm an
                // unbind instead.
                if (!mFbAccountBind.isBindStatus()) {
                    mFbAccountBind.loginThird(OverseaAccountManagerView.this);
                } else {
                    showUnbindConfirmDialog(mFbAccountBind);
                }
            }
        });

        mGoogleView = mRootView.findViewById(ResourceManager.findIdByName(getActivity(),
                "layout_account_manager_google"));
        mGgBindTv = mRootView.findViewById(ResourceManager.findIdByName(getActivity(),
                "layout_account_manager_google_tv"));
        mGgNextImg = mRootView.findViewById(ResourceManager.findIdByName(getActivity(),
                "layout_account_manager_google_next"));
        mGoogleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the Facebook row, except that the login result is handled under request
                // code 2.
                if (!mGgAccountBind.isBindStatus()) {
                    mGgAccountBind.loginThird(OverseaAccountManagerView.this);
                } else {
                    showUnbindConfirmDialog(mGgAccountBind);
                }
            }
        });

        refreshFacebookUI();
        refreshGoogleUI();
        // refreshUI must run after the click listeners are set, because setting a listener makes a
        // view clickable again and would undo setClickable(false).
        refreshUI();
        // Reported on every initView, single-bind mode included.
        SDKReport.report("allin_sdk_account_mannagement_show", null);
    }

    /**
     * Does nothing in single-bind mode. Otherwise an unsupported channel's row is hidden. The
     * label shows the bound user name, or the generic bound text when that name is empty, or the
     * unbound text.
     */
    private void refreshFacebookUI() {
        if (!neeAddToLayout()) {
            return;
        }

        String unbindStr = ResourceManager.getString(getActivity(), "kwai_oversea_unbind");
        String usernameStr = ResourceManager.getString(getActivity(), "kwai_oversea_have_bind");
        if (mFbAccountBind != null) {
            mFacebookView.setVisibility(mFbAccountBind.isSupport() ? View.VISIBLE : View.GONE);
            mFbBindTv.setText(mFbAccountBind.isBindStatus() ? (TextUtils
                    .isEmpty(mFbAccountBind.getUserName()) ? usernameStr : mFbAccountBind
                    .getUserName()) : unbindStr);
        }
    }

    /**
     * Same rules as refreshFacebookUI, applied to the Google row.
     */
    private void refreshGoogleUI() {
        if (!neeAddToLayout()) {
            return;
        }

        String unbindStr = ResourceManager.getString(getActivity(), "kwai_oversea_unbind");
        String usernameStr = ResourceManager.getString(getActivity(), "kwai_oversea_have_bind");
        if (mGgAccountBind != null) {
            mGoogleView.setVisibility(mGgAccountBind.isSupport() ? View.VISIBLE : View.GONE);
            mGgBindTv.setText(mGgAccountBind.isBindStatus() ? (TextUtils
                    .isEmpty(mGgAccountBind.getUserName()) ? usernameStr : mGgAccountBind
                    .getUserName()) : unbindStr);
        }
    }

    /**
     * For each channel that OverseaAccountBindManager reports as unique by bind type, the row
     * stops taking clicks. Its arrow becomes INVISIBLE, which keeps its layout space, so neither
     * bind nor unbind can start from that row.
     */
    private void refreshUI() {
        if (!neeAddToLayout()) {
            return;
        }

        boolean facebookIsSingle = OverseaAccountBindManager.getInstance().isUnique(mFbAccountBind.getBindType());
        mFacebookView.setClickable(!facebookIsSingle);
        mFbNextImg.setVisibility(facebookIsSingle ? View.INVISIBLE : View.VISIBLE);

        boolean googleIsSingle = OverseaAccountBindManager.getInstance().isUnique(mGgAccountBind.getBindType());
        mGoogleView.setClickable(!googleIsSingle);
        mGgNextImg.setVisibility(googleIsSingle ? View.INVISIBLE : View.VISIBLE);
    }


    /**
     * 是否支持绑定
     */
    private boolean isSupportBind() {
        // String.equals returns false for a null mUserType, so a null type counts as unsupported.
        return mFbAccountBind.getBindType().equals(mUserType) ||
                mGgAccountBind.getBindType().equals(mUserType);
    }

    /**
     * 进行单个绑定
     */
    private void singleBind() {
        // Facebook is checked first. An already bound channel is not bound again and ends with
        // code 1018.
        if (mFbAccountBind.getBindType().equals(mUserType)) {
            if (!mFbAccountBind.isBindStatus()) {
                mFbAccountBind.loginThird(this);
            } else {
                onBackResult(1018,
                        "account have bind", mFbAccountBind.getBindType());
            }

        } else if (mGgAccountBind.getBindType().equals(mUserType)) {
            if (!mGgAccountBind.isBindStatus()) {
                mGgAccountBind.loginThird(this);
            } else {
                onBackResult(1018,
                        "account have bind", mGgAccountBind.getBindType());
            }
        } else {
            onBackResult(1019,
                    "no support", mUserType);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Flog.d(TAG, "onActivityResult：requestCode" + requestCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the Facebook login and 2 is the Google login; any other code reaches
        // only the superclass.
        if (requestCode
                == 1) {
            if (null != mFbAccountBind) {
                // The loading indicator shown here is dismissed in both callbacks, and again by
                // onBackResult in single-bind mode.
                showLoading();
                mFbAccountBind
                        .bindThird(data != null ? data.getExtras() : null, new IBindCallback() {
                            @Override
                            public void onSuccess() {
                                Flog.d(TAG, "facebook bind success");
                                dismissLoading();
                                reportBindSuccess(mFbAccountBind.getBindType());
                                // The local status is set before refreshing, so the row relabels
                                // and its next click offers an unbind.
                                mFbAccountBind.setBindStatus(true);
                                refreshFacebookUI();
                                refreshUI();
                                onBackResult(1017,
                                        "bind success", mFbAccountBind.getBindType());
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                Flog.e(TAG, "facebook bind fail: code = " + code + "&msg=" + msg);
                                dismissLoading();
                                reportBindFail(mFbAccountBind.getBindType(), code, msg);
                                beginShowErrorDialog(code, msg);
                                // A failure sends code 1015 with the message "[code]:msg"; for
                                // example, code 7 with msg "x" gives "[7]:x".
                                onBackResult(1015,
                                        "[" + code + "]:" + msg, mFbAccountBind.getBindType());
                            }
                        });
            }
        } else if (requestCode
                == 2) {
            if (null != mGgAccountBind) {
                showLoading();
                mGgAccountBind
                        .bindThird(data != null ? data.getExtras() : null, new IBindCallback() {
                            @Override
                            public void onSuccess() {
                                Flog.d(TAG, "google bind success");
                                dismissLoading();
                                reportBindSuccess(mGgAccountBind.getBindType());
                                mGgAccountBind.setBindStatus(true);
                                refreshGoogleUI();
                                refreshUI();
                                onBackResult(1017,
                                        "bind success", mGgAccountBind.getBindType());
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                Flog.e(TAG, "google bind fail: code = " + code + "&msg=" + msg);
                                dismissLoading();
                                reportBindFail(mGgAccountBind.getBindType(), code, msg);
                                onBackResult(1015,
                                        "[" + code + "]:" + msg, mGgAccountBind.getBindType());
                                beginShowErrorDialog(code, msg);
                            }
                        });
            }
        }
    }

    /**
     * 进行解绑
     */
    private void unBind(final IAccountBind bindChannel) {
        // A null channel only logs: no loading indicator is shown and no result is sent.
        if (bindChannel == null) {
            Flog.e(TAG, "unBind channel is null");
            return;
        }

        Flog.d(TAG, "unBind channel:" + bindChannel.getBindType());
        showLoading();
        bindChannel.unBindThird(new IBindCallback() {
            @Override
            public void onSuccess() {
                Flog.d(TAG, "unBind success:" + bindChannel.getBindType());
                dismissLoading();
                reportUnBindSuccess(bindChannel.getBindType());
                bindChannel.setBindStatus(false);
                // The row to refresh is chosen by the bind type string. Any other type updates
                // only clickability, through refreshUI.
                if ("facebook".equals(bindChannel.getBindType())) {
                    refreshFacebookUI();
                } else if ("google".equals(bindChannel.getBindType())) {
                    refreshGoogleUI();
                }
                refreshUI();
                // Unbind outcomes use 1020 for success and 1022 for failure, and they are still
                // sent with action "bind".
                onBackResult(1020,
                        "unbind success", bindChannel.getBindType());
            }

            @Override
            public void onFail(int code, String msg) {
                Flog.e(TAG, "unBind fail: code=" + code + "&msg=" + msg);
                dismissLoading();
                // Unlike bind failures, an unbind failure shows no error dialog.
                reportUnBindFail(bindChannel.getBindType(), code, msg);
                onBackResult(1022,
                        "[" + code + "]:" + msg, bindChannel.getBindType());
            }
        });
    }

    /**
     * 显示解绑确认提示框，选择确认或取消解绑操作
     */
    private void showUnbindConfirmDialog(final IAccountBind bindChannel) {
        SDKReport.report("allin_sdk_account_unbind_dialog_show", null);
        // The confirm message's format string receives the channel's bind type.
        String message = String.format(ResourceManager.getString(getActivity(),
                "kwai_oversea_unbind_confirm_message"), bindChannel.getBindType());
        String title = ResourceManager.getString(getActivity(),
                "kwai_oversea_hint_title");
        String cancel = ResourceManager.getString(getActivity(),
                "kwai_oversea_hint_cancel");
        String confirm = ResourceManager.getString(getActivity(),
                "kwai_oversea_cancel_bind");
        TipDialog.showTip(
                getActivity(),
                title,
                message,
                cancel,
                confirm,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The first listener only reports button "1" and starts nothing.
                        Map<String, String> reportMap = new HashMap<>();
                        reportMap.put("button", "1");
                        SDKReport.report("allin_sdk_account_unbind_dialog_click", reportMap);
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The unbind starts only when the clicked view is a TextView; a click from
                        // any other view type does nothing, and the report is skipped too.
                        if (view instanceof TextView) {
                            Map<String, String> reportMap = new HashMap<>();
                            reportMap.put("button", "0");
                            SDKReport.report("allin_sdk_account_unbind_dialog_click", reportMap);
                            unBind(bindChannel);
                        }
                    }
                });
    }

    private void beginShowErrorDialog(int code, String message) {
        // The last active activity decides whether the error is shown now or after the user
        // returns to this view's activity.
        Activity activity = ActivityLifeCycleManager.getInstance().getLastActivity();
        String tipStr = null;
        // Codes -5001 and -1 map to the generic login-failure text and -5002 to the user-cancelled
        // text. Any other code, such as 7, shows the raw message as it is.
        if (code == -5001 || code == -1) {
            tipStr = ResourceManager.getString(getActivity(), "kwai_oversea_login_fail");
        } else if (code == -5002) {
            tipStr = ResourceManager.getString(getActivity(), "kwai_oversea_user_cancel_login");
        } else {
            tipStr = message;
        }
        final String finalMsg = tipStr;
        if (activity.equals(getActivity())) {
            // 此页面登录
            showErrorDialog(finalMsg);
        } else {
            // 第三方登录，等回到本页面后再提示
            activityLifeCycleListener = new ActivityLifeCycleListenerImpl() {
                @Override
                public void onResume(Activity activity) {
                    super.onResume(activity);
                    if (activity.equals(getActivity())) {
                        showErrorDialog(finalMsg);
                        KwaiGameSDK.removeActivityLifeCycleListener(activityLifeCycleListener);
                    }
                }
            };
            KwaiGameSDK.addActivityLifeCycleListener(activityLifeCycleListener);
        }
    }

    private void showErrorDialog(final String message) {
        final String title = ResourceManager.getString(getActivity(), "kwai_oversea_hint_title");
        final String ok = ResourceManager.getString(getActivity(), "kwai_oversea_i_know");
        // No click listener is attached to the OK button.
        TipDialog.showSimpleTip(getActivity(), title, message, ok, null);
    }

    /**
     * Builds the JSON result. For example, code 1017 with "bind success" gives
     * {"action":"bind","errorCode":1017,"message":"bind success","channel":...}. The result is
     * delivered through the router entry for the overseas account manager.
     */
    private void onBackResult(int code, String tips, String channel) {
        Flog.e(TAG, "code:" + code + " message:" + tips + " channel: " + channel);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "bind");
            jsonObject.put("errorCode", code);
            jsonObject.put("message", tips);
            jsonObject.put("channel", channel);
            KwaiRouter.getInstance().get(KwaiRouterCatalog.OVERSEA_VIEW_ACCOUNT_MANAGER).callbackUnRemove(jsonObject.toString());
            // In single-bind mode every result closes the view, so a single bind ends at its first
            // result; the full list stays open for further actions.
            if (!neeAddToLayout()) {
                dismissLoading();
                finish();
            }

        } catch (JSONException e) {
            // A JSON failure skips both the callback and the closing of the view.
            e.printStackTrace();
        }
    }

    /**
     * Each report helper sends one event carrying the channel. The failure variants also add the
     * code, as a string, and the message.
     */
    private void reportBindSuccess(String channel) {
        Map<String, String> reportMap = new HashMap<>();
        reportMap.put("channel", channel);
        SDKReport.report("allin_sdk_account_bind_successful", reportMap);
    }

    private void reportBindFail(String channel, int code, String msg) {
        Map<String, String> reportMap = new HashMap<>();
        reportMap.put("channel", channel);
        reportMap.put("code", "" + code);
        reportMap.put("msg", msg);
        SDKReport.report("allin_sdk_account_bind_failed", reportMap);
    }

    private void reportUnBindSuccess(String channel) {
        Map<String, String> reportMap = new HashMap<>();
        reportMap.put("channel", channel);
        SDKReport.report("allin_sdk_account_unbind_successful", reportMap);
    }

    private void reportUnBindFail(String channel, int code, String msg) {
        Map<String, String> reportMap = new HashMap<>();
        reportMap.put("channel", channel);
        reportMap.put("code", "" + code);
        reportMap.put("msg", msg);
        SDKReport.report("allin_sdk_account_unbind_failed", reportMap);
    }
}
