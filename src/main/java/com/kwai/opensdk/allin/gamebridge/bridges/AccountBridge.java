/*
 * Connects game-side account requests, passed in as JSON, to AllInSDKClient, and sends answers
 * back through AllinBridge. Requests that finish later are answered from SDK callbacks. Each
 * callback looks up the pending request JSON in the inherited userListenerMap under a fixed key
 * such as "login" or "logout", sends the response, then removes that key. The single instance
 * shares two pieces of state, the current AccountModel and the isGaming flag. Login, switch,
 * logout and logoff callbacks write them, while getAccount and the anti-addiction delegate read
 * them. Anti-addiction updates and forced logouts are pushed to the game as unsolicited requests
 * rather than as responses.
 */
package com.kwai.opensdk.allin.gamebridge.bridges;

import android.app.Activity;
import android.text.TextUtils;

import com.kwai.common.ActivityLifeCycleManager;
import com.kwai.common.AllInExitListener;
import com.kwai.common.FeaturesListType;
import com.kwai.common.antiaddict.AddictionInfo;
import com.kwai.common.antiaddict.AllInAntiAddictDelegate;
import com.google.gson.Gson;
import com.kwai.common.internal.log.Flog;
import com.kwai.common.user.AllInUserInfoListener;
import com.kwai.common.user.AllInUserListener;
import com.kwai.common.user.User;
import com.kwai.common.user.UserType;
import com.kwai.common.user.account.AccountModel;
import com.kwai.common.user.account.BindResult;
import com.kwai.common.user.gift.KwaiGameActivitySwitchListener;
import com.kwai.common.user.gift.KwaiGameGiftActivityType;
import com.kwai.common.user.gift.KwaiGameGiftActivityTypeListener;
import com.kwai.opensdk.MultiGame;
import com.kwai.opensdk.allin.client.AllInSDKClient;
import com.kwai.opensdk.allin.client.AntiAddictClient;
import com.kwai.opensdk.allin.gamebridge.AllinBridge;
import com.kwai.opensdk.kwaigame.client.feedback.AllInFeedBackClient;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户账号相关接口
 */
public class AccountBridge extends BaseBridge {
    /**
     * Created eagerly when the class is loaded, so the constructor registers the anti-addiction
     * delegate as soon as the class is first touched.
     */
    private static AccountBridge INSTANCE = new AccountBridge();
    public static final String TAG = AccountBridge.class.getSimpleName();
    private AllInUserListener userListener;
    /**
     * Read by the anti-addiction delegate. It is set true after a login success, an account switch
     * or a getGameUser answer. It is set false only when a logout or logoff callback finds a
     * pending request.
     */
    private boolean isGaming = false;
    /**
     * Last account taken from a login or switch callback; null means no account, and getAccount
     * then returns empty defaults.
     */
    private AccountModel mAccountModel = null;

    public static AccountBridge getInstance() {
        return INSTANCE;
    }

    private AccountBridge() {
        // The delegate is built once per singleton and lets the anti-addiction client query and
        // change this bridge's state.
        AllInAntiAddictDelegate allInAntiAddictDelegate = new AllInAntiAddictDelegate() {
            @Override
            public boolean isGaming() {
                Flog.d(TAG, "isGaming: ");
                return isGaming;
            }

            @Override
            public void forceLogout() {
                Flog.d(TAG, "forceLogout......");
                // The model is cleared here and again inside the outer forceLogout; either path
                // leaves it null before the game is told.
                mAccountModel = null;

                AccountBridge.this.forceLogout(); // 给游戏回调给游戏
            }

            @Override
            public void didAddictInfoUpdate(AddictionInfo addictionInfo) {
                Flog.d(TAG, "didAddictInfoUpdate info = " + addictionInfo.toString());
                // The six fields are copied one by one. If any put throws, nothing is pushed, so
                // the game never sees a partial update.
                JSONObject data = new JSONObject();
                try {
                    data.put("status", addictionInfo.getStatus());
                    data.put("remindStatus", addictionInfo.getRemindStatus());
                    data.put("remindWay", addictionInfo.getRemindWay());
                    data.put("message", addictionInfo.getMessage());
                    data.put("interval", addictionInfo.getInterval());
                    data.put("gameTimeLeft", addictionInfo.getGameTimeLeft());
                    // Sent as a new request on the "Account" channel, not as a response, because
                    // no game request is waiting for it.
                    AllinBridge.getInstance().sendAllinRequest("Account", "onDidAddictInfoUpdate", data);

                } catch (JSONException e) {
                    Flog.d(TAG, "didAddictInfoUpdate data error!");
                    e.printStackTrace();
                }
            }
        };

        // Registration happens inside the private constructor, so it runs exactly once, when
        // INSTANCE is created.
        AntiAddictClient.setupAntiAddictDelegate(allInAntiAddictDelegate);
    }

    /**
     * Built on first use and then cached. login, logout and logoffAccount all pass this same
     * listener, so their callbacks share userListenerMap and the state fields.
     */
    public AllInUserListener getUserListener() {
        if (userListener == null) {
            userListener = new AllInUserListener() {
                @Override
                public void onSuccess(AccountModel accountModel) {
                    Flog.d(TAG, "userListener: onSuccess: ");
                    // A login result is used only if a "login" request is pending; otherwise the
                    // callback does nothing, and mAccountModel is not updated either.
                    JSONObject requestJSON = userListenerMap.get("login");
                    if (requestJSON != null) {
                        JSONObject loginRes = null, error = null;
                        if (accountModel != null) {
                            mAccountModel = accountModel;
                            try {
                                loginRes = new JSONObject();
                                JSONObject accountInfo = new JSONObject();
                                // accountInfo is attached before its fields are filled, so a
                                // failure while filling still leaves loginRes non-empty and no
                                // error is sent.
                                loginRes.put("accountInfo", accountInfo);
                                accountInfo.put("gameUserId", accountModel.getSdkUserId());
                                accountInfo.put("gameUserToken", accountModel.getSdkToken());
                                accountInfo.put("newUser", accountModel.isNewUser());
                                isGaming = true;
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // An error is produced when accountModel was null, leaving loginRes null.
                        // Example: onSuccess(null) sends msg "accountmodel info error!" with null
                        // data.
                        if (loginRes == null || loginRes.length() == 0) {
                            try {
                                error = new JSONObject();
                                error.put("msg", "accountmodel info error!");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // The pending key is removed after answering, so a second success callback
                        // for the same request is ignored.
                        AllinBridge.getInstance().sendAllinResponse(requestJSON, error, loginRes);
                        userListenerMap.remove("login");
                    }
                }

                @Override
                public void onBindResult(int code, BindResult bindResult) {
                    Flog.d(TAG, "userListener: onBindResult: " + code);
                    JSONObject requestJSON = userListenerMap.get("bindAccount");
                    if (requestJSON != null) {
                        JSONObject bindResultJSON = null, error = null;
                        if (bindResult != null) {
                            try {
                                // A non-zero code selects the error branch, which reports
                                // bindResult's own result code and message rather than the code
                                // argument. On success the whole BindResult is serialized with
                                // Gson and re-parsed into a JSONObject. When bindResult is null,
                                // both error and data stay null.
                                if (code != 0) {
                                    error = new JSONObject();
                                    error.put("code", bindResult.getResultCode());
                                    error.put("msg", bindResult.getMessage());
                                } else {
                                    bindResultJSON = new JSONObject();
                                    bindResultJSON.put("accountInfo", new JSONObject(new Gson().toJson(bindResult)));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        AllinBridge.getInstance().sendAllinResponse(requestJSON, error, bindResultJSON);
                        userListenerMap.remove("bindAccount");
                    }
                }

                @Override
                public void onUnBindResult(int code, BindResult bindResult) {
                    Flog.d(TAG, "userListener: onUnBindResult: " + code);
                    // Handles unbinding like onBindResult and answers the request pending under
                    // the same "bindAccount" key.
                    JSONObject requestJSON = userListenerMap.get("bindAccount");
                    if (requestJSON != null) {
                        JSONObject bindResultJSON = null, error = null;
                        if (bindResult != null) {
                            try {
                                if (code != 0) {
                                    error = new JSONObject();
                                    error.put("code", bindResult.getResultCode());
                                    error.put("msg", bindResult.getMessage());
                                } else {
                                    bindResultJSON = new JSONObject();
                                    bindResultJSON.put("accountInfo", new JSONObject(new Gson().toJson(bindResult)));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        AllinBridge.getInstance().sendAllinResponse(requestJSON, error, bindResultJSON);
                        userListenerMap.remove("bindAccount");
                    }
                }

                @Override
                public void onLogout() {
                    Flog.d(TAG, "userListener: onLogout: ");
                    JSONObject requestJSON = userListenerMap.get("logout");
                    // The account is cleared even when no "logout" request is pending, but
                    // isGaming is reset only when one is.
                    mAccountModel = null;
                    if (requestJSON != null) {
                        isGaming = false;
                        AllinBridge.getInstance().sendAllinResponse(requestJSON, null, new JSONObject());
                        userListenerMap.remove("logout");
                    }

                }

                @Override
                public void onLogoffAccount() {
                    Flog.d(TAG, "userListener: onLogoff: ");
                    mAccountModel = null;
                    // Same handling as onLogout, keyed by "logoffAccount"; the response carries an
                    // empty object and no error.
                    JSONObject requestJSON = userListenerMap.get("logoffAccount");
                    if (requestJSON != null) {
                        isGaming = false;
                        AllinBridge.getInstance().sendAllinResponse(requestJSON, null, new JSONObject());
                        userListenerMap.remove("logoffAccount");
                    }

                }

                @Override
                public void onSwitchAccount(AccountModel accountModel) {
                    Flog.d(TAG, "userListener: accountModel: ");
                    JSONObject requestJSON = userListenerMap.get("switchAccount");
                    // The stored model is replaced even if no "switchAccount" request is pending;
                    // a null model leaves the previous account in place.
                    if (accountModel != null) {
                        mAccountModel = accountModel;
                    }
                    if (requestJSON != null) {
                        JSONObject accountInfo = null;
                        if (accountModel != null) {
                            try {
                                accountInfo = new JSONObject();
                                accountInfo.put("accountInfo", new JSONObject(new Gson().toJson(accountModel)));
                                isGaming = true;
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // When accountModel is null, accountInfo stays null and the response goes
                        // out with neither data nor error.
                        AllinBridge.getInstance().sendAllinResponse(requestJSON, null, accountInfo);
                        userListenerMap.remove("switchAccount");
                    }
                }

                @Override
                @Deprecated
                public void onQueryResult(String result) {
                    Flog.d(TAG, "userListener: accountModel: " + result);
                }

                @Override
                public void onError(int code, String msg) {
                    Flog.d(TAG, "userListener: onError: code: " + code + "msg: " + msg);
                    // An error callback does not say which operation failed, so it answers one
                    // pending request, the entry returned by getTail, and leaves any other pending
                    // requests in the map.
                    if (userListenerMap.size() > 0) {
                        JSONObject error = new JSONObject();
                        try {
                            error.put("code", code);
                            error.put("msg", msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        //FIXME 这样做可能有严重BUG
                        Map.Entry<String, JSONObject> entry = getTail(userListenerMap);
                        if (entry != null) {
                            AllinBridge.getInstance().sendAllinResponse(entry.getValue(), error, null);
                            userListenerMap.remove(entry.getKey());
                        }
                    }
                }

                @Override
                public void onCertificationCompletion(int code, String msg) {
                    Flog.d(TAG, "onCertificationCompletion:  code = " + code + " msg = " + msg);
                    // Pushed to the game as an "onCertificationCompletion" request with the raw
                    // code and message; on a JSON failure nothing is sent.
                    JSONObject data = new JSONObject();
                    try {
                        data.put("code", code);
                        data.put("msg", msg);
                        AllinBridge.getInstance().sendAllinRequest("Account", "onCertificationCompletion", data);

                    } catch (JSONException e) {
                        Flog.d(TAG, "onCertificationCompletion data error!");
                        e.printStackTrace();
                    }
                }
            };
        }
        return userListener;
    }

    public void login(JSONObject data) {
        // optString yields "" for a missing key, so an absent or empty loginType takes the SDK's
        // default login; otherwise the first ';'-separated part chooses the method.
        String loginType = data.optString("loginType");
        if (TextUtils.isEmpty(loginType)) {
            Flog.d(TAG, "login without loginType!");
            AllInSDKClient.login(getUserListener());
        } else {
            Flog.d(TAG, "login loginType = " + loginType);
            UserType.Login login = getLoginType(loginType);
            AllInSDKClient.login(getUserListener(), login);
        }
    }

    /**
     * Maps the first ';'-separated token to a login method and falls back to CHANNEL. Examples:
     * "PHONE;x" gives PHONE, "KS" gives CHANNEL, "FOO" gives CHANNEL, and ";PHONE" splits into ""
     * and "PHONE", which also gives CHANNEL.
     */
    private UserType.Login getLoginType(String loginType) {
        UserType.Login login = UserType.Login.CHANNEL;
        String[] split = loginType.split(";");
        if (split.length > 0) {
            loginType = split[0];
        }
        if (loginType.equals("CHANNEL") || loginType.equals("KS")) {
            login = UserType.Login.CHANNEL;
        } else if (loginType.equals("PHONE")) {
            login = UserType.Login.PHONE;
        } else if (loginType.equals("VISITOR")) {
            login = UserType.Login.VISITOR;
        } else if (loginType.equals("STAND_ALONE")) {
            login = UserType.Login.STAND_ALONE;
        } else if (loginType.equals("QQ")) {
            login = UserType.Login.QQ;
        } else if (loginType.equals("WEIXIN")) {
            login = UserType.Login.WEIXIN;
        } else if (loginType.equals("QRCODE")) {
            login = UserType.Login.QRCODE;
        }
        return login;
    }

    /**
     * Uses the same loginType parsing as login. The outcome arrives through the shared listener's
     * onSwitchAccount, which answers the "switchAccount" request.
     */
    public void switchAccount(JSONObject data) {
        String loginType = data.optString("loginType");
        if (TextUtils.isEmpty(loginType)) {
            Flog.d(TAG, "switchAccount without loginType!");
            AllInSDKClient.switchLogin();
        } else {
            Flog.d(TAG, "switchAccount loginType = " + loginType);
            AllInSDKClient.switchLogin(getLoginType(loginType));
        }

    }

    public void bindAccount(JSONObject data) {
        String loginType = data.optString("loginType");
        if (TextUtils.isEmpty(loginType)) {
            Flog.d(TAG, "bindAccount without loginType!");
            AllInSDKClient.showAccountManager();
        } else {
            Flog.d(TAG, "bindAccount loginType = " + loginType);
            // Unlike login, the whole string goes to Enum.valueOf with no ';' split or fallback,
            // so it must exactly match a UserType.Login constant or IllegalArgumentException is
            // thrown.
            AllInSDKClient.bindUserAccount(UserType.Login.valueOf(loginType));
        }
    }

    public boolean showUserFeedback(JSONObject data) {
        Flog.d(TAG, "showUserFeedback");
        // The feedback feature is registered on every call with a fixed GAME_USER_ID of "0". This
        // map is separate from the cookies that are passed on to the feedback screen.
        HashMap<String, String> cookies = new HashMap<>();
        cookies.put("GAME_USER_ID","0");
        AllInSDKClient.registerFeatures(FeaturesListType.FEED_BACK,cookies);
        HashMap<String, String> cookie = new HashMap<>();

        // A null argument is treated as an empty request, so the screen opens with no cookies.
        if (data == null) {
            data = new JSONObject();
        }

        try {
            JSONObject jsonObject = data.optJSONObject("cookies");
            if (jsonObject != null) {
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // Every value is flattened with toString, so nested objects and numbers arrive
                    // as their JSON text. A failure partway through keeps the cookies copied so
                    // far.
                    cookie.put(key, jsonObject.opt(key).toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Uses the most recently tracked activity; the result of showUserFeedback is returned to
        // the caller unchanged.
        Activity lastActivity = ActivityLifeCycleManager.getInstance().getLastActivity();
        return AllInFeedBackClient.showUserFeedback(lastActivity, cookie);
    }

    public void showFloat(JSONObject data) {
        Flog.d(TAG, "showFloat");
        String floatState = data.optString("floatState");
        Activity lastActivity = ActivityLifeCycleManager.getInstance().getLastActivity();
        // Nothing happens if there is no live activity or if floatState is not exactly "SHOW",
        // "HIDE" or "CLOSE"; CLOSE itself needs no activity but still sits behind this check.
        if (lastActivity != null && !lastActivity.isFinishing()) {
            if ("SHOW".equals(floatState)) {
                AllInSDKClient.showFloat(lastActivity);
            } else if ("HIDE".equals(floatState)) {
                AllInSDKClient.hideFloat(lastActivity);
            } else if ("CLOSE".equals(floatState)) {
                AllInSDKClient.closeFloat();
            }
        }
    }

    /**
     * Answers synchronously from the cached model rather than asking the SDK. When logged out it
     * returns empty id and token, newUser false, and bindType is always "".
     */
    public JSONObject getAccount(JSONObject data) {
        Flog.d(TAG, "getAccount");
        JSONObject accountInfo = new JSONObject();
        try {
            if (mAccountModel != null) {
                accountInfo.put("gameUserId", mAccountModel.getSdkUserId());
                accountInfo.put("gameUserToken", mAccountModel.getSdkToken());
                accountInfo.put("newUser", mAccountModel.isNewUser());
                accountInfo.put("bindType", "");
            } else {
                accountInfo.put("gameUserId", "");
                accountInfo.put("gameUserToken", "");
                accountInfo.put("newUser", false);
                accountInfo.put("bindType", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return accountInfo;
    }

    public void getGameUser(JSONObject data) {
        // A new listener is made per call, but it answers whichever request is pending under
        // "getGameUser" and then removes it, so overlapping calls share one slot.
        final AllInUserInfoListener allInUserInfoListener = new AllInUserInfoListener() {
            @Override
            public void onResult(User user) {
                JSONObject requestJSON = userListenerMap.get("getGameUser");
                if (requestJSON != null) {
                    JSONObject userInfo = new JSONObject();
                    try {
                        JSONObject userInfoJSON = new JSONObject();
                        userInfoJSON.put("gameUserId", user.gameId);
                        userInfoJSON.put("uid", user.uid);
                        userInfoJSON.put("userName", user.userName);
                        userInfoJSON.put("unionID", user.unionID);
                        userInfoJSON.put("userHead", user.userHeader);
                        userInfoJSON.put("userGender", user.userGender);
                        userInfoJSON.put("userCity", user.userCity);
                        userInfoJSON.put("anonymous", user.anonymous);
                        userInfoJSON.put("certificated", user.certificated);
                        userInfoJSON.put("adult", user.adult);
                        userInfoJSON.put("ksOpenId", user.ksOpenId);
                        userInfoJSON.put("banStatus", user.banStatus);
                        userInfoJSON.put("bindChannel", user.bind_channel);
                        userInfo.put("userInfo", userInfoJSON);
                        // A successful user query also marks the session as gaming for the
                        // anti-addiction delegate.
                        isGaming = true;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    AllinBridge.getInstance().sendAllinResponse(requestJSON, null, userInfo);
                    userListenerMap.remove("getGameUser");
                }

            }
        };
        AllInSDKClient.getUserInfo(allInUserInfoListener);
    }

    public void logout(JSONObject data) {
        Flog.d(TAG, "logout");
        // Uses the shared listener; the outcome comes back through its callbacks, which answer the
        // pending "logout" request.
        AllInSDKClient.logoff(getUserListener());
    }

    /**
     * Clears the account and pushes "forceLogout" to the game. It is called from the
     * anti-addiction delegate as well as being public.
     */
    public void forceLogout() {
        Flog.d(TAG, "forceLogout");
        mAccountModel = null;
        String gameType;
        // A parasitic sub-game receives the event on the "SubGame" channel; otherwise it goes to
        // "Account".
        if (MultiGame.getInstance().isInParasiticGame()) {
            gameType = "SubGame";
        } else {
            gameType = "Account";
        }
        AllinBridge.getInstance().sendAllinRequest(gameType, "forceLogout", new JSONObject());
    }

    public void showAccountCenter(JSONObject data) {
        Flog.d(TAG, "showAccountCenter");
        Activity lastActivity = ActivityLifeCycleManager.getInstance().getLastActivity();
        // With no tracked activity the call is silently skipped and no response is produced.
        if (lastActivity != null) {
            AllInSDKClient.showAccountCenter(lastActivity);
        }
    }

    public boolean isAccountManagerSupport(JSONObject data) {
        Flog.d(TAG, "isAccountManagerSupport");
        return AllInSDKClient.isAccountManagerSupport();
    }

    public void showAccountManager(JSONObject data) {
        Flog.d(TAG, "showAccountManager");
        AllInSDKClient.showAccountManager();
    }

    public void exitApp(JSONObject data) {
        Flog.d(TAG, "exitApp");
        // The exit type from the SDK is forwarded as "type" to the request pending under
        // "exitApp".
        AllInSDKClient.exitApp(new AllInExitListener() {
            @Override
            public void onExit(int type) {
                JSONObject requestJSON = userListenerMap.get("exitApp");
                if (requestJSON != null) {
                    JSONObject dataJSON = new JSONObject();
                    try {
                        dataJSON.put("type", type);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    AllinBridge.getInstance().sendAllinResponse(requestJSON, null, dataJSON);
                    userListenerMap.remove("exitApp");
                }
            }
        });
    }

    /**
     * Unlike the listener-based methods, this receives the request JSON directly and answers it
     * without userListenerMap.
     */
    public void getActivitySwitch(JSONObject data, final JSONObject requestJSON) {
        Flog.d(TAG, "getActivitySwitch");
        KwaiGameGiftActivityType activityType = null;
        String type = data.optString("activityType");
        // Only the BIND_PHONE type is recognised; any other string, including a missing one, is
        // answered at once with activitySwitch false.
        if (KwaiGameGiftActivityType.BIND_PHONE.toString().equals(type)) {
            activityType = KwaiGameGiftActivityType.BIND_PHONE;
        }
        final JSONObject responseData = new JSONObject();
        if (activityType != null) {
            AllInSDKClient.getActivitySwitch(activityType, new KwaiGameActivitySwitchListener() {
                @Override
                public void onResult(boolean activitySwitch) {
                    try {
                        responseData.put("activitySwitch", activitySwitch);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    AllinBridge.getInstance().sendAllinResponse(requestJSON, null, responseData);
                }
            });
        } else {
            try {
                responseData.put("activitySwitch", false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AllinBridge.getInstance().sendAllinResponse(requestJSON, null, responseData);
        }

    }

    /**
     * Same type check as getActivitySwitch. Supported types forward the SDK's code, message and
     * boolean result.
     */
    public void checkGiftActivityStatus(JSONObject data, final JSONObject requestJSON) {
        Flog.d(TAG, "checkGiftActivityStatus");
        KwaiGameGiftActivityType activityType = null;
        String type = data.optString("activityType");
        if (KwaiGameGiftActivityType.BIND_PHONE.toString().equals(type)) {
            activityType = KwaiGameGiftActivityType.BIND_PHONE;
        }
        final JSONObject responseData = new JSONObject();
        if (activityType != null) {
            AllInSDKClient.checkGiftActivityStatus(activityType, new KwaiGameGiftActivityTypeListener() {
                @Override
                public void onResult(int i, String s, boolean b) {
                    try {
                        responseData.put("code", i);
                        responseData.put("result", b);
                        responseData.put("message", s);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    AllinBridge.getInstance().sendAllinResponse(requestJSON, null, responseData);
                }
            });
        } else {
            try {
                // An unsupported type is answered at once with code -1000, result false and a
                // fixed message, and it is still sent as a success with no error object.
                responseData.put("code", -1000);
                responseData.put("result", false);
                responseData.put("message", "活动类型不支持");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AllinBridge.getInstance().sendAllinResponse(requestJSON, null, responseData);
        }
    }


    /**
     * Deletes the account rather than just logging out; the shared listener's onLogoffAccount
     * answers the pending "logoffAccount" request.
     */
    public void logoffAccount(JSONObject data) {
        Flog.d(TAG, "logoffAccount");
        AllInSDKClient.logoffAccount(getUserListener());
    }

}
