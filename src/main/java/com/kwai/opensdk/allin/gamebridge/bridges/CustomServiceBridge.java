/*
 * Exposes the feedback and custom-service features of AllInFeedBackClient. The service and
 * feedback pages open on GlobalData's main activity; when that is null, the request is skipped and
 * only a log line is written. register and showUserFeedback both copy the values of an "exParams"
 * object into a string map before calling the client.
 */
package com.kwai.opensdk.allin.gamebridge.bridges;

import com.kwai.common.FeaturesListType;
import com.kwai.common.GlobalData;
import com.kwai.common.internal.log.Flog;
import com.kwai.opensdk.allin.client.AllInSDKClient;
import com.kwai.opensdk.kwaigame.client.feedback.AllInFeedBackClient;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class CustomServiceBridge extends BaseBridge {
    private final String TAG = CustomServiceBridge.class.getSimpleName();
    private static CustomServiceBridge INSTANCE = new CustomServiceBridge();

    private CustomServiceBridge() {
    }

    public static CustomServiceBridge getInstance() {
        return INSTANCE;
    }

    public boolean isSupportCustomServicePage(JSONObject jsonData) {
        Flog.d(TAG, "isSupportCustomServicePage");
        // The argument is not read; the answer comes straight from AllInFeedBackClient.
        return AllInFeedBackClient.isSupportCustomServicePage();
    }

    public void showCustomServicePage(JSONObject jsonData) {
        Flog.d(TAG, "isSupportCustomServicePage");

        if (GlobalData.getMainActivity() != null) {
            AllInFeedBackClient.showCustomServicePage(GlobalData.getMainActivity());
        } else {
            Flog.d(TAG, "isSupportCustomServicePage activity error!");
        }
    }

    public void register(JSONObject jsonData) {
        Flog.d(TAG, "register");


        Map<String, String> param = new HashMap<>();
        // A null or empty request still registers, using an empty map.
        if (jsonData == null || jsonData.length() <= 0) {
            AllInFeedBackClient.register(param);
            return;
        }

        try {
            // getJSONObject throws when "exParams" is missing or not an object. The catch only
            // logs, so registration still happens. If a read fails partway, entries copied before
            // the failure are kept. For example, {"exParams":{"a":"1"}} registers {a=1}.
            JSONObject jsonObject = jsonData.getJSONObject("exParams");
            if (jsonObject != null && jsonObject.length() > 0) {
                Iterator<String> keys = jsonObject.keys();

                while (keys.hasNext()) {
                    String key = keys.next();
                    param.put(key, jsonObject.getString(key));
                }
            }
        } catch (Exception e) {
            Flog.d(TAG, "register data error!");
        }

        AllInFeedBackClient.register(param);
    }

    public void showUserFeedback(JSONObject jsonData) {
        Flog.d(TAG, "showUserFeedback");
        if (GlobalData.getMainActivity() != null) {
            HashMap<String, String> featureParam = new HashMap<>();
            // The FEED_BACK feature is registered with GAME_USER_ID "0" before every opening of
            // the page.
            featureParam.put("GAME_USER_ID", "0");
            AllInSDKClient.registerFeatures(FeaturesListType.FEED_BACK, featureParam);

            Map<String, String> feedbackParam = new HashMap<>();
            // Copies "exParams" the same way register does, so a malformed request opens the page
            // with an empty or partial map.
            if (jsonData != null && jsonData.length() > 0) {
                try {
                    JSONObject jsonObject = jsonData.getJSONObject("exParams");
                    if (jsonObject != null && jsonObject.length() > 0) {
                        Iterator<String> keys = jsonObject.keys();

                        while (keys.hasNext()) {
                            String key = keys.next();
                            feedbackParam.put(key, jsonObject.getString(key));
                        }
                    }
                } catch (Exception e) {
                    Flog.d(TAG, "showUserFeedback data error!");
                }
            }

            AllInFeedBackClient.showUserFeedback(GlobalData.getMainActivity(), feedbackParam);
        } else {
            Flog.d(TAG, "showUserFeedback activity error!");
        }
    }
}
