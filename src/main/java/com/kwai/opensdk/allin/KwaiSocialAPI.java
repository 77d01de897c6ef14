/*
 * Posts the logged-in app id, game id and token, along with the requested game ids, to the open
 * URL on a worker thread. Each game-id-to-open-id pair in the reply is collected into a map, and
 * the map goes to the callback on the main thread. A result other than 1, a missing open_ids
 * object or any exception leaves the map empty instead of skipping the callback, so the callback
 * is posted once per call.
 */
package com.kwai.opensdk.allin;

import com.kwai.common.KwaiGameConstant;
import com.kwai.common.internal.log.Flog;
import com.kwai.common.internal.net.OkHttpManager;
import com.kwai.common.plugins.router.KwaiUserDispatcher;
import com.kwai.common.utils.DataUtil;
import com.kwai.common.utils.ThreadUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * The game's social calls to the SDK server.
 */
public class KwaiSocialAPI {
    private static final String TAG = "KwaiSocialAPI";

    public interface CallBack {
        void onResult(Map<String, String> gameIdToOpenId);
    }

    /**
     * Asks the server for the open ids of the comma-separated game ids, as the logged-in user sees
     * them; the callback gets the ids the server knows (none on failure), on the main thread.
     */
    public static void transformGameIds(final String gameIds, final CallBack callBack) {
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                // Created before the request so the success and failure paths post the same map;
                // it is filled only when the result is 1.
                final Map<String, String> openIds = new HashMap<>();
                Request request = OkHttpManager.getDefaultRequestBuild()
                        .url(KwaiGameConstant.getOpenUrl())
                        .post(new FormBody.Builder().add("app_id", DataUtil.getAppId())
                                .add("game_id", KwaiUserDispatcher.getInstance().getGameId())
                                .add("game_token", KwaiUserDispatcher.getInstance().getGameToken())
                                .add("game_ids", gameIds).build())
                        .build();
                // try-with-resources closes the response, and with it the body, on every path,
                // including a JSON parse failure.
                try (Response response = OkHttpManager.getOkHttpClient(null).newCall(request).execute()) {
                    JSONObject body = new JSONObject(response.body().string());
                    JSONObject ids = body.optJSONObject("open_ids");
                    if (body.optInt("result") == 1 && ids != null) {
                        for (Iterator<String> it = ids.keys(); it.hasNext(); ) {
                            String gameId = it.next();
                            // Each key comes from ids itself, so getString finds it; Android's
                            // org.json turns a non-string value into its text.
                            openIds.put(gameId, ids.getString(gameId));
                        }
                    } else {
                        Flog.e(TAG, "transformGameIds: " + body.optString("error_msg"));
                    }
                } catch (Exception e) {
                    Flog.e(TAG, "transformGameIds: " + e.getMessage());
                }
                ThreadUtil.executeUI(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onResult(openIds);
                    }
                });
            }
        });
    }
}
