/*
 * Runs the tourist login request and opens the tourist account screen. touristLogin shows loading
 * on the view and then requests a tourist login for the app id. It hands the view one response
 * through parseLoginResponse: the server's reply stamped with the tourist login type, or, on
 * failure, a locally built one carrying the timeout code. showTouristsView packs the account's
 * name and password into a Bundle and builds a TouristsLoginView from it. It adds that view to the
 * current frame container, creating a container for the activity if none exists.
 */
package com.kwai.google.user.login.touristlogin;

import android.os.Bundle;

import com.kwai.common.internal.log.Flog;
import com.kwai.common.internal.net.KwaiHttp;
import com.kwai.common.internal.report.Statics;
import com.kwai.common.internal.view.FrameViewContainer;
import com.kwai.common.login.KwaiTouristsUserInfo;
import com.kwai.common.utils.DataUtil;
import com.kwai.google.AllinApiProxy;
import com.kwai.google.bean.login.tourist.TouristLoginResponse;
import com.kwai.google.request.TouristLoginRequest;
import com.kwai.google.user.login.LoginView;

public class TouristLoginPresenter {
    private final static String TAG = TouristLoginPresenter.class.getSimpleName();

    /**
     * 游客登录
     */
    public static void touristLogin(final LoginView loginView) {
        if (loginView != null) loginView.showLoading();
        KwaiHttp.ins().create(TouristLoginRequest.class).touristLogin(DataUtil.getAppId()).subscribe(new KwaiHttp.KwaiHttpSubscriber<TouristLoginResponse>() {
            @Override
            public void onResponse(TouristLoginResponse touristLoginResponse) {

                if (loginView != null) {
                    // The tourist login type is set on the server response before the view parses
                    // it; with a null view the response is dropped.
                    touristLoginResponse.setLoginType(AllinApiProxy.getTouristLoginType());
                    loginView.parseLoginResponse(touristLoginResponse);
                }
            }

            @Override
            public void onFailure(Exception e) {
                Flog.d(TAG, "touristLogin : fail: " + e.getMessage());
                if (loginView != null) {
                    // Any failure, whatever the exception, goes down the same parse path as a
                    // success: an empty response whose result is the network timeout code.
                    TouristLoginResponse touristLoginResponse = new TouristLoginResponse();
                    touristLoginResponse.setResult(AllinApiProxy.getNetTimeOutCode());
                    loginView.parseLoginResponse(touristLoginResponse);
                }
            }
        });
    }

    /**
     * 显示游客账号页面
     */
    public static void showTouristsView(LoginView loginView,KwaiTouristsUserInfo userInfo) {

        // 游客登录UI
        Bundle bundle = new Bundle();
        bundle.putString("user_name", userInfo.getUser());
        bundle.putString("user_psd", userInfo.getPassword());
        // Inverted flag: true when the login view says it does not need adding to the layout.
        bundle.putBoolean("no_need_ui", !loginView.neeAddToLayout());
        TouristsLoginView touristsLoginView = new TouristsLoginView(loginView.getActivity(), bundle);
        // Reuses the current container so the tourist frame is added on top of it; only when there
        // is none is a new one made for the login view's activity.
        FrameViewContainer frameViewContainer = FrameViewContainer.getCurrent();
        if (frameViewContainer == null) {
            frameViewContainer = FrameViewContainer.newInstance(loginView.getActivity());
        }
        frameViewContainer.addFrame(touristsLoginView);

        //打点
        Statics.logAllinLoginShowOrClickEvent("allin_sdk_tourist_account_dialog_show", null);
    }
}
