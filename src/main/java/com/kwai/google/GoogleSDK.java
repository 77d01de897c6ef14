/*
 * Channel plugin for "google" that the host loads through ISdk. initSDK starts server time,
 * billing, the shared Context, the user manager's channel and the platform manager, then fetches
 * the advertising ID in the background. It registers a login listener: on success the listener
 * marks the user logged in, retries failed orders and asks the server to check the user; on
 * failure it reports a mapped error code. It also registers, at most once per instance, a provider
 * of the sub-login types allowed by config and platform support. setContext runs before any login
 * can start, so the getErrorMsg and logoff paths that read the Context find it set.
 */
package com.kwai.google;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.kwai.common.AllInExitListener;
import com.kwai.common.AllInServer;
import com.kwai.common.internal.log.Flog;
import com.kwai.common.internal.view.FrameView;
import com.kwai.common.login.GameToken;
import com.kwai.common.login.ILoginListener;
import com.kwai.common.plugins.interfaces.ISdk;
import com.kwai.common.utils.DataUtil;
import com.kwai.google.user.OverseaUserManager;
import com.kwai.google.user.login.LoginListenerManager;
import com.kwai.google.user.login.LoginTypeManager;
import com.kwai.google.user.login.logintype.BaseLoginType;
import com.kwai.google.user.login.logintype.FacebookLoginType;
import com.kwai.google.user.login.logintype.GoogleLoginType;
import com.kwai.google.user.login.logintype.IAddSubLoginListener;
import com.kwai.google.user.login.logintype.TouristLoginType;
import com.kwai.opensdk.allin.internal.LocalServerTimeManager;
import com.kwai.opensdk.allin.login.KwaiLoginType;
import com.kwai.common.utils.ThreadUtil;
import com.kwai.opensdk.platform.OverseaPlatformManager;

import java.util.ArrayList;
import java.util.List;

public class GoogleSDK implements ISdk {
    private static final String TAG = "GoogleSDK";
    public static final String CHANNEL = "google";

    @Override
    public String getChannel() {
        return CHANNEL;
    }

    @Override
    public void initSDK(Application application) {
        Flog.d(TAG, "initSDK");
        LocalServerTimeManager.getInstance().init(application);
        BillingManager.getInstance().initBilling(application);
        // 初始化上下文
        AllinApiProxy.setContext(application);
        // 内部初始化内部用户管理
        OverseaUserManager.getInstance().setChannel(getChannel());
        OverseaPlatformManager.getInstance().init(application);
        // 获取 GAID
        initGAID(application);

        // 登录监听
        ILoginListener loginListener = new ILoginListener() {
            @Override
            public void onSuccess(GameToken gameToken) {
                Flog.d(TAG, "login success:" + (gameToken == null ? null : gameToken.toJSON()));
                // 设置登录成功
                OverseaUserManager.getInstance().setLoginSuccess(true);
                // 登录完成后处理失败订单
                BillingManager.getInstance().handleFailOrder();
                // The server check runs after the login flag is set and failed orders are retried,
                // and its exceptions are caught so they cannot escape the login callback.
                try {
                    // 服务端检查
                    AllInServer.getInstance().checkUserInfo(getChannel(), gameToken, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int i, String s) {
                // The raw code is both mapped and embedded in the message. For example, code 1002
                // with message "x" reports 2007 with "code:1002-msg:x".
                Flog.d(TAG, "login fail: code: " + i + " msg: " + s);

                // 上报登录失败
                AllInServer.getInstance().onLoginFail(ErrorCodeUtils.toAllInErrorCode(i), ErrorCodeUtils.toAllInMsg(i, s));
            }

            @Override
            public void onSwitchAccount(GameToken gameToken) {
                Flog.d(TAG, "switch account:" + (gameToken == null ? null : gameToken.toJSON()));
            }
        };

        // This registration is not guarded, so every call to initSDK adds another login listener.
        // Only the sub-login provider below is protected by a null check.
        LoginListenerManager.getInstance().registerLoginListener(loginListener);

        // The null check makes the provider be created and registered at most once per GoogleSDK
        // instance.
        if (iAddSubLoginListener == null) {
            iAddSubLoginListener = new IAddSubLoginListener() {

                @Override
                public List<BaseLoginType> getSubLoginTypes(FrameView frameView) {
                    // A fresh list is built on each call, in tourist, Facebook, Google order.
                    // Tourist needs only its config flag, while Facebook and Google also need
                    // platform support. With no properties loaded, all three flags are true.
                    List<BaseLoginType> loginTypes = new ArrayList<>();

                    if (AllinApiProxy.isTouristAllow()) {
                        loginTypes.add(new TouristLoginType(frameView));
                    }

                    if (AllinApiProxy.isFacebookAllow() && OverseaPlatformManager.getInstance().isSupport(KwaiLoginType.FACEBOOK)) {
                        loginTypes.add(new FacebookLoginType(frameView));
                    }

                    if (AllinApiProxy.isGoogleAllow() && OverseaPlatformManager.getInstance().isSupport(KwaiLoginType.GOOGLE)) {
                        loginTypes.add(new GoogleLoginType(frameView));
                    }
                    return loginTypes;
                }
            };

            LoginTypeManager.getInstance().registerAddLoginTypeListener(iAddSubLoginListener);
        }
    }

    @Override
    public void onInit() {
        Flog.d(TAG, "onInit");
    }

    @Override
    public boolean needHostingAddictionByAllIn() {
        return false;
    }

    @Override
    public boolean onExit(AllInExitListener allInExitListener) {
        return false;
    }

    @Override
    public String getVersion() {
        return "1.30.0";
    }

    /**
     * Fetches only when no GAID is cached. The lookup runs on a background thread, so initSDK does
     * not block. An empty or failed result is not stored, so the next initSDK tries again.
     */
    private void initGAID(final Context context) {
        Flog.d(TAG, "initGAID...");

        if (TextUtils.isEmpty(DataUtil.getGaId())) {
            Flog.d(TAG, "begin get gaid from google service...");
            ThreadUtil.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        String gaid = AdvertisingIdClient.getGoogleAdId(context);
                        Flog.d(TAG, "gaid:" + gaid);
                        if (!TextUtils.isEmpty(gaid)) {
                            DataUtil.setGaId(gaid);
                        }
                    } catch (Exception e) {
                        Flog.e(TAG, "begin get gaid from google service error:" + e.getMessage());
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Holds the registered sub-login provider; it stays null until the first initSDK.
     */
    private IAddSubLoginListener iAddSubLoginListener;

}
