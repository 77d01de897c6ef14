package com.kwai.common.push;

import com.kwai.common.KwaiGameConstant;
import com.kwai.common.internal.log.Flog;
import com.kwai.common.internal.net.OkHttpManager;
import com.kwai.common.plugins.IPlugin;
import com.kwai.common.plugins.router.KwaiUserDispatcher;
import com.kwai.common.utils.DataUtil;
import com.kwai.common.utils.ThreadUtil;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Push facade over Push.mPush, and the push registration of the logged-in game user.
 */
public class PushImpl implements IPlugin {
    private static final String TAG = "PushImpl";

    public static void registerPush(AllInPushListener listener) {
        if (Push.mPush != null) {
            Push.mPush.registerPushListenerImpl(listener);
        }
    }

    public static void unRegisterPush() {
        if (Push.mPush != null) {
            Push.mPush.unRegisterPushCallListenerImpl();
        }
    }

    /** Registers this device for the logged-in game user's pushes. */
    public static void reportToken() {
        final String gameId = KwaiUserDispatcher.getInstance().getGameId();
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                Request request = OkHttpManager.getDefaultRequestBuild()
                        .url(KwaiGameConstant.getPushUrl(KwaiGameConstant.PUSH_REGISTER))
                        .post(new FormBody.Builder().add("app_id", DataUtil.getAppId()).add("game_id", gameId)
                                .add("push_token", DataUtil.getDeviceId()).build())
                        .build();
                try (Response response = OkHttpManager.getOkHttpClient(null).newCall(request).execute()) {
                    Flog.d(TAG, "reportToken: " + response.code());
                } catch (Exception e) {
                    Flog.e(TAG, "reportToken: " + e.getMessage());
                }
            }
        });
    }
}
