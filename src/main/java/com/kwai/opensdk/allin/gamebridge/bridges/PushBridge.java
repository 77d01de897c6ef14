/*
 * Relays push-service events from PushImpl to the game side and exposes notification helpers to
 * it. A single AllInPushListener is created lazily by getPushListener and handed to PushImpl when
 * registerPush is called. After that, each push callback packs its arguments into a JSONObject and
 * forwards it through AllinBridge.sendAllinRequest, with module "Push" and the callback's own name
 * as the method. These events therefore reach the game as requests, not as replies to a game call.
 * The notification methods read their inputs from the incoming JSON or the global context and call
 * NotificationUtil directly.
 */
package com.kwai.opensdk.allin.gamebridge.bridges;

import android.content.Intent;

import com.kwai.common.GlobalData;
import com.kwai.common.internal.log.Flog;
import com.kwai.common.push.AllInPushListener;
import com.kwai.common.push.PushImpl;
import com.kwai.common.utils.NotificationUtil;
import com.kwai.opensdk.allin.gamebridge.AllinBridge;

import org.json.JSONException;
import org.json.JSONObject;

public class PushBridge extends BaseBridge {

    public PushBridge() {
    }

    /**
     * Holds the one listener instance. It stays null until the first getPushListener call, and
     * every later registerPush passes the same object.
     */
    private AllInPushListener pushListener = null;

    /**
     * Creates the listener on first use and returns the cached instance afterwards, so repeated
     * registration never builds a second listener.
     */
    private AllInPushListener getPushListener() {
        if (pushListener == null) {
            pushListener = new AllInPushListener() {

                // The pass-through and both notification callbacks send the same payload shape,
                // {"pushName": name, "content": message}. A JSONException from put is only
                // printed, and the object built so far is still sent.
                @Override
                public void onReceivePassThroughMessage(String pushName, String message) {
                    Flog.d(getTag(), "onReceivePassThroughMessage:" + pushName + "\t" + message);
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("pushName", pushName);
                        jsonObject.put("content", message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    AllinBridge.getInstance().sendAllinRequest("Push", "onReceivePassThroughMessage", jsonObject);
                }

                @Override
                public void onNotificationMessageArrived(String pushName, String message) {
                    Flog.d(getTag(), "onNotificationMessageArrived:" + pushName + "\t" + message);
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("pushName", pushName);
                        jsonObject.put("content", message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    AllinBridge.getInstance().sendAllinRequest("Push", "onNotificationMessageArrived", jsonObject);
                }

                @Override
                public void onNotificationMessageClicked(String pushName, String message) {
                    Flog.d(getTag(), "onNotificationMessageClicked:" + pushName + "\t" + message);
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("pushName", pushName);
                        jsonObject.put("content", message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    AllinBridge.getInstance().sendAllinRequest("Push", "onNotificationMessageClicked", jsonObject);
                }

                // The token callback uses the key "token" where the message callbacks use
                // "content".
                @Override
                public void onTokenAvailable(String pushName, String token) {
                    Flog.d(getTag(), "onTokenAvailable:" + pushName + "\t" + token);
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("pushName", pushName);
                        jsonObject.put("token", token);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    AllinBridge.getInstance().sendAllinRequest("Push", "onTokenAvailable", jsonObject);
                }

                // The register, unregister, subscribe and unsubscribe result callbacks all send
                // {"pushName", "isSuccess", "errorCode"}. Their log lines record only the name and
                // the code, not the success flag.
                @Override
                public void onRegisterResult(String pushName, boolean success, long code) {
                    Flog.d(getTag(), "onRegisterResult:" + pushName + "\t" + code);
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("pushName", pushName);
                        jsonObject.put("isSuccess", success);
                        jsonObject.put("errorCode", code);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    AllinBridge.getInstance().sendAllinRequest("Push", "onRegisterResult", jsonObject);
                }

                @Override
                public void onUnRegisterResult(String pushName, boolean success, long code) {
                    Flog.d(getTag(), "onUnRegisterResult:" + pushName + "\t" + code);
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("pushName", pushName);
                        jsonObject.put("isSuccess", success);
                        jsonObject.put("errorCode", code);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    AllinBridge.getInstance().sendAllinRequest("Push", "onUnRegisterResult", jsonObject);
                }

                @Override
                public void onSubscribeResult(String pushName, boolean success, long code) {
                    Flog.d(getTag(), "onSubscribeResult:" + pushName + "\t" + code);
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("pushName", pushName);
                        jsonObject.put("isSuccess", success);
                        jsonObject.put("errorCode", code);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    AllinBridge.getInstance().sendAllinRequest("Push", "onSubscribeResult", jsonObject);
                }

                @Override
                public void onUnSubscribeResult(String pushName, boolean success, long code) {
                    Flog.d(getTag(), "onUnSubscribeResult:" + pushName + "\t" + code);
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("pushName", pushName);
                        jsonObject.put("isSuccess", success);
                        jsonObject.put("errorCode", code);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    AllinBridge.getInstance().sendAllinRequest("Push", "onUnSubscribeResult", jsonObject);
                }
            };
        }

        return pushListener;
    }

    /**
     * Hands PushImpl the cached listener, so later push events reach the game through the
     * callbacks above.
     */
    public void registerPush(JSONObject dataJSON) {
        Flog.d(getTag(), "registerPush");
        PushImpl.registerPush(getPushListener());
    }

    /**
     * No listener is passed here. The cached listener stays in pushListener and is reused if
     * registerPush is called again.
     */
    public void unRegisterPush(JSONObject dataJSON) {
        Flog.d(getTag(), "unRegisterPush");
        PushImpl.unRegisterPush();
    }

    /**
     * A missing "title" or "content" key becomes an empty string, and the notification is given a
     * new, empty Intent.
     */
    public void showNotify(JSONObject dataJSON) {
        Flog.d(getTag(), "showNotify");
        NotificationUtil.showNotify(dataJSON.optString("title", ""), dataJSON.optString("content", ""),
                new Intent());
    }

    /**
     * The check runs against GlobalData's application context, not an activity, and its boolean
     * goes straight back to the caller as the return value.
     */
    public boolean isNotificationEnable(JSONObject dataJSON) {
        Flog.d(getTag(), "isNotificationEnable");
        return NotificationUtil.isNotificationEnable(GlobalData.getContext());
    }

    /**
     * Like isNotificationEnable, this works from GlobalData's context, so no activity has to be
     * current.
     */
    public void openNotification(JSONObject dataJSON) {
        Flog.d(getTag(), "openNotification");
        NotificationUtil.openNotification(GlobalData.getContext());
    }
}
