/*
 * Reports overseas Google and Facebook login analytics events through
 * Statics.logAllinLoginShowOrClickEvent. A missing parameter map is replaced with an empty one,
 * and the auth-result and server-login helpers add the current login traceId before choosing the
 * event name from the login type. Login types other than GOOGLE and FACEBOOK log nothing in those
 * helpers.
 */
package com.kwai.google.report;

import android.text.TextUtils;

import com.kwai.common.internal.report.Statics;
import com.kwai.common.pay.TraceIdManager;
import com.kwai.opensdk.allin.login.KwaiLoginType;

import java.util.HashMap;

public class OverseaStatics {

    private static final String TAG = "OverseaStatics";

    public static final String ALLIN_GOOGLE_LOGIN_CLICK = "allin_sdk_google_login_click";
    public static final String ALLIN_GOOGLE_LOGIN_AUTH_RESULT = "allin_sdk_google_login_auth_result";
    public static final String ALLIN_GOOGLE_SERVER_LOGIN = "allin_sdk_google_server_login";
    public static final String ALLIN_GOOGLE_SERVER_LOGIN_RESULT = "allin_sdk_google_server_login_result";

    public static final String ALLIN_FACEBOOK_LOGIN_CLICK = "allin_sdk_facebook_login_click";
    public static final String ALLIN_FACEBOOK_LOGIN_AUTH_RESULT = "allin_sdk_facebook_login_auth_result";
    public static final String ALLIN_FACEBOOK_SERVER_LOGIN = "allin_sdk_facebook_server_login";
    public static final String ALLIN_FACEBOOK_SERVER_LOGIN_RESULT = "allin_sdk_facebook_server_login_result";

    /**
     * Generic entry point: a null or empty event name is dropped silently, and a null map becomes
     * empty so the logger always gets a map.
     */
    public static void overseaReport(String event, HashMap<String, String> params) {
        if (TextUtils.isEmpty(event)) {
            return;
        }
        if (params == null) {
            params = new HashMap<>();
        }
        Statics.logAllinLoginShowOrClickEvent(event, params);
    }

    public static void overseaThirdLoginResult(KwaiLoginType loginType, HashMap<String, String> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        // The traceId is written into the caller's own map when one is passed, so that map changes
        // even if the login type matches neither branch below.
        params.put("traceId", TraceIdManager.getInstance().getLoginTraceId());
        if (loginType == KwaiLoginType.GOOGLE) {
            Statics.logAllinLoginShowOrClickEvent(ALLIN_GOOGLE_LOGIN_AUTH_RESULT, params);
        } else if (loginType == KwaiLoginType.FACEBOOK) {
            Statics.logAllinLoginShowOrClickEvent(ALLIN_FACEBOOK_LOGIN_AUTH_RESULT, params);
        }
    }

    /**
     * Builds a fresh map holding only traceId; for example, overseaServerLogin(FACEBOOK) logs
     * allin_sdk_facebook_server_login with just {traceId}.
     */
    public static void overseaServerLogin(KwaiLoginType loginType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("traceId", TraceIdManager.getInstance().getLoginTraceId());
        if (loginType == KwaiLoginType.GOOGLE) {
            Statics.logAllinLoginShowOrClickEvent(ALLIN_GOOGLE_SERVER_LOGIN, params);
        } else if (loginType == KwaiLoginType.FACEBOOK) {
            Statics.logAllinLoginShowOrClickEvent(ALLIN_FACEBOOK_SERVER_LOGIN, params);
        }
    }

    /**
     * Same shape as overseaThirdLoginResult, but picks the server login result event names.
     */
    public static void overseaServerLoginResult(KwaiLoginType loginType, HashMap<String, String> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("traceId", TraceIdManager.getInstance().getLoginTraceId());
        if (loginType == KwaiLoginType.GOOGLE) {
            Statics.logAllinLoginShowOrClickEvent(ALLIN_GOOGLE_SERVER_LOGIN_RESULT, params);
        } else if (loginType == KwaiLoginType.FACEBOOK) {
            Statics.logAllinLoginShowOrClickEvent(ALLIN_FACEBOOK_SERVER_LOGIN_RESULT, params);
        }
    }
}
