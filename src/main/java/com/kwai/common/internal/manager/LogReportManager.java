/*
 * Runs the whole upload on a ThreadUtil background task: it sends the app id, the flag name and a
 * snapshot of Flog.recentLines as a multipart form to the upload URL, reads the JSON reply, and
 * passes a code and message back through ThreadUtil.executeUI. Failures of any kind reach the
 * listener as code -1 rather than as an exception.
 */
package com.kwai.common.internal.manager;

import com.kwai.common.KwaiGameConstant;
import com.kwai.common.internal.log.Flog;
import com.kwai.common.internal.net.OkHttpManager;
import com.kwai.common.utils.DataUtil;
import com.kwai.common.utils.ThreadUtil;

import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads the SDK's recent log lines under a flag name the game chooses, so a problem can be
 * found on the server side.
 */
public class LogReportManager {

    public interface LogUploadListener {
        void onResult(int code, String message);
    }

    /** The result (1 = uploaded) arrives on the main thread. */
    public static void uploadLog(final String flagName, final LogUploadListener listener) {
        // The HTTP call blocks, so it runs off the caller's thread.
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                // Remains -1 unless the reply was parsed and its result field read.
                int code = -1;
                String message;
                // The log text is captured here, when the task runs, not when uploadLog was
                // called.
                RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("app_id", DataUtil.getAppId())
                        .addFormDataPart("flag_name", flagName)
                        .addFormDataPart("file", "sdk.log", RequestBody.create(MediaType.parse("text/plain"), Flog.recentLines()))
                        .build();
                Request request = OkHttpManager.getDefaultRequestBuild().url(KwaiGameConstant.getUploadUrl()).post(body).build();
                // try-with-resources closes the response even when reading or parsing the body
                // throws.
                try (Response response = OkHttpManager.getOkHttpClient(null).newCall(request).execute()) {
                    // A body that is not JSON throws here and ends in the catch below.
                    JSONObject json = new JSONObject(response.body().string());
                    code = json.optInt("result", -1);
                    // A server error_msg wins; otherwise the message follows the code, e.g. result
                    // 1 gives "upload success" and result 0 gives "upload fail".
                    message = json.optString("error_msg", code == 1 ? "upload success" : "upload fail");
                } catch (Exception e) {
                    message = "upload fail: " + e.getMessage();
                }
                // Copied into finals so the UI runnable can capture them.
                final int resultCode = code;
                final String resultMessage = message;
                ThreadUtil.executeUI(new Runnable() {
                    @Override
                    public void run() {
                        // A null listener is allowed; the upload still runs, its result is just
                        // dropped.
                        if (listener != null) {
                            listener.onResult(resultCode, resultMessage);
                        }
                    }
                });
            }
        });
    }
}
