/*
 * Routes the SDK's login, logout, account binding, real-name, payment and cash-out results to the
 * game's listeners, and logs statistics for each outcome. One eagerly created instance is shared
 * through getInstance. Login starts either from a request JSON posted to the login URL or from a
 * ready GameToken, and both paths end in parseLoginResult. That method updates KwaiUserDispatcher
 * state and posts loginCallback to the UI thread, sometimes only after a per-game channel login
 * confirmation dialog. Payment results go from checkOrderInfo through a server order query to
 * either checkPayInfo or onPayFail. Most listener calls are posted through ThreadUtil.executeUI,
 * while the reporting runs on the calling thread.
 */
package com.kwai.common;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.kwai.allin.annotation.Check;
import com.kwai.common.antiaddict.AllInRealNameListener;
import com.kwai.common.dialog.RemindDialog;
import com.kwai.common.internal.event.KwaiEventCenter;
import com.kwai.common.internal.event.event.KwaiMonitorEvent;
import com.google.gson.Gson;
import com.kwai.common.internal.log.Flog;
import com.kwai.common.internal.net.KwaiHttp;
import com.kwai.common.internal.net.OkHttpManager;
import com.kwai.common.internal.report.SDKReport;
import com.kwai.common.internal.report.Statics;
import com.kwai.common.login.GameToken;
import com.kwai.common.login.LoginResponse;
import com.kwai.common.mock.login.bean.GameLoginBean;
import com.kwai.common.mock.pay.bean.QueryOrderBean;
import com.kwai.common.mock.pay.request.QueryOrderRequest;
import com.kwai.common.pay.AllInPayListener;
import com.kwai.common.pay.model.PayModel;
import com.kwai.common.pay.model.PayResultModel;
import com.kwai.common.permission.PermissionProtocolDialog;
import com.kwai.common.permission.PermissionRemindManager;
import com.kwai.common.plugins.router.KwaiCashDispatcher;
import com.kwai.common.plugins.router.KwaiPayDispatcher;
import com.kwai.common.plugins.router.KwaiUserDispatcher;
import com.kwai.common.push.PushImpl;
import com.kwai.common.user.AllInUserListener;
import com.kwai.common.user.User;
import com.kwai.common.user.UserInfoManager;
import com.kwai.common.user.UserType;
import com.kwai.common.user.account.AccountModel;
import com.kwai.common.user.login.model.LoginStatusType;
import com.kwai.common.utils.DataUtil;
import com.kwai.common.utils.NetworkUtil;
import com.kwai.common.utils.ThreadUtil;
import com.kwai.opensdk.MultiGame;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 异步回调
 */
public class AllInServer {
    /**
     * Log tag used by this class's Flog and Log calls; other log lines use the tags "login" and
     * "登录" instead.
     */
    public static final String TAG = "SERVER";
    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static final AllInServer server = new AllInServer();

    public static AllInServer getInstance() {
        return server;
    }

    /**
     * Private so the static field stays the only instance.
     */
    private AllInServer() {
    }

    /**
     * 处理登陆
     */

    private UserType.Login getLoginType(String loginType) {
        // Maps the server's login-type string to UserType.Login; "ks_game_cloud" and "visitor"
        // both give VISITOR, and an empty, null or unknown string gives null, which
        // parseLoginResult then stores as the account's login type.
        Flog.d(TAG, "getLoginType: " + loginType);
        if (!TextUtils.isEmpty(loginType)) {
            switch (loginType) {
                case "passport":
                    return UserType.Login.PHONE;
                case "qq":
                    return UserType.Login.QQ;
                case "wechat":
                    return UserType.Login.WEIXIN;
                case "ks":
                    return UserType.Login.KS;
                case "qrcode":
                    return UserType.Login.QRCODE;
                case "ks_game_cloud":
                case "visitor":
                    return UserType.Login.VISITOR;
            }
        }
        return null;
    }

    /**
     * 返回服务端检查接口，处理登陆结果
     *
     * @param requestJSON 登陆请求数据
     */
    public void checkUserInfo(final String channel, final String requestJSON, final boolean isSwitchAccount) {
        // checkUserInfoAsync runs a blocking network call, so it is moved off the caller's thread;
        // the returned LoginResponse is dropped and results reach the game only through the
        // listener callbacks.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                checkUserInfoAsync(channel, requestJSON, isSwitchAccount);
            }
        });
    }

    /**
     * Same as the JSON overload but for a token already built by a channel; the async variant
     * checks only the network and the channel.
     */
    public void checkUserInfo(final String channel, final GameToken gameToken, final boolean isSwitchAccount) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                checkUserInfoAsync(channel, gameToken, isSwitchAccount);
            }
        });
    }

    /**
     * Posts requestJSON to the login URL and parses the reply into a GameToken, then hands it to
     * parseLoginResult; it blocks on OkHttp's execute, so it must not run on the main thread. It
     * returns null on any failure, after the failure has already been reported through
     * onLoginFail.
     */
    public LoginResponse checkUserInfoAsync(String channel, String requestJSON, boolean isSwitchAccount) {
        String datasrc = "";
        // Query parameters for the login URL: the channel as "platform" and the configured
        // kwai_app_id, or an empty string when that property is missing.
        Map<String, String> urlParams = new HashMap<>();
        urlParams.put("platform", channel);
        Object appId = GlobalData.getProperties().get("kwai_app_id");
        urlParams.put("app_id", appId == null ? "" : appId.toString());

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), requestJSON);
        Request.Builder requestBuild = OkHttpManager.getDefaultRequestBuild().post(requestBody).url(OkHttpManager
            .buildUrl(KwaiGameConstant.getLoginUrl(), urlParams));
        try {

            // Synchronous call; an IO error here jumps to the catch and is reported as a 1000 "net
            // error" failure.
            Response response = OkHttpManager.getOkHttpClient(null).newCall(requestBuild.build()).execute();
            if (response != null && response.isSuccessful()) {
                if (response.body() != null) {
                    // The body string can be read only once, so it is kept in datasrc for both
                    // parsing and the returned LoginResponse.
                    datasrc = response.body().string();
                }
            } else {
                if (response != null) {
                    Flog.e(TAG, "登录失败:" + response.code() + "  " + response.message());
                    response.close();
                }

                // Gson returns null for null input, so a failed HTTP response makes loginBean null
                // and the isSuccess() call below throws. The catch then fails the login with 1000
                // and the method returns null.
                datasrc = null;
            }
            GameLoginBean loginBean = new Gson().fromJson(datasrc, GameLoginBean.class);
            GameToken gameToken = null;
            // On success the token gets result code 1, which is the value parseLoginResult tests
            // for its success branch; on a server-side failure gameToken stays null, so
            // parseLoginResult reports 2010 and returns null.
            if (loginBean.isSuccess()) {
                gameToken = new GameToken(loginBean, false, false, false);
                gameToken.setResultCode(1);

            } else {
                Flog.d("login", datasrc);
            }
            // The raw server reply replaces the dataSrc that parseLoginResult set from
            // gameToken.toJSON().
            LoginResponse loginResponse = parseLoginResult(gameToken, isSwitchAccount);
            if (loginResponse != null) {
                loginResponse.setDataSrc(datasrc);
                return loginResponse;
            }

        } catch (Exception e) {
            Flog.e(TAG, e.getMessage());
            Flog.logException(e);
            onLoginFail(1000, "net error");
        }
        return null;
    }

    public LoginResponse checkUserInfoAsync(String channel, GameToken gameToken, boolean isSwitchAccount) {
        // With no network type, fails with 1000 at once instead of parsing the token.
        if (NetworkUtil.getNetWorkType(GlobalData.getContext()) == null) {
            // 无网络
            onLoginFail(1000, "net error");
            return null;
        }
        // Only the "ks" and "google" channels are parsed; any other channel returns null and sends
        // no callback.
        if ("ks".equals(channel) || "google".equals(channel)) {
            return parseLoginResult(gameToken, isSwitchAccount);
        }
        return null;
    }

    public LoginResponse parseLoginResult(GameToken gameToken, boolean isSwitchAccount) {
        // Passes Check.write a JSON record for this step, listing the current step "parse_result",
        // the possible next steps and the expected one.
        Check.write("{\"next\":[\"login_success\",\"login_cancel\",\"login_fail\"],"
            + "\"expect\":[\"login_success\"],\"current\":\"parse_result\","
            + "\"_method\":\"parseLoginResult\",\"function\":\"\","
            + "\"model\":\"登录\"}");
        LoginResponse response = null;
        boolean isLoginByRefreshToken = false;
        // Read before the null check inside a try, so a null token only logs an error and leaves
        // the flag false; the null case is then handled below with code 2010.
        try {
            isLoginByRefreshToken = gameToken.isLoginByRefreshToken();
        } catch (Exception e) {
            Flog.e(TAG, e.getMessage());
        }
        if (gameToken != null) {
            try {
                // Result code 1 means a successful login; any other code takes the failure branch,
                // where response stays null.
                if (gameToken.getResultCode() == 1) {
                    response = new LoginResponse();
                    response.setDataSrc(gameToken.toJSON());
                    response.setNeedCertification(false);
                    AccountModel account = new AccountModel();
                    account.setSdkUserId(gameToken.getGameId());
                    account.setSdkToken(gameToken.getGameToken());
                    account.setSdkTokenSign(gameToken.getTokenSign());
                    account.setNewUser(gameToken.isNewUser());
                    // Unknown login types leave the account's type null.
                    account.setLoginType(getLoginType(gameToken.getLoginType()));
                    // The full token JSON is exposed to the game as the account extension only in
                    // debug builds.
                    if (KwaiGameConstant.DEBUG) {
                        account.setExtension(gameToken.toJSON());
                    }
                    response.setAccountModel(account);
                    response.setOpenId(gameToken.getOpenId());
                    // Inside a parasitic game the user info and token are not stored in
                    // KwaiUserDispatcher and the status is not set to LOGIN_SUCCESSED, but
                    // loginSuccess below still runs.
                    if (!MultiGame.getInstance().isInParasiticGame()) {
                        User user = UserInfoManager.queryUserInfo(gameToken.getGameId(), gameToken.getGameToken());
                        KwaiUserDispatcher.getInstance().handleUserInfo(user);
                        KwaiUserDispatcher.getInstance().handleGameToken(gameToken);
                        KwaiUserDispatcher.getInstance().setLoginStatusType(LoginStatusType.LOGIN_SUCCESSED);
                    }
                    KwaiUserDispatcher.getInstance().loginSuccess();

                    TaskDespatchManager.onLoginSuccess();
                    HashMap<String, String> login = new HashMap<>();
                    login.put("result", "1");
                    String loginType = "1";
                    // Statistics type is "1" for a normal login and "2" when the login came from a
                    // refresh token; the failure branch uses the same rule.
                    if (isLoginByRefreshToken) {
                        loginType = "2";
                    }
                    login.put("type", loginType);
                    Statics.logAllinLoginResult(login);
                } else {
                    Map<String, String> login = new HashMap<>();
                    login.put("result", "2010");
                    String loginType = "1";
                    if (isLoginByRefreshToken) {
                        loginType = "2";
                    }
                    login.put("type", loginType);
                    Statics.logAllinLoginResult(login);
                    KwaiUserDispatcher.getInstance().setLoginStatusType(LoginStatusType.NONE_LOGIN);
                    TaskDespatchManager.onLoginFail(2010, "");
                }
                // Runs on both branches, after the login state has been updated.
                PushImpl.reportToken();
                boolean success = gameToken.getResultCode() == 1;
                Flog.d("登录", "登入结束，是否成功:" + success + " 是否是切换帐号：" + isSwitchAccount);

                // Copies for capture by the anonymous Runnable; the listener call is deferred to
                // the UI thread, so parseLoginResult returns before the game is notified.
                LoginResponse finalModel = response;
                boolean finalIsSwitchAccount = isSwitchAccount;
                ThreadUtil.executeUI(new Runnable() {
                    @Override
                    public void run() {
                        // The confirmation dialog applies only when the global flag is on, outside
                        // the overseas environment, and when the app's channel is not "ks";
                        // otherwise the callback runs directly at the end.
                        if (GlobalData.isShowChannelLoginConfirmDialog() && !GlobalData.isOverseaEnv()
                                && !"ks".equals(DataUtil.getChannel())) {
                            try {
                                // Stored confirmations are a JSON object keyed by game id, with
                                // "true" for each game whose user already agreed; an empty value
                                // starts from an empty object.
                                String loginJson = DataUtil.getSPValue("KEY_CHANNEL_LOGIN_CONFIRM_INFO");
                                if (TextUtils.isEmpty(loginJson)) {
                                    loginJson = "{}";
                                }
                                final JSONObject json = new JSONObject(loginJson);

                                final String gameId = KwaiUserDispatcher.getInstance().getGameId();
                                // A game id already confirmed skips the dialog, so each game id
                                // sees it until the user agrees once.
                                if ("true".equalsIgnoreCase(json.optString(gameId))) {
                                    loginCallback(finalModel, finalIsSwitchAccount, gameToken);
                                    return;
                                }
                                Activity lastActivity = ActivityLifeCycleManager.getInstance().getLastActivity();
                                final RemindDialog remindDialog =
                                        PermissionRemindManager.getInstance().getPermissionRemindDialog(lastActivity);
                                // On agree, the login callback runs first and the confirmation is
                                // then saved, so later logins with this game id skip the dialog.
                                remindDialog.setNegativeClickHideDialog(true).setPositiveListener(new View.OnClickListener () {
                                    @Override
                                    public void onClick(View view) {
                                        HashMap<String, String> statisMap = new HashMap<>();
                                        statisMap.put("type", "agree");
                                        Statics.privacyDialogEvent("allin_sdk_privacylogin_policy_click", statisMap);

                                        loginCallback(finalModel, finalIsSwitchAccount, gameToken);
                                        try {
                                            json.put(gameId, "true");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        DataUtil.saveSPValue("KEY_CHANNEL_LOGIN_CONFIRM_INFO", json.toString());
                                    }
                                }).setNegativeListener(new View.OnClickListener () {
                                    @Override
                                    public void onClick(View v) {
                                        HashMap<String, String> statisMap = new HashMap<>();
                                        statisMap.put("type", "refuse");
                                        Statics.privacyDialogEvent("allin_sdk_privacylogin_policy_click", statisMap);

                                        PermissionRemindManager.getInstance().showConfirmDialog(lastActivity, remindDialog,
                                                true, new View.OnClickListener () {
                                                    @Override
                                                    public void onClick(View v) {
                                                        KwaiUserDispatcher.getInstance().logoff(null);
                                                    }
                                                });
                                    }
                                });
                                Statics.privacyDialogEvent("allin_sdk_privacylogin_policy_show", null);
                                // A protocol dialog is shown through its own method; any other
                                // RemindDialog is shown directly.
                                if (remindDialog instanceof PermissionProtocolDialog) {
                                    ((PermissionProtocolDialog) remindDialog).showDialogAfterProtocolCallback();
                                } else {
                                    remindDialog.show();
                                }

                                // Returns so the direct loginCallback below does not also run
                                // while the dialog is pending.
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        loginCallback(finalModel, finalIsSwitchAccount, gameToken);
                    }
                });

            } catch (Exception e) {
                Flog.d(TAG, "json error:" + gameToken.toJSON());
                Flog.logException(e);
                e.printStackTrace();
                onLoginFail(2008, "Server result JSON error");
                return null;
            }
        } else {
            // A null token, for example from a failed server reply, is reported as 2010.
            onLoginFail(2010, "result is null userInfo:" + gameToken);
            return null;
        }

        return response;

    }

    /**
     * Picks the listener call from the response: switch or login success when no certification is
     * needed, -100300101 when certification is needed, and otherwise onError with the token's own
     * code and message. Nothing is sent when no listener is registered.
     */
    private void loginCallback(LoginResponse response, boolean isSwitchAccount, GameToken gameToken) {
        if (KwaiUserDispatcher.getInstance().getListener() != null) {
            Flog.d("login", "call listener");
            if (response != null && !response.isNeedCertification()) {
                if (isSwitchAccount)
                    onSwitchSuccess(response.getAccountModel());
                else
                    onLoginSuccess(response.getAccountModel());
            } else if (response != null && response.isNeedCertification()) {
                // parseLoginResult always sets needCertification to false, so this branch is
                // reached only by responses built with it set elsewhere.
                KwaiUserDispatcher.getInstance().getListener().onError(-100300101, "you need certification");
            } else {
                KwaiUserDispatcher.getInstance().getListener().onError(gameToken.getResultCode(), gameToken.getErrorMsg());
            }
        }
    }

    private boolean needCertification(JSONObject object) {
        return false;
    }

    /**
     * Forwards the certification result on the UI thread, except in a parasitic game, where it is
     * only logged.
     */
    public void onCertificationCompletion(final int code, final String msg) {
        if (MultiGame.getInstance().isInParasiticGame()) {
            Flog.d(TAG, "onCertificationCompletion: isInParasiticGame");
            return;
        }
        Flog.d(TAG, "onCertificationCompletion: code: " + code + " msg: " + msg);
        ThreadUtil.executeUI(new Runnable() {
            @Override
            public void run() {
                AllInUserListener listener = KwaiUserDispatcher.getInstance().getListener();
                if (listener != null) {
                    listener.onCertificationCompletion(code, msg);
                }
            }
        });
    }

    /**
     * Clears the login status, tells TaskDespatchManager and logs the result, then posts onError
     * to the listener; the statistics result is remapped, 2007 or 2009 to "100" cancel, 1000 to
     * "101" network, and any other code such as 2010 kept as is with msg.
     */
    public void onLoginFail(final int code, final String msg) {
        KwaiUserDispatcher.getInstance().setLoginStatusType(LoginStatusType.NONE_LOGIN);
        TaskDespatchManager.onLoginFail(code, msg);
        if ((code == 2007) || (code == 2009)) {
            Map<String, String> finish = new HashMap<>();
            finish.put("result", "100");
            finish.put("error_msg", "cancel by user");
            Statics.logAllinLoginResult(finish);
        } else if (code == 1000) {
            Map<String, String> finish = new HashMap<>();
            finish.put("result", "101");
            finish.put("error_msg", "net work error");
            Statics.logAllinLoginResult(finish);
        } else {
            Map<String, String> finish = new HashMap<>();
            finish.put("result", String.valueOf(code));
            finish.put("error_msg", msg);
            Statics.logAllinLoginResult(finish);
        }
        ThreadUtil.executeUI(new Runnable() {
            @Override
            public void run() {
                AllInUserListener listener = KwaiUserDispatcher.getInstance().getListener();
                if (listener != null) {
                    listener.onError(code, msg);
                }
            }
        });
    }

    /**
     * Clears the login status and reports success before the listener runs. On the UI thread, user
     * info is cleaned even when no listener is set, and after onLogout when one is.
     */
    public void onLoginOut() {
        Check.write("{\"expect\":[\"logoff_success\"],"
            + "\"current\":\"logoff_success\",\"_method\":\"onLoginOut\","
            + "\"function\":\"logoff\",\"model\":\"登出\"}");
        KwaiUserDispatcher.getInstance().setLoginStatusType(LoginStatusType.NONE_LOGIN);
        Map<String, String> finish = new HashMap<>();
        finish.put("result", "1");
        SDKReport.report("allin_sdk_logout", finish);
        ThreadUtil.executeUI(new Runnable() {
            @Override
            public void run() {
                AllInUserListener listener = KwaiUserDispatcher.getInstance().getListener();
                if (listener != null) {
                    listener.onLogout();
                    SDKReport.report("allin_sdk_logout_call", null);
                }
                // Runs after onLogout, so the listener can still read the user info during its
                // callback.
                KwaiUserDispatcher.getInstance().cleanUserInfoWhenLogoff();
            }
        });

    }

    /**
     * Reports the failed logout with its code but leaves the login status unchanged.
     */
    public void onLoginOutFail(final int code, final String message) {
        Map<String, String> finish = new HashMap<>();
        finish.put("result", "" + code);
        finish.put("error_msg", message);
        SDKReport.report("allin_sdk_logout", finish);
        ThreadUtil.executeUI(new Runnable() {
            @Override
            public void run() {
                AllInUserListener listener = KwaiUserDispatcher.getInstance().getListener();
                if (listener != null) {
                    listener.onError(code, message);
                }
            }
        });

    }

    /**
     * Reports a successful account logoff and notifies the listener on the UI thread; it does not
     * change the login status or clean user info itself.
     */
    public void onLogoffAccount() {
        Map<String, String> finish = new HashMap<>();
        finish.put("result", "1");
        SDKReport.report("allin_sdk_logoff_account", finish);
        ThreadUtil.executeUI(new Runnable() {
            @Override
            public void run() {
                AllInUserListener listener = KwaiUserDispatcher.getInstance().getListener();
                if (listener != null) {
                    listener.onLogoffAccount();
                }

            }
        });
    }

    public void onLogoffAccountFail(final int code, final String message) {
        Map<String, String> finish = new HashMap<>();
        finish.put("result", "" + code);
        finish.put("error_msg", message);
        SDKReport.report("allin_sdk_logoff_account", finish);

        ThreadUtil.executeUI(new Runnable() {
            @Override
            public void run() {
                AllInUserListener listener = KwaiUserDispatcher.getInstance().getListener();
                if (listener != null) {
                    listener.onError(code, message);
                }

            }
        });
    }

    /**
     * 执行到登录成功环节
     */
    public void onLoginSuccess(final AccountModel account) {
        // Called directly, not posted, and it dereferences the listener without a check; reached
        // through loginCallback, it runs only after the listener was found non-null.
        Check.write("{\"expect\":[\"login_success\"]," + "\"current\":\"login_success\",\"_method\":\"onLoginSuccess\","
            + "\"function\":\"\",\"model\":\"登录\"}");
        KwaiUserDispatcher.getInstance().getListener().onSuccess(account);
    }

    public void onSwitchSuccess(AccountModel account) {
        // Same as onLoginSuccess for an account switch, with no Check record and no null check of
        // the listener.
        KwaiUserDispatcher.getInstance().getListener().onSwitchAccount(account);
    }

    /**
     * Reports the bind, then builds an account from the id and token the dispatcher holds now;
     * they are read on the calling thread before the UI post.
     */
    public void onBindSuccess() {
        Map<String, String> finish = new HashMap<>();
        finish.put("result", "1");
        SDKReport.report("allin_sdk_bind", finish);
        final AccountModel accountModel = new AccountModel();
        accountModel.setSdkUserId(KwaiUserDispatcher.getInstance().getGameId());
        accountModel.setSdkToken(KwaiUserDispatcher.getInstance().getGameToken());
        ThreadUtil.executeUI(new Runnable() {
            @Override
            public void run() {
                AllInUserListener listener = KwaiUserDispatcher.getInstance().getListener();
                if (listener != null) {
                    listener.onSuccess(accountModel);
                }

            }
        });

    }

    /**
     * Same result mapping as onLoginFail, except that 2009 is not treated as a cancel; it also
     * leaves the login status untouched.
     */
    public void onBindFail(final int code, final String message) {
        if (code == 2007) {
            Map<String, String> finish = new HashMap<>();
            finish.put("result", "100");
            finish.put("error_msg", "cancel by user");
            SDKReport.report("allin_sdk_bind", finish);
        } else if (code == 1000) {
            Map<String, String> finish = new HashMap<>();
            finish.put("result", "101");
            finish.put("error_msg", "net work error");
            SDKReport.report("allin_sdk_bind", finish);
        } else {
            Map<String, String> finish = new HashMap<>();
            finish.put("result", String.valueOf(code));
            finish.put("error_msg", message);
            SDKReport.report("allin_sdk_bind", finish);
        }
        ThreadUtil.executeUI(new Runnable() {
            @Override
            public void run() {
                AllInUserListener listener = KwaiUserDispatcher.getInstance().getListener();
                if (listener != null) {
                    listener.onError(code, message);
                }
            }
        });
    }


    /**
     * 实名接口、CP内实名回调
     *
     * @param code    code
     * @param message message
     */
    public void onRealNameResult(final int code, final String message) {
        // While a payment waits for real-name verification, the result goes to payment: code 0
        // retries the payment, and any other code fails it with 3022. The real-name listener is
        // not called in that case.
        if (KwaiPayDispatcher.getInstance().needRetry()) {
            if (code == 0) {
                KwaiPayDispatcher.getInstance().payRetry();
            } else {
                getInstance().onPayFail(3022, "pay fail:" + message);
            }
            return;
        }

        // Otherwise code 0 is a success and any other code is passed to the real-name listener's
        // onError.
        ThreadUtil.executeUI(new Runnable() {
            @Override
            public void run() {
                AllInRealNameListener realNameListener = KwaiUserDispatcher.getInstance().getRealNameListener();
                if (realNameListener != null) {
                    if (code == 0) {
                        realNameListener.onSuccess();
                    } else {
                        realNameListener.onError(code, message);
                    }
                }
            }
        });
    }

    /**
     * 实名查询接口回调
     *
     * @param code     code
     * @param jsonData jsonData
     */

    public void onQueryResult(final int code, final String jsonData) {
        // Code 0 hands jsonData to onQueryResult; for any other code, jsonData is passed as the
        // error message.
        ThreadUtil.executeUI(new Runnable() {
            @Override
            public void run() {
                AllInRealNameListener realNameListener = KwaiUserDispatcher.getInstance().getRealNameListener();
                if (realNameListener != null) {
                    if (code == 0) {
                        realNameListener.onQueryResult(jsonData);
                    } else {
                        realNameListener.onError(code, jsonData);
                    }
                }
            }
        });
    }

    /**
     * 支付接口
     */

    /**
     * @param extension 回调中透传回来的参数
     * @param payModel  支付信息参数
     * @param code      支付返回的code
     */
    public void checkOrderInfo(String channel, final int code, String extension, PayModel payModel) {
        // Logs pay result "2" first, with the order id wrapped as JSON; if building that fails,
        // the event is still logged without the extension.
        Map<String, String> event = new HashMap<>();
        event.put("result", String.valueOf(2));
        try {
            event.put("extension", new JSONObject().put("order_id", payModel.getOrderId()).toString());
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        Statics.logPayResult(event);
        // A null model or empty order id counts as a user cancel and skips the order query.
        final String orderId = payModel != null ? payModel.getOrderId() : "";
        if (TextUtils.isEmpty(orderId)) {
            onPayFail(code, "user cancel");
        } else {
            Map<String, String> eventChannle = new HashMap<>();
            eventChannle.put("result", String.valueOf(code));
            eventChannle.put("productId", payModel.getProductId());
            eventChannle.put("errorMsg", extension);
            Statics.logAllinPayEvent("allin_sdk_pay_channel_result", eventChannle);
            // The order query is started on a background thread; success or failure is then routed
            // to checkPayInfo or onPayFail with the channel's own code.
            ThreadUtil.execute(new Runnable() {
                @Override
                public void run() {
                    KwaiHttp.ins().create(QueryOrderRequest.class).requestQueryOrder(orderId,
                        MultiGame.getInstance().getCurrentParasiticAppId()).subscribe(new KwaiHttp.KwaiHttpSubscriber<QueryOrderBean>() {
                        @Override
                        public void onFailure(Exception e) {
                            onPayFail(code, "user cancel");
                        }

                        @Override
                        public void onResponse(QueryOrderBean body) {
                            // Status stays 0 when the body reports failure, has no data, is not
                            // valid JSON or has no "status" field; optInt gives 0 for a missing
                            // key, so all these cases count as a failure.
                            int status = 0;
                            if (body.isSuccess() && body.getData() != null) {
                                try {
                                    JSONObject jsonObject = new JSONObject(body.getData());
                                    status = jsonObject.optInt("status");
                                } catch (JSONException e) {
                                }
                            }
                            // 订单状态为 2、3、4 时按支付完成处理
                            if (status == 2 || status == 3 || status == 4) {
                                PayResultModel model = new PayResultModel();
                                model.setProductID(payModel.getProductId());
                                model.setProductName(payModel.getProductName());
                                model.setExtension(extension);
                                checkPayInfo(channel, extension, model);
                            } else {
                                onPayFail(code, "user cancel");
                            }
                        }
                    });
                }
            });
        }

    }

    /**
     * Finishes a payment: a null model is replaced by an empty one and its extension is
     * overwritten with the given one. It then logs result "1", notifies the pay listener on the UI
     * thread and reports the monitor event.
     */
    public void checkPayInfo(String OrderId, String extension, final PayResultModel payModel) {
        Check.write("{\"expect\":[\"pay_finish\"]," + "\"current\":\"pay_finish\",\"_method\":\"checkPayInfo\","
            + "\"function\":\"pay\",\"model\":\"支付\"}");
        final PayResultModel model = payModel == null ? new PayResultModel() : payModel;
        model.setExtension(extension);
        Map<String, String> finish = new HashMap<>();
        finish.put("result", "1");
        finish.put("extension", model.toJSON());
        Statics.logPayResult(finish);
        ThreadUtil.executeUI(new Runnable() {
            @Override
            public void run() {
                AllInPayListener listener = KwaiPayDispatcher.getInstance().getListener();
                if (listener != null) {
                    listener.finish(model);
                }
            }
        });
        // Runs after the UI post, so the event may be reported before the listener's finish has
        // run.
        reportPayEvent(OrderId, extension);
    }

    /**
     * On the UI thread, 3023 starts real-name registration instead of failing the payment, and
     * keeps the retry state. Every other code clears the retry state and calls the listener's
     * onError.
     */
    public void onPayFail(final int code, final String msg) {
        ThreadUtil.executeUI(new Runnable() {
            @Override
            public void run() {
                if (3023 == code) {
                    KwaiUserDispatcher.getInstance().realNameRegister(null);
                } else {
                    AllInPayListener listener;
                    KwaiPayDispatcher.getInstance().cleanRetry();
                    listener = KwaiPayDispatcher.getInstance().getListener();
                    if (listener != null) {
                        listener.onError(code, msg);
                    }
                }
            }
        });
        // Result remap for statistics: 3003 gives "100", 3020 and 1000 give "101", 3024 gives
        // "102", and any other code is kept with msg.
        if (3003 == code) {
            Map<String, String> finish = new HashMap<>();
            finish.put("result", "100");
            finish.put("error_msg", "cancel by user");
            Statics.logPayResult(finish);
        } else if (code == 3020 || code == 1000) {
            Map<String, String> finish = new HashMap<>();
            finish.put("result", "101");
            finish.put("error_msg", "cancel by user");
            Statics.logPayResult(finish);
        } else if (code == 3024) {
            Map<String, String> finish = new HashMap<>();
            finish.put("result", "102");
            finish.put("error_msg", "pay error exit");
            Statics.logPayResult(finish);
        } else {
            Map<String, String> finish = new HashMap<>();
            finish.put("result", String.valueOf(code));
            finish.put("error_msg", msg);
            Statics.logPayResult(finish);
        }
        // A second channel-result event is always logged, with the raw code and an empty product
        // id.
        Map<String, String> finish = new HashMap<>();
        finish.put("result", String.valueOf(code));
        finish.put("errorMsg", msg);
        finish.put("productId", "");
        Statics.logAllinPayEvent("allin_sdk_pay_channel_result", finish);
    }

    /**
     * @param payModel 支付信息参数
     * @param code     支付返回的code
     */
    public void checkOrderInfo(final int code, final PayModel payModel) {
        // Shortcut with an empty channel and extension; note that an empty extension later makes
        // reportPayEvent skip its event.
        checkOrderInfo("", code, "", payModel);
    }

    /**
     * A non-empty json is parsed and posted as a "pay_event" monitor event, followed by a
     * channel-result log. Invalid JSON throws before either happens, and the error is only
     * printed.
     */
    public void reportPayEvent(String OrderId, String json) {
        try {
            if (!TextUtils.isEmpty(json)) {
                KwaiEventCenter.getInstance().post(KwaiMonitorEvent.class).monitorEvent("pay_event",
                    new JSONObject(json));
                Statics.logAllinPayEvent("allin_sdk_pay_channel_result", null);
            } else {
                Flog.e(TAG, "reportPayEvent: " + "payJson: " + json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 内部提现接口
     */

    public void onCashCancel(final String result) {
        // Cash-out results are passed to the cash listener on the UI thread when one is set; the
        // Check record names "cash_cancel" as the current step.
        Check.write("{\"expect\":[\"cash_success\",\"cash_cancel\"],"
            + "\"current\":\"cash_cancel\",\"_method\":\"onCashCancel\","
            + "\"function\":\"\",\"model\":\"提现\"}");
        ThreadUtil.executeUI(new Runnable() {
            @Override
            public void run() {
                if (KwaiCashDispatcher.getInstance().getCashListener() != null) {
                    KwaiCashDispatcher.getInstance().getCashListener().onCashCancel(result);
                }
            }
        });

    }

    /**
     * Same as onCashCancel but for a success, recorded as "cash_success".
     */
    public void onCashSuccess(final String result) {
        Check.write("{\"expect\":[\"cash_success\",\"cash_cancel\"]," + "\"current\":\"cash_success\",\"_method\":\"onCashSuccess\","
            + "\"function\":\"\",\"model\":\"提现\"}");
        ThreadUtil.executeUI(new Runnable() {
            @Override
            public void run() {
                if (KwaiCashDispatcher.getInstance().getCashListener() != null) {
                    KwaiCashDispatcher.getInstance().getCashListener().onCashSuccess(result);
                }
            }
        });

    }

    /**
     * Same pattern for a failure, giving the code and message to onCashFailure.
     */
    public void onCashFail(final int code, final String msg) {
        Check.write("{\"expect\":[\"cash_success\",\"cash_cancel\"],"
            + "\"current\":\"cash_fail\",\"_method\":\"onCashFail\","
            + "\"function\":\"\",\"model\":\"提现\"}");
        ThreadUtil.executeUI(new Runnable() {
            @Override
            public void run() {
                if (KwaiCashDispatcher.getInstance().getCashListener() != null) {
                    KwaiCashDispatcher.getInstance().getCashListener().onCashFailure(code, msg);
                }
            }
        });

    }
}
