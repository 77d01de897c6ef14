/*
 * Links a Google identity to the logged-in user in two steps. loginThird reports a bind click and
 * launches Google sign-in. bindThird reads the returned Bundle and, if its code marks success,
 * posts the user id, access token and name to the server, passing the result to IBindCallback.
 * Bind state and nickname are kept in the login user's lists through OverseaAccountBindManager,
 * which also performs the unbind call.
 */
package com.kwai.google.user.bind;

import android.os.Bundle;

import com.kwai.common.internal.log.Flog;
import com.kwai.common.internal.net.KwaiHttp;
import com.kwai.common.internal.view.FrameView;
import com.kwai.common.utils.DataUtil;
import com.kwai.google.AllinApiProxy;
import com.kwai.google.user.bind.bean.OverseaBindResBean;
import com.kwai.google.user.bind.request.OverseaBindGoogleRequest;
import com.kwai.google.user.login.third.OverseaThirdLoginPresenter;
import com.kwai.opensdk.allin.login.KwaiLoginType;
import com.kwai.opensdk.platform.OverseaPlatformManager;

/**
 * # Description: Google账号绑定类
 * # File: GoogleAccountBind
 */
public class GoogleAccountBind implements IAccountBind {
    private static final String TAG = "GoogleAccountBind";
    /**
     * Differs from FACEBOOK_REQUEST_CODE (1), so each sign-in flow passes its own code to
     * executeThirdLogin.
     */
    public static final int GOOGLE_REQUEST_CODE = 2;
    /**
     * Taken at construction from the login user's entry for channel "google"; it stays null
     * without a user or a matching entry.
     */
    private String mUserName = OverseaAccountBindManager.getInstance().getBindUserName("google");

    @Override
    public boolean isSupport() {
        return AllinApiProxy.isGoogleAllow() && OverseaPlatformManager.getInstance().isSupport(KwaiLoginType.GOOGLE);
    }

    @Override
    public boolean isBindStatus() {
        return OverseaAccountBindManager.getInstance().isAccountBind(this);
    }

    @Override
    public void setBindStatus(boolean bindStatus) {
        // setAccountBind records the current getUserName(), so a name taken by bindThird is what
        // gets saved with the channel.
        OverseaAccountBindManager.getInstance().setAccountBind(this, bindStatus);
    }

    @Override
    public void loginThird(FrameView frameView) {
        Flog.d(TAG, "begin loginThird");
        // Reports click type 0 (bind) before handing control to the sign-in presenter.
        OverseaAccountBindManager.getInstance().reportBindClick(getBindType(), 0);
        OverseaThirdLoginPresenter.executeThirdLogin(frameView, KwaiLoginType.GOOGLE, GOOGLE_REQUEST_CODE, "1");
    }

    @Override
    public void bindThird(Bundle bundle, final IBindCallback callback) {
        Flog.d(TAG, "begin bindThird");
        if (null == bundle) {
            Flog.d(TAG, "bindThird: bundle is null");
            // 登录失败
            if (null != callback) {
                callback.onFail(-1, "Google login failed");
            }
            return;
        }
        // A code other than 1 ends here: that code and the Bundle's msg reach the callback and no
        // request is sent.
        int responseType = bundle.getInt("code");
        if (responseType != 1) {
            if (null != callback) {
                callback.onFail(bundle.getInt("code"), bundle.getString("msg"));
            }
            return;
        }
        String openId = bundle.getString("user_id");
        String token = bundle.getString("access_token");
        // Replaced before the server answers, so the field keeps this value whatever the bind
        // result.
        mUserName = bundle.getString("userName");
        Flog.d(TAG, "userId:" + openId);
        Flog.d(TAG, "userName:" + mUserName);
        KwaiHttp.ins().create(OverseaBindGoogleRequest.class)
                .bindAccount(this.getBindType(), DataUtil.getAppId(), openId, token, mUserName)
                .subscribe(new KwaiHttp.KwaiHttpSubscriber<OverseaBindResBean>() {
                    @Override
                    public void onResponse(OverseaBindResBean value) {
                        Flog.e(TAG, "bindThird onResponse: code=" + value.getResult() + "&msg=" + value.getMsg());
                        if (null != callback) {
                            // Success requires an exact match with AllinApiProxy's server success
                            // code; any other result is passed on with error_msg.
                            if (value.getResult() == AllinApiProxy.getServerSuccessCode()) {
                                callback.onSuccess();
                            } else {
                                callback.onFail(value.getResult(), value.getError_msg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Exception ex) {
                        Flog.e(TAG, "bindThird fail:" + ex.getMessage());
                        if (null != callback) {
                            // Network or parsing failures are reported with code -1 and the
                            // exception message.
                            callback.onFail(-1, ex.getMessage());
                        }
                    }
                });
    }

    @Override
    public String getUserName() {
        return mUserName;
    }

    @Override
    public void unBindThird(IBindCallback callback) {
        OverseaAccountBindManager.getInstance().reportBindClick(getBindType(), 1);
        // Reports click type 1 (unbind) first; the manager's request then drives the callback.
        OverseaAccountBindManager.getInstance().unBindThird(this.getBindType(), callback);
    }

    @Override
    public String getBindType() {
        return "google";
    }
}
