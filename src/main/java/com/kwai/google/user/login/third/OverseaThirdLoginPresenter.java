/*
 * Runs a third-party platform login (Facebook or Google) and, for a LoginView host, then exchanges
 * the returned user id and access token with the game server. executeThirdLogin starts the
 * platform request, and its callback reports the outcome to statistics. It then either hands the
 * data to thirdLogin or, for any other FrameView, packs it into an Intent delivered through
 * onActivityResult with the caller's request code. thirdLogin picks facebookLogin or googleLogin
 * by channel string. Each posts the credentials over KwaiHttp and passes the server response,
 * tagged with the channel, to LoginView.parseLoginResponse. All methods are static and keep no
 * state between calls.
 */
package com.kwai.google.user.login.third;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.kwai.common.internal.log.Flog;
import com.kwai.common.internal.net.KwaiHttp;
import com.kwai.common.internal.view.FrameView;
import com.kwai.common.utils.DataUtil;
import com.kwai.google.AllinApiProxy;
import com.kwai.google.bean.third.ThirdLoginResponse;
import com.kwai.google.report.OverseaStatics;
import com.kwai.google.request.OverseaFacebookLoginRequest;
import com.kwai.google.request.OverseaGoogleLoginRequest;
import com.kwai.google.user.login.LoginView;
import com.kwai.opensdk.allin.login.KwaiLoginType;
import com.kwai.opensdk.platform.ILoginResponse;
import com.kwai.opensdk.platform.OverseaPlatformManager;
import com.kwai.opensdk.platform.ThirdLoginRequest;

import java.util.HashMap;

public class OverseaThirdLoginPresenter {

    private static final String TAG = "OverseaThirdLoginPresenter";

    /**
     * Convenience form that forwards with request code 0.
     */
    public static void executeThirdLogin(final FrameView frameView, final KwaiLoginType type,
            final String loginEvent) {
        executeThirdLogin(frameView, type, 0, loginEvent);
    }

    /**
     * requestCode is echoed back only on the paths for hosts that are not a LoginView, so callers
     * using onActivityResult can tell which request finished.
     */
    public static void executeThirdLogin(final FrameView frameView, final KwaiLoginType type,
            final int requestCode, final String loginEvent) {
        Flog.d(TAG, "executeThirdLogin KwaiLoginType:" + type);
        final ThirdLoginRequest request = new ThirdLoginRequest(type);
        // The platform login needs the host activity, which is taken from the frame view at call
        // time.
        request.setActivity(frameView.getActivity());
        OverseaPlatformManager.getInstance().execute(request, new ILoginResponse() {
            @Override
            public void onSuccess(String channel, Bundle data) {
                reportLoginSuccess(type);
                Flog.d(TAG, "executeThirdLogin login success channel:" + channel);
                // A LoginView goes straight on to the server login. A null bundle is replaced by
                // an empty one, so the getString reads in thirdLogin return null instead of
                // failing on a null bundle.
                if (frameView instanceof LoginView) {
                    thirdLogin((LoginView) frameView, channel, data != null ? data : new Bundle());
                } else {
                    // Other hosts get the raw platform data plus the channel and code 1 as a
                    // success marker, delivered as RESULT_OK.
                    Intent intent = new Intent();
                    if (data == null) {
                        data = new Bundle();
                    }
                    data.putString("channel", channel);
                    data.putInt("code", 1);
                    intent.putExtras(data);
                    frameView.onActivityResult(requestCode, Activity.RESULT_OK, intent);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                reportLoginFail(type, code, msg);
                Flog.e(TAG,
                        "executeThirdLogin login fail errCode:" + code
                                + " errMsg:" + msg);
                // On platform failure, a LoginView gets a response that carries the platform's
                // code and message. Other hosts get them as code and msg extras, still under
                // RESULT_OK. For example, code 5 arrives as extras code=5, so these hosts must
                // read code to tell failure from the success value 1.
                if (frameView instanceof LoginView) {
                    ThirdLoginResponse loginResponse = new ThirdLoginResponse();
                    loginResponse.setResult(code);
                    loginResponse.setError_msg(msg);
                    ((LoginView) frameView).parseLoginResponse(loginResponse);
                } else {
                    Intent intent = new Intent();
                    Bundle data = new Bundle();
                    data.putInt("code", code);
                    data.putString("msg", msg);
                    intent.putExtras(data);
                    frameView.onActivityResult(requestCode, Activity.RESULT_OK, intent);
                }
            }

            @Override
            public void onCancel(String channel) {
                // Cancellation is reported with the fixed code -5002 and a message that names the
                // channel, e.g. "user cancel google login".
                reportLoginFail(type, -5002, "user cancel " + channel + " login");
                Flog.d(TAG, "executeThirdLogin login cancel channel:" + channel);
                if (frameView instanceof LoginView) {
                    ThirdLoginResponse loginResponse = new ThirdLoginResponse();
                    loginResponse.setResult(-5002);
                    loginResponse.setError_msg("user cancel " + channel + " login");
                    ((LoginView) frameView).parseLoginResponse(loginResponse);
                } else {
                    // Other hosts receive RESULT_CANCELED with an empty Intent. A failure, by
                    // contrast, uses RESULT_OK.
                    Intent intent = new Intent();
                    frameView.onActivityResult(requestCode, Activity.RESULT_CANCELED, intent);
                }
            }
        });
    }

    /**
     * Reads user_id, access_token and userName from the platform bundle, so extInfo must be
     * non-null. Only the channels "facebook" and "google" trigger a server request. Any other
     * channel returns without notifying the view.
     */
    public static void thirdLogin(final LoginView frameView,
            final String channel, final Bundle extInfo) {
        Flog.d(TAG, "begin third server login:" + channel);
        final String userId = extInfo.getString("user_id");
        final String accessToken = extInfo.getString("access_token");
        final String userName = extInfo.getString("userName");
        Flog.d(TAG, "userId:" + userId);
        // Only whether the token is empty is logged, never its value.
        Flog.d(TAG, "accessToken:" + (TextUtils.isEmpty(accessToken) ? "empty" : "***"));
        Flog.d(TAG, "userName:" + userName);
        if ("facebook".equals(channel)) {
            facebookLogin(userId, accessToken, userName, frameView, channel);
        } else if ("google".equals(channel)) {
            googleLogin(userId, accessToken, userName, frameView, channel);
        }
    }

    private static void facebookLogin(String userId, String accessToken, String userName,
            final LoginView frameView, final String channel) {
        // The server-login attempt is counted before the request is sent, so it is counted even if
        // the request later fails.
        OverseaStatics.overseaServerLogin(KwaiLoginType.FACEBOOK);
        KwaiHttp.ins().create(OverseaFacebookLoginRequest.class).login(channel, DataUtil.getAppId(),
                userId, accessToken, userName).subscribe(new KwaiHttp.KwaiHttpSubscriber<ThirdLoginResponse>() {
            @Override
            public void onFailure(Exception e) {
                // Any transport failure is reported and shown to the view with the network timeout
                // code, whatever the actual exception was. The exception message goes only to
                // statistics and the log.
                reportServerLoginResult(KwaiLoginType.FACEBOOK, AllinApiProxy.getNetTimeOutCode(), e.getMessage());
                Flog.e(TAG, "third server login fail:" + e.getMessage());
                if (frameView != null) {
                    ThirdLoginResponse loginResponse = new ThirdLoginResponse();
                    loginResponse.setResult(AllinApiProxy.getNetTimeOutCode());
                    frameView.parseLoginResponse(loginResponse);
                }
            }

            @Override
            public void onResponse(ThirdLoginResponse loginResponse) {
                reportServerLoginResult(KwaiLoginType.FACEBOOK, loginResponse.getResult(),
                        loginResponse.getError_msg());
                Flog.d(TAG,
                        "third server login result:" + (new Gson()).toJson(loginResponse));
                if (frameView != null) {
                    // The channel string is stamped onto the server response so the view knows
                    // which login produced it.
                    loginResponse.setLoginType(channel);
                    frameView.parseLoginResponse(loginResponse);
                }
            }
        });
    }

    private static void googleLogin(String userId, String accessToken, String userName,
            final LoginView frameView, final String channel) {
        OverseaStatics.overseaServerLogin(KwaiLoginType.GOOGLE);
        // An empty Google token stops here with the parameter error code and never reaches the
        // network. The view is notified directly, without the null check that the async callbacks
        // use.
        if (TextUtils.isEmpty(accessToken)) {
            ThirdLoginResponse loginResponse = new ThirdLoginResponse();
            loginResponse.setResult(AllinApiProxy.getParamErrorCode());
            loginResponse.setError_msg("no webclient_id");
            frameView.parseLoginResponse(loginResponse);
            return;
        }
        KwaiHttp.ins().create(OverseaGoogleLoginRequest.class).login(channel, DataUtil.getAppId(),
                userId, accessToken, userName).subscribe(new KwaiHttp.KwaiHttpSubscriber<ThirdLoginResponse>() {
            @Override
            public void onFailure(Exception e) {
                // Same handling as the Facebook path: any exception maps to the network timeout
                // code.
                reportServerLoginResult(KwaiLoginType.GOOGLE, AllinApiProxy.getNetTimeOutCode(), e.getMessage());
                Flog.e(TAG, "third server login fail:" + e.getMessage());
                if (frameView != null) {
                    ThirdLoginResponse loginResponse = new ThirdLoginResponse();
                    loginResponse.setResult(AllinApiProxy.getNetTimeOutCode());
                    frameView.parseLoginResponse(loginResponse);
                }
            }

            @Override
            public void onResponse(ThirdLoginResponse loginResponse) {
                // Statistics get the server's own result code and message before the view handles
                // the response.
                reportServerLoginResult(KwaiLoginType.GOOGLE, loginResponse.getResult(),
                        loginResponse.getError_msg());
                Flog.d(TAG,
                        "third server login result:" + (new Gson().toJson(loginResponse)));
                if (frameView != null) {
                    loginResponse.setLoginType(channel);
                    frameView.parseLoginResponse(loginResponse);
                }
            }
        });
    }

    /**
     * A platform-level success is recorded as result "1", matching the code 1 given to hosts that
     * are not a LoginView.
     */
    private static void reportLoginSuccess(KwaiLoginType loginType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("result", "1");
        OverseaStatics.overseaThirdLoginResult(loginType, params);
    }

    /**
     * Failure statistics store the numeric code as a string alongside the message. For example,
     * -5002 becomes "-5002".
     */
    private static void reportLoginFail(KwaiLoginType loginType, int errCode, String errMsg) {
        HashMap<String, String> params = new HashMap<>();
        params.put("result", "" + errCode);
        params.put("errorMsg", errMsg);
        OverseaStatics.overseaThirdLoginResult(loginType, params);
    }

    /**
     * Same parameter shape as reportLoginFail, but recorded as a server-login result instead of a
     * platform one.
     */
    private static void reportServerLoginResult(KwaiLoginType loginType, int errCode, String errMsg) {
        HashMap<String, String> params = new HashMap<>();
        params.put("result", "" + errCode);
        params.put("errorMsg", errMsg);
        OverseaStatics.overseaServerLoginResult(loginType, params);
    }
}
