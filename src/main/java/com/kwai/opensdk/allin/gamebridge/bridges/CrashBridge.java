/*
 * Passes crash reports from the game to AllInSDKClient and sends crash-report parameters back
 * through AllinBridge under "Crash".
 */
package com.kwai.opensdk.allin.gamebridge.bridges;

import com.kwai.common.internal.log.Flog;
import com.kwai.common.internal.log.KwaiCrashReportParamsListener;
import com.kwai.opensdk.allin.client.AllInSDKClient;
import com.kwai.opensdk.allin.gamebridge.AllinBridge;

import org.json.JSONException;
import org.json.JSONObject;

public class CrashBridge extends BaseBridge {
    private final static String TAG = "CrashBridge";

    public void crashLogReport(JSONObject jsonData) { //crashType, errorType, errorMessage, errorStack
        Flog.d(TAG, "crashLogReport:" + jsonData.toString());

        // Missing fields become empty strings, so the SDK receives no null strings.
        String crashType = jsonData.optString("crashType", "");
        String errorType = jsonData.optString("errorType", "");
        String errorMessage = jsonData.optString("errorMessage", "");
        String errorStack = jsonData.optString("errorStack", "");
        AllInSDKClient.crashLogReport(crashType, errorType, errorMessage, errorStack);
    }

    public void registerCrashReportParamsListener(JSONObject jsonData) {
        Flog.d(TAG, "registerCrashReportParamsListener");
        // Each call registers a new listener. Each addReportParam call sends one key/value pair as
        // "OnCrashReportParamsCallback". The jsonData argument is not read.
        AllInSDKClient.registerCrashReportParamsListener(new KwaiCrashReportParamsListener() {
            @Override
            public void addReportParam(String key, String value) {
                JSONObject response = new JSONObject();
                try {
                    response.put("key", key);
                    response.put("value", value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AllinBridge.getInstance().sendAllinRequest("Crash", "OnCrashReportParamsCallback", response);
            }
        });
    }
}
