/*
 * Wraps the active Push so that the game's listener is reached through a dynamic proxy. Every
 * callback is passed on unchanged, and onTokenAvailable also stores the token and reports it.
 * reportToken posts the app id, the logged-in user's game id and that token to the push register
 * URL on a ThreadUtil worker, so it needs both a token and a login. Calling it again after login
 * sends a token that arrived earlier.
 */
package com.kwai.common.push;

import com.kwai.common.KwaiGameConstant;
import com.kwai.common.internal.log.Flog;
import com.kwai.common.internal.net.OkHttpManager;
import com.kwai.common.plugins.IPlugin;
import com.kwai.common.plugins.router.KwaiUserDispatcher;
import com.kwai.common.utils.DataUtil;
import com.kwai.common.utils.ThreadUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Push facade over Push.mPush, and the push registration of the logged-in game user.
 */
public class PushImpl implements IPlugin {
    private static final String TAG = "PushImpl";

    /** The token the push provider handed on, reported for the logged-in user. */
    private static volatile String sToken;

    /** The listener gets every push event; a token that comes is kept and reported as well. */
    public static void registerPush(final AllInPushListener listener) {
        if (Push.mPush != null) {
            // A null listener is passed on as null instead of being wrapped, so no token is
            // captured from later callbacks.
            Push.mPush.registerPushListenerImpl(listener == null ? null : (AllInPushListener) Proxy.newProxyInstance(
                    AllInPushListener.class.getClassLoader(), new Class<?>[]{AllInPushListener.class},
                    new InvocationHandler() {
                        @Override
                        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                            if ("onTokenAvailable".equals(method.getName())) {
                                // Argument 1 is the token; argument 0 is the push name.
                                sToken = (String) args[1];
                                reportToken();
                            }
                            // Forwards the original arguments unchanged; Object methods such as
                            // toString and hashCode also arrive here and run on the game's
                            // listener.
                            return method.invoke(listener, args);
                        }
                    }));
        }
    }

    public static void unRegisterPush() {
        if (Push.mPush != null) {
            Push.mPush.unRegisterPushCallListenerImpl();
        }
    }

    /** Registers the push token for the logged-in game user's pushes; nothing without both. */
    public static void reportToken() {
        final String gameId = KwaiUserDispatcher.getInstance().getGameId();
        final String token = sToken;
        // getGameId returns an empty string when logged out, so the empty check serves as the
        // login test.
        if (token == null || gameId.isEmpty()) {
            return;
        }
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                Request request = OkHttpManager.getDefaultRequestBuild()
                        .url(KwaiGameConstant.getPushUrl(KwaiGameConstant.PUSH_REGISTER))
                        .post(new FormBody.Builder().add("app_id", DataUtil.getAppId()).add("game_id", gameId)
                                .add("push_token", token).build())
                        .build();
                // try-with-resources closes the response; a failure is only logged and is not
                // retried.
                try (Response response = OkHttpManager.getOkHttpClient(null).newCall(request).execute()) {
                    Flog.d(TAG, "reportToken: " + response.code());
                } catch (Exception e) {
                    Flog.e(TAG, "reportToken: " + e.getMessage());
                }
            }
        });
    }
}
