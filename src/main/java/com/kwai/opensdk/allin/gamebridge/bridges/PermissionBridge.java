/*
 * Connects the game to the SDK's privacy and permission features. Two setters install SDK
 * callbacks that forward events to the game as "Permission" requests: one fires when the user
 * agrees to the privacy policy, and one when a permission request is handed to the game. The other
 * two methods pass values through: a limit time in milliseconds, and a privacy protocol string to
 * show.
 */
package com.kwai.opensdk.allin.gamebridge.bridges;

import com.kwai.common.GlobalData;
import com.kwai.common.internal.log.Flog;
import com.kwai.common.permission.PermissionLimitManager;
import com.kwai.common.permission.PermissionRemindManager;
import com.kwai.opensdk.allin.client.AllInSDKClient;
import com.kwai.opensdk.allin.gamebridge.AllinBridge;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PermissionBridge extends BaseBridge {

    private final String TAG = PermissionBridge.class.getSimpleName();
    private static PermissionBridge INSTANCE = new PermissionBridge();

    public static PermissionBridge getInstance() {
        return INSTANCE;
    }

    private PermissionBridge() {
    }

    /**
     * The listener is installed on the main activity's UI thread, so installation may happen after
     * this method returns. Without a main activity nothing is installed, and the game is never
     * told of the agreement.
     */
    public void setPolicyPermissionListener(JSONObject pData) {
        Flog.d(TAG, "setPolicyPermissionListener");
        if (GlobalData.getMainActivity() != null) {
            GlobalData.getMainActivity()
                    .runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AllInSDKClient.setPermissionListener(
                                    new PermissionRemindManager.PermissionAgreeClickListener() {
                                        @Override
                                        public void onAgree() {
                                            // Agreement carries no data, so an empty object is
                                            // sent.
                                            AllinBridge.getInstance()
                                                    .sendAllinRequest(
                                                            "Permission",
                                                            "onPolicyPermissionAgreeCallback",
                                                            new JSONObject());
                                        }
                                    });
                        }
                    });
        } else {
            Flog.d(TAG, "setPolicyPermissionListener fail mainactivity error!");
        }
    }

    /**
     * Replaces the SDK's permission proxy with one that forwards each request code and its
     * permission names to the game. For example, code 100 with the camera permission becomes
     * {"requestCode":100,"permissions":["android.permission.CAMERA"]}.
     */
    public void setPermissionProxyListener(JSONObject pData) {
        Flog.d(TAG, "setPermissionProxyListener");
        PermissionLimitManager.getInstance()
                .setPermissionProxyListener(
                        new PermissionLimitManager.PermissionProxyListener() {
                            @Override
                            public void proxyPermission(int requestCode, String[] permissions) {
                                JSONObject data = new JSONObject();
                                try {
                                    data.put("requestCode", requestCode);
                                    // The names are wrapped in a JSONArray so they arrive as a
                                    // JSON list. If building the JSON throws, nothing is sent.
                                    data.put("permissions", new JSONArray(Arrays.asList(permissions)));
                                    AllinBridge.getInstance()
                                            .sendAllinRequest(
                                                    "Permission", "onPermissionProxyCallback", data);
                                    Flog.d(TAG, "onPermissionProxyCallback");
                                } catch (JSONException e) {
                                    Flog.d(TAG, "onPermissionProxyCallback data error!");
                                    e.printStackTrace();
                                }
                            }
                        });
    }

    /**
     * A null pData is logged and ignored. A missing or non-numeric limitTime falls back to the
     * default.
     */
    public void setPermissionLimitTime(JSONObject pData) {
        Flog.d(TAG, "setPermissionLimitTime data = " + pData);
        if (pData == null) {
            Flog.d(TAG, "setPermissionLimitTime data error!");
            return;
        }
        // default limit: 48 hours in milliseconds
        long limitTime = pData.optLong("limitTime", 172800000L);
        PermissionLimitManager.getInstance().setPermissionLimitTime(limitTime);
    }

    /**
     * A missing protocol key passes an empty string to the SDK, because optString returns one in
     * that case.
     */
    public void showPrivacyProtocol(JSONObject ppdata) {
        String privacy = ppdata.optString("protocol");
        Flog.d(TAG, "showPrivacyProtocol:" + privacy);
        AllInSDKClient.showPrivacyProtocol(privacy);
    }
}
