/*
 * Static helpers that give the Google channel code shared access to the app Context, config flags
 * and the logged-in user, and that turn raw login responses into GameLoginResponse objects. The
 * Context saved by setContext is static state shared by all callers: getErrorMsg reads it for
 * every localized string, and GoogleUser.logoff reads it to clear preferences, so
 * GoogleSDK.initSDK sets it before login can run. The allow flags read GlobalData properties, and
 * GoogleSDK uses them to decide which sub-login types to offer. The fixed-code getters return the
 * same numbers that getErrorMsg matches against.
 */
package com.kwai.google;

import android.content.Context;
import android.text.TextUtils;

import com.kwai.common.GlobalData;
import com.kwai.common.antiaddict.AddictionInfo;
import com.kwai.common.antiaddict.CertificationInfo;
import com.kwai.common.internal.config.CommonConfig;
import com.kwai.common.internal.config.ConfigTask;
import com.kwai.common.internal.manager.ResourceManager;
import com.kwai.common.login.GameLoginResponse;
import com.kwai.common.login.GameToken;
import com.kwai.common.login.KwaiTouristsUserInfo;
import com.kwai.common.plugins.router.KwaiUserDispatcher;
import com.kwai.common.user.User;
import com.kwai.common.utils.LanguageUtil;
import com.kwai.google.bean.login.BaseLoginResponse;

import java.util.Properties;

import org.json.JSONObject;

public class AllinApiProxy {

    /**
     * Null until setContext is called; getErrorMsg passes it straight to ResourceManager.
     */
    private static Context mContext;

    public static Context getContext() {
        return mContext;
    }

    public static void setContext(Context mContext) {
        AllinApiProxy.mContext = mContext;
    }

    public static boolean isBlackTag() {
        return CommonConfig.getInstance().isBlackTag();
    }

    public static boolean isChineseMainlandLanguage() {
        return LanguageUtil.isChineseMainland();
    }

    /**
     * Only a missing Properties object gives true. If properties exist but the key is absent,
     * Boolean.valueOf(null) gives false. Any value other than a case-insensitive "true" also gives
     * false, so "TRUE" enables and "yes" disables.
     */
    public static boolean isTouristAllow() {
        Properties properties = getProperties();
        // 未取到配置时默认为true
        return properties != null ? Boolean.valueOf(properties.getProperty(KwaiOverseaConstant.PARAM_NAME_TOURIST_ALLOW)) : true;
    }

    /**
     * Same default rule as isTouristAllow, applied to the Facebook key.
     */
    public static boolean isFacebookAllow() {
        Properties properties = getProperties();
        // 未取到配置时默认为true
        return properties != null ? Boolean.valueOf(properties.getProperty(KwaiOverseaConstant.PARAM_NAME_FACEBOOK_ALLOW)) : true;
    }

    /**
     * Same default rule as isTouristAllow, applied to the Google key.
     */
    public static boolean isGoogleAllow() {
        Properties properties = getProperties();
        // 未取到配置时默认为true
        return properties != null ? Boolean.valueOf(properties.getProperty(KwaiOverseaConstant.PARAM_NAME_GOOGLE_ALLOW)) : true;
    }

    private static Properties getProperties() {
        return GlobalData.getProperties();
    }

    public static boolean isCreateAccountForVisitor() {
        return ConfigTask.isCreateAccountForVisitor();
    }

    /**
     * Copies the result code and message, then builds a GameToken from the bean fields plus three
     * nested objects parsed from the raw JSON. Any exception is caught and printed, and the
     * response is still returned; fields set before the failure keep their values, but the token
     * is attached only at the very end.
     */
    public static GameLoginResponse toGameLoginResponse(BaseLoginResponse response) {
        GameLoginResponse serverResponse = new GameLoginResponse();
        try {
            serverResponse.setErrorCode(response.getResult());
            serverResponse.setErrorMsg(response.getError_msg());
            GameToken gameToken = new GameToken(response.getGame_id(), response.getGame_token(), response.getToken_sign(), response.isTourist(), false,
                    response.isLoginByRefreshToken(), response.isNew_user());
            gameToken.setResultCode(response.getResult());
            gameToken.setSubmitDelete(response.isIs_submit_delete());
            gameToken.setDeleteLastTime(response.getDelete_last_time());
            boolean isTouristWithAccount = response.isTouristWithAccount();
            gameToken.setTouristWithAccount(isTouristWithAccount);
            // The raw JSON is parsed again because addiction, certification and game_cloud_user
            // have no bean getters. optString returns an empty string for a missing key, so the
            // isEmpty checks below skip absent sections.
            JSONObject jsonObject = new JSONObject(response.getOriginJSON());
            String addiction = jsonObject.optString("addiction");
            if (!TextUtils.isEmpty(addiction)) {
                // Each nested value must itself be a JSON object string. If it is not, the
                // constructor throws, which skips every later section, the login type and
                // setGameToken.
                AddictionInfo addictionInfo = AddictionInfo.toAddictionInfo(new JSONObject(addiction));
                if (addictionInfo != null) {
                    gameToken.setAddictionInfo(addictionInfo);
                }
            }
            String certification = jsonObject.optString("certification");
            if (!TextUtils.isEmpty(certification)) {
                CertificationInfo certificationInfo = CertificationInfo.toCertificationInfo(new JSONObject(certification));
                if (certificationInfo != null) {
                    gameToken.setCertificationInfo(certificationInfo);
                }
            }
            String gameCloudUserJson = jsonObject.optString("game_cloud_user");
            if (!TextUtils.isEmpty(gameCloudUserJson)) {
                JSONObject jsonGameCloudUser = new JSONObject(gameCloudUserJson);
                // Missing user or password fields become empty strings rather than failing the
                // parse.
                String user = jsonGameCloudUser.optString("user", "");
                String password = jsonGameCloudUser.optString("password", "");
                KwaiTouristsUserInfo kwaiTouristsUserInfo = new KwaiTouristsUserInfo();
                kwaiTouristsUserInfo.setUser(user);
                kwaiTouristsUserInfo.setPassword(password);
                gameToken.setTouristsUserInfo(kwaiTouristsUserInfo);
            }
            // 登录类型
            gameToken.setLoginType(response.getLoginType());
            // The token is attached only after all parsing succeeds, so a failure anywhere above
            // leaves the response without a token.
            serverResponse.setGameToken(gameToken);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serverResponse;
    }

    /**
     * A non-empty server message always wins. Otherwise the code is mapped to a localized resource
     * string, and -1 returns an empty string. Unknown codes fall through to a formatted generic
     * message; for example, code 42 with an empty message gives the login_error text formatted
     * with "42".
     */
    public static String getErrorMsg(int errorCode, String error_msg) {
        if (!TextUtils.isEmpty(error_msg)) return error_msg;
        if (errorCode == -1000) {
            return ResourceManager.getString(getContext(), "kwai_oversea_opensdk_check_network");
        }
        if (errorCode == -1001) {
            return ResourceManager.getString(getContext(), "kwai_oversea_opensdk_http_error_param");
        }
        if (errorCode == -10002) {
            return ResourceManager.getString(getContext(), "kwai_oversea_opensdk_http_timeout");
        }
        // Zero is treated as a server error here. The server success code is 1 (see
        // getServerSuccessCode), which has no branch and would reach the generic message.
        if (errorCode == 0) {
            return ResourceManager.getString(getContext(), "kwai_oversea_opensdk_server_error");
        }
        if (errorCode == -1003) {
            return ResourceManager.getString(getContext(), "kwai_oversea_opensdk_no_token");
        }
        if (errorCode == -1004) {
            return ResourceManager.getString(getContext(), "kwai_oversea_opensdk_token_expired");
        }
        if (errorCode == 100200100) {
            return ResourceManager.getString(getContext(), "kwai_oversea_opensdk_server_error_param");
        }
        if (errorCode == 100200500) {
            return ResourceManager.getString(getContext(), "kwai_oversea_opensdk_server_inner_error");
        }
        if (errorCode == 100201000) {
            return ResourceManager.getString(getContext(), "kwai_oversea_opensdk_server_bind_error");
        }
        if (errorCode == 100201001) {
            return ResourceManager.getString(getContext(), "kwai_oversea_opensdk_server_login_expired");
        }

        if (errorCode == 100201101) {
            return ResourceManager.getString(getContext(), "kwai_oversea_opensdk_bind_fail_has_bind_ther_account");
        }
        if (errorCode == 100201102) {
            return ResourceManager.getString(getContext(), "kwai_oversea_opensdk_bind_fail_this_account_has_bind");
        }
        if (errorCode == 100202000) {
            return ResourceManager.getString(getContext(), "kwai_oversea_opensdk_login_user_error");
        }
        // Both 100202001 and the multi-login code 100201002 below map to the same expired-user
        // string.
        if (errorCode == 100202001) {
            return ResourceManager.getString(getContext(), "kwai_oversea_opensdk_login_user_expired");
        }
        if (errorCode == 100201116) {
            return ResourceManager.getString(getContext(), "kwai_oversea_opensdk_login_user_banned");
        }
        if (errorCode == 100201002) {
            return ResourceManager.getString(getContext(), "kwai_oversea_opensdk_login_user_expired");
        }
        if (errorCode == -1) {
            return "";
        }
        // The code is passed as a string argument to String.format on the resource text.
        return String.format(ResourceManager.getString(getContext(), "kwai_oversea_opensdk_login_error"), "" + errorCode);
    }

    public static User getLoginUser() {
        return KwaiUserDispatcher.getInstance().getUserInfo();
    }

    /**
     * Codes exposed to callers. Each of these four also has its own branch in getErrorMsg:
     * 100201002, -10002, -1001 and 100201116.
     */
    public static int getMultiLoginErrorCode() {
        return 100201002;
    }

    public static int getNetTimeOutCode() {
        return -10002;
    }

    public static int getParamErrorCode() {
        return -1001;
    }

    public static int getServerSuccessCode() {
        return 1;
    }

    public static String getTouristLoginType() {
        return "visitor";
    }

    public static int getUserBannedCode() {
        return 100201116;
    }
}
