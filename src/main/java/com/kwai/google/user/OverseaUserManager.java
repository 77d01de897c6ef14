/*
 * Runs overseas account login as a process-wide singleton. A login first tries a silent refresh
 * with the tokens stored under the current channel, and opens a LoginView only when that refresh
 * cannot be attempted or returns null; refreshTokenLogin does the same without UI. Refresh
 * requests block, so they run on AsyncTask threads, while parseLoginResponse posts result
 * handling, token saving and listener callbacks to the UI thread. A banned result leads to a
 * forced logout, and a multi-login result logs out on the server and clears local tokens.
 */
package com.kwai.google.user;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.kwai.common.ActivityLifeCycleManager;
import com.kwai.common.GlobalData;
import com.kwai.common.antiaddict.AllInAntiAddictDelegate;
import com.kwai.common.antiaddict.KwaiAntiAddictionDispatcher;
import com.kwai.common.internal.log.Flog;
import com.kwai.common.internal.manager.ResourceManager;
import com.kwai.common.internal.net.KwaiHttp;
import com.kwai.common.internal.report.Statics;
import com.kwai.common.internal.view.FrameViewContainer;
import com.kwai.common.login.GameToken;
import com.kwai.common.mock.user.request.UserInfoRequest;
import com.kwai.common.plugins.router.KwaiUserDispatcher;
import com.kwai.common.user.User;
import com.kwai.common.user.UserType;
import com.kwai.common.utils.DataUtil;
import com.kwai.common.utils.NoneUtil;
import com.kwai.common.utils.PreferenceUtil;
import com.kwai.common.utils.ThreadUtil;
import com.kwai.common.view.TipDialog;
import com.kwai.google.AllinApiProxy;
import com.kwai.google.bean.BaseResponse;
import com.kwai.google.bean.login.BaseLoginResponse;
import com.kwai.google.request.LogoutRequest;
import com.kwai.google.request.RefreshTokenRequest;
import com.kwai.google.user.login.LoginListenerManager;
import com.kwai.google.user.login.LoginView;
import com.kwai.google.view.WelcomeToast;
import com.kwai.opensdk.allin.internal.LocalServerTimeManager;

import java.util.HashMap;

public class OverseaUserManager {
    private static final String TAG = OverseaUserManager.class.getSimpleName();
    /**
     * Key under which tokens are read, saved and cleared in preferences; it is null until
     * setChannel is called.
     */
    private String channel;
    private boolean isLoginSuccess = false;

    private OverseaUserManager() {
    }

    /**
     * Holder idiom: the JVM creates INSTANCE when UserManagerHolder is first loaded, on the first
     * call here, and class initialization makes that thread-safe.
     */
    public static OverseaUserManager getInstance() {
        return UserManagerHolder.INSTANCE;
    }


    private static class UserManagerHolder {
        private static OverseaUserManager INSTANCE = new OverseaUserManager();
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * The loginType matters only if the login view is shown, where its name goes into the view's
     * bundle; the silent path ignores it.
     */
    public void login(UserType.Login loginType) {
        Flog.d(TAG, "login......");
        // The refresh request is synchronous, so the whole check runs on a background thread
        // instead of the caller's.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                GameToken gameToken = PreferenceUtil.getGameToken(AllinApiProxy.getContext(), getChannel());
                String refreshToken = "";
                if (gameToken != null) {
                    refreshToken = PreferenceUtil.getRefreshToken(AllinApiProxy.getContext(), gameToken.getGameId(), getChannel());

                    String appId = DataUtil.getAppId();
                    String gameId = gameToken.getGameId();
                    // All three values must be non-empty; if any is missing, control falls through
                    // to the login view with no network call.
                    if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(refreshToken) && !TextUtils.isEmpty(gameId)) {
                        Flog.d(TAG, "auto login ");
                        BaseLoginResponse response = refreshToken(appId, gameId, refreshToken);
                        // Only a null reply falls through to the login view; a non-null reply,
                        // even with a failure code, gets the stored game id and login type and
                        // goes to parseLoginResponse, which reports it, and no view opens.
                        if (response != null) {
                            response.setLoginByRefreshToken(true);
                            response.setGame_id(gameId);
                            response.setLoginType(gameToken.getLoginType());
                            parseLoginResponse(response);
                            return;
                        }
                    }
                }
                ThreadUtil.executeUI(new Runnable() {
                    @Override
                    public void run() {
                        Activity activity = ActivityLifeCycleManager.getInstance().getLastActivity();
                        // Prefers the latest activity and falls back to the main activity; if
                        // neither is valid, listeners get code 1001 and nothing is shown.
                        if (!NoneUtil.isValidActivity(activity)) {
                            activity = GlobalData.getMainActivity();
                        }
                        if (!NoneUtil.isValidActivity(activity)) {
                            LoginListenerManager.getInstance().onLoginFail(1001, "activity is finish or is null");
                            return;
                        }
                        Bundle bundle = new Bundle();
                        if (loginType != null) {
                            bundle.putString("EXTRA_CODE_LOGIN_V2_TYPE", loginType.name());
                        }
                        LoginView lv = new LoginView(activity, bundle);
                        FrameViewContainer mContainer = FrameViewContainer.getCurrent();
                        // An existing frame container is reused, so the login view is added to it
                        // rather than to a new one.
                        if (mContainer == null) {
                            mContainer = FrameViewContainer.newInstance(activity);
                        }
                        mContainer.addFrame(lv);
                    }
                });

            }
        });
    }

    /**
     * Silent-only variant of login: every outcome, including missing tokens, ends in
     * parseLoginResponse, so listeners get a callback and no UI opens.
     */
    public void refreshTokenLogin() {
        Flog.d(TAG, "refreshTokenLogin......");
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                GameToken gameToken = PreferenceUtil.getGameToken(AllinApiProxy.getContext(), getChannel());
                String refreshToken = "";
                BaseLoginResponse response = null;
                if (gameToken != null) {
                    refreshToken = PreferenceUtil.getRefreshToken(AllinApiProxy.getContext(), gameToken.getGameId(), getChannel());
                    String appId = DataUtil.getAppId();
                    String gameId = gameToken.getGameId();
                    if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(refreshToken) && !TextUtils.isEmpty(gameId)) {
                        Flog.d(TAG, "auto login ");
                        response = refreshToken(appId, gameId, refreshToken);
                        if (response != null) {
                            response.setLoginByRefreshToken(true);
                            response.setGame_id(gameId);
                            response.setLoginType(gameToken.getLoginType());
                        } else {
                            response = new BaseLoginResponse();
                            response.setResult(2002);
                            response.setError_msg("refresh token login fail, refreshToken Api is error");
                        }
                    }
                }
                // Reached when no token is saved for the channel or one of app id, game id or
                // refresh token is empty; same code 2002, different message.
                if (response == null) {
                    response = new BaseLoginResponse();
                    response.setResult(2002);
                    response.setError_msg("local token is null, please login first");
                }
                parseLoginResponse(response);
            }
        });
    }

    /**
     * Blocks on requestSync, so it must be called off the UI thread, as both callers do from
     * AsyncTask.
     */
    private BaseLoginResponse refreshToken(String appId, String gameId, String refreshToken) {
        BaseLoginResponse response = KwaiHttp.ins().create(RefreshTokenRequest.class).refreshToken(appId, gameId, refreshToken).requestSync();
        if (response != null) {
            // The auto-login statistic is sent for every non-null reply, successful or not; a null
            // reply is not reported.
            staticsAutoLogin(response.getResult(), response.getError_msg());
        }
        return response;
    }


    /**
     * When no anti-addiction delegate is registered this only logs.
     */
    public void forceLogout() {
        Flog.d(TAG, "force logout");
        AllInAntiAddictDelegate delegate = KwaiAntiAddictionDispatcher.getIns().getDelegate();
        if (delegate != null) {
            delegate.forceLogout();
        }
    }

    /**
     * 账号登录所有情况的回调处理
     */
    public void parseLoginResponse(final BaseLoginResponse loginResponse) {
        // Preference writes and listener callbacks all run on the UI thread, so callers may invoke
        // this from a background thread.
        ThreadUtil.executeUI(new Runnable() {
            @Override
            public void run() {
                // Any code other than the server success code, including the locally built 2002,
                // takes the failure branch.
                if (loginResponse.getResult() == AllinApiProxy.getServerSuccessCode()) {
                    //登录成功
                    GameToken gameToken = AllinApiProxy.toGameLoginResponse(loginResponse).getGameToken();
                    // A refresh login already has its tokens stored, so only fresh logins save the
                    // game token and refresh token under the channel.
                    if (!loginResponse.isLoginByRefreshToken()) {
                        PreferenceUtil.saveGameToken(AllinApiProxy.getContext(), gameToken, getChannel());
                        PreferenceUtil.saveRefreshToken(AllinApiProxy.getContext(), loginResponse.getGame_id(), loginResponse.getRefresh_token(), getChannel());
                    }
                    // A timestamp of zero or less is treated as absent and leaves server time
                    // uninitialized.
                    if (loginResponse.getTs() > 0) {
                        LocalServerTimeManager.getInstance().initServerTime(AllinApiProxy.getContext(), loginResponse.getTs());
                    }
                    LoginListenerManager.getInstance().onLoginSuccess(gameToken);
                } else {
                    //登录失败
                    String errorMsg = AllinApiProxy.getErrorMsg(loginResponse.getResult(), loginResponse.getError_msg());
                    // Listeners hear of the failure before any dialog or logout below, with the
                    // message from AllinApiProxy.getErrorMsg rather than the raw error_msg.
                    LoginListenerManager.getInstance().onLoginFail(loginResponse.getResult(), errorMsg);
                    if (loginResponse.getResult() == AllinApiProxy.getUserBannedCode()) {
                        showUserBannedDialog(errorMsg);
                    } else if (loginResponse.getResult() == AllinApiProxy.getMultiLoginErrorCode()) {
                        whenTokenLoginFail();
                    }
                }
            }
        });
    }

    /**
     * Needs app id, game id and game token all non-empty; otherwise it only logs the three values.
     */
    private void requestUserInfo(BaseLoginResponse loginResponse) {
        String appId = DataUtil.getAppId();
        String gameId = loginResponse.getGame_id();
        String gameToken = loginResponse.getGame_token();
        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(gameId) && !TextUtils.isEmpty(gameToken)) {
            KwaiHttp.ins().create(UserInfoRequest.class).requestUserInfo(appId, gameId, gameToken).subscribe(new KwaiHttp.KwaiHttpSubscriber<User>() {
                @Override
                public void onResponse(final User result) {
                    // The welcome popup is posted to the UI thread and shown only for a non-null,
                    // successful user result.
                    ThreadUtil.executeUI(new Runnable() {
                        @Override
                        public void run() {
                            if (result != null && result.isSuccess()) {
                                WelcomeToast.showWelcomePopup(result.getUser_name(), AllinApiProxy.getContext());
                            }
                        }
                    });
                }

                @Override
                public void onFailure(Exception e) {
                    Flog.d(TAG, "user info onFailure: " + e.getMessage());
                }
            });
        } else {
            Flog.d(TAG, "requestUserInfo:" + " appId: " + appId + " gameId:" + gameId + " gameToken: " + gameToken);
        }
    }


    /**
     * Uses the same activity fallback as login; with no valid activity the dialog is skipped and
     * no forced logout happens.
     */
    public void showUserBannedDialog(String errorMsg) {
        Activity activity = ActivityLifeCycleManager.getInstance().getLastActivity();
        if (!NoneUtil.isValidActivity(activity)) {
            activity = GlobalData.getMainActivity();
        }
        if (!NoneUtil.isValidActivity(activity)) {
            return;
        }
        TipDialog.showSimpleTip(activity, ResourceManager.getString(activity, "kwai_oversea_hint_title")
                , errorMsg, ResourceManager.getString(activity, "kwai_oversea_hint_confirm"),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OverseaUserManager.getInstance().forceLogout();
                    }
                });
    }

    public boolean isLoginSuccess() {
        return isLoginSuccess;
    }

    public void setLoginSuccess(boolean loginSuccess) {
        isLoginSuccess = loginSuccess;
    }

    /**
     * Exact, case-sensitive match on the enum names VISITOR, FACEBOOK and GOOGLE; "GOOGLE" gives
     * true, while "google" or null gives false.
     */
    public boolean isSupportLoginWithoutUi(String LoginType) {
        if (UserType.Login.VISITOR.name().equals(LoginType) || UserType.Login.FACEBOOK.name().equals(LoginType) || UserType.Login.GOOGLE.name().equals(LoginType)) {
            return true;
        }
        return false;
    }

    private void staticsAutoLogin(int code, String errorMsg) {
        HashMap<String, String> params = new HashMap<>();
        params.put("result", code + "");
        params.put("error_msg", errorMsg);
        Statics.logAllinLoginShowOrClickEvent("allin_sdk_auto_login", params);
    }


    /**
     * Handles a multi-login failure with game id and token taken from KwaiUserDispatcher, not from
     * the failed response.
     */
    private void whenTokenLoginFail() {
        String appId = DataUtil.getAppId();
        String gameId = KwaiUserDispatcher.getInstance().getGameId();
        String game_token = KwaiUserDispatcher.getInstance().getGameToken();
        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(gameId) && !TextUtils.isEmpty(game_token)) {
            // The logout is asynchronous and its outcome is only logged; local cleanup below does
            // not wait for it.
            KwaiHttp.ins().create(LogoutRequest.class).logout(appId, gameId, game_token)
                    .subscribe(new KwaiHttp.KwaiHttpSubscriber<BaseResponse>() {
                        @Override
                        public void onResponse(BaseResponse response) {
                            Flog.d(TAG, "logout " + response.getResult());
                        }

                        @Override
                        public void onFailure(Exception e) {
                            e.printStackTrace();
                            Flog.d(TAG, "logout fail: " + e.getMessage());
                        }
                    });
        }
        // Runs whether or not the logout was sent, so local state resets even when app id, game id
        // or token is missing.
        OverseaUserManager.getInstance().setLoginSuccess(false);
        PreferenceUtil.clear(AllinApiProxy.getContext(), getInstance().getChannel()); //清除所有缓存的token
    }

}
