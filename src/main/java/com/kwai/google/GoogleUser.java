/*
 * User plugin for the Google channel that the host calls for account actions. Login, silent login
 * and token refresh are forwarded to OverseaUserManager. Logout sends an asynchronous server
 * request when credentials exist, then clears local login state without waiting for it. Product
 * queries go to BillingManager, and the account center opens as a web page only when a game token
 * exists. The static block fills the inherited methods array with the operation names this class
 * handles.
 */
package com.kwai.google;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.kwai.common.AllInServer;
import com.kwai.common.ICallback;
import com.kwai.common.KwaiGameConstant;
import com.kwai.common.internal.log.Flog;
import com.kwai.common.internal.manager.ResourceManager;
import com.kwai.common.internal.net.KwaiHttp;
import com.kwai.common.internal.report.SDKReport;
import com.kwai.common.internal.report.Statics;
import com.kwai.common.internal.web.KwaiWebViewActivity;
import com.kwai.common.pay.model.ProductDetail;
import com.kwai.common.plugins.IUserImpl;
import com.kwai.common.plugins.router.KwaiUserDispatcher;
import com.kwai.common.user.AllInUserListener;
import com.kwai.common.user.UserType;
import com.kwai.common.utils.DataUtil;
import com.kwai.common.utils.PreferenceUtil;
import com.kwai.google.bean.BaseResponse;
import com.kwai.google.request.LogoutRequest;
import com.kwai.google.user.OverseaUserManager;
import com.kwai.opensdk.KwaiAPIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoogleUser extends IUserImpl {

    private final String TAG = GoogleUser.class.getSimpleName();

    public GoogleUser() {

    }

    static {
        // Assigned once when the class loads, replacing whatever the superclass holds in methods.
        methods = new String[]{"login", "logoff", "login-v2", "projectDetails", "REFRESH_TOKEN", "showAccountCenter"};
    }

    @Override
    public void login() {
        Flog.d(TAG, "login begin");

        // Passes a null login type to the manager.
        OverseaUserManager.getInstance().login(null);
    }

    @Override
    public boolean isSupportLoginWithoutUi(UserType.Login loginType) {
        return OverseaUserManager.getInstance().isSupportLoginWithoutUi(loginType.name());
    }

    @Override
    public boolean login(AllInUserListener listener, UserType.Login loginType, boolean needCheckPermission) {
        Flog.d(TAG, "login type:" + loginType + " needCheckPermission:" + needCheckPermission);
        // 静默登录场景，调用 SDK 登录方法不弹窗
        // 当前根据登录类型不同登录方式也不同
        if (OverseaUserManager.getInstance().isSupportLoginWithoutUi(loginType.name())) {
            OverseaUserManager.getInstance().login(loginType);
            return true;
        }
        return false;
    }

    @Override
    public boolean refreshToken(AllInUserListener listener) {
        Flog.d(TAG, "loginType: refreshToken");
        OverseaUserManager.getInstance().refreshTokenLogin();
        return true;
    }

    @Override
    public void logoff() {
        Flog.d(TAG, "login off begin");
        final String appId = DataUtil.getAppId();
        final String gameId = KwaiUserDispatcher.getInstance().getGameId();
        final String gameToken = KwaiUserDispatcher.getInstance().getGameToken();
        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(gameId) && !TextUtils.isEmpty(gameToken)) {
            KwaiHttp.ins().create(LogoutRequest.class)
                    .logout(appId, gameId, gameToken)
                    .subscribe(new KwaiHttp.KwaiHttpSubscriber<BaseResponse>() {
                        @Override
                        public void onResponse(BaseResponse resultMapKwaiError) {
                            Flog.d(TAG, "logout " + resultMapKwaiError.getResult());
                        }

                        @Override
                        public void onFailure(Exception e) {
                            e.printStackTrace();
                            Flog.d(TAG, "logout fail: " + e.getMessage());
                        }
                    });
        }
        // 设置未登录状态
        OverseaUserManager.getInstance().setLoginSuccess(false);
        PreferenceUtil.clear(AllinApiProxy.getContext(), OverseaUserManager.getInstance().getChannel());
        AllInServer.getInstance().onLoginOut();
    }

    @Override
    public void queryProductDetails(List<String> productIds, boolean isShowLoading, String title, ICallback<List<ProductDetail>> callback) {
        // The superclass handling runs first, then the billing query, and the call report is
        // logged after the query is started.
        super.queryProductDetails(productIds, isShowLoading, title, callback);
        Flog.d(TAG, "queryProductDetails begin");

        BillingManager.getInstance().querySkuDetailsAsync(productIds, isShowLoading, title, callback);
        // 游戏侧调用商品信息接口的上报
        Statics.logAllinPayEvent("allin_sdk_pay_productdetails_call", null);
    }

    @Override
    public void showAccountCenter(Activity activity) {
        // check login
        if (KwaiAPIFactory.getGameToken() == null) {
            // 当前未登录
            return;
        }
        // Opens the web view with a title, the oversea user-center URL and request code 1003
        // passed as bundle extras. When no game token exists, the method returns earlier without
        // opening anything or reporting.
        Intent intent = new Intent(activity, KwaiWebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("extra_need_show_title", true);
        bundle.putString("extra_title", ResourceManager.getString(activity, "kwai_oversea_user_center"));
        bundle.putString("extra_url", KwaiGameConstant.getOverseaUserCenterUrl());
        bundle.putInt("extra_request_code", 1003);
        intent.putExtras(bundle);
        activity.startActivity(intent);

        // 游戏侧调用个人中心的上报
        Map<String, String> reportParam = new HashMap<>();
        // The report is sent with an empty traceId.
        reportParam.put("traceId", "");
        SDKReport.report("allin_sdk_user_center_show", reportParam);
    }

}
