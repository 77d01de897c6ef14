/*
 * Routes JSON commands between the game and the SDK. receiveProxyCommand hands a command string to
 * the singleton, which reads the header version and the request's router and function, finds a
 * bridge for that router and passes it the parsed message. Bridges are found by reflection from
 * the router name and cached per router. Outgoing traffic is wrapped in a header plus request or
 * response envelope and passed to the native sendMessageToProxy.
 */
package com.kwai.opensdk.allin.gamebridge;

import android.app.Application;

import com.google.gson.Gson;
import com.kwai.common.internal.log.Flog;
import com.kwai.opensdk.allin.gamebridge.bean.HeaderBean;
import com.kwai.opensdk.allin.gamebridge.bean.allinsdkclient.BaseBean;
import com.kwai.opensdk.allin.gamebridge.bridges.AppBridge;
import com.kwai.opensdk.allin.gamebridge.bridges.BaseBridge;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拦截协议
 */
public class AllinBridge {

    private static AllinBridge INSTANCE = new AllinBridge();

    private static final String TAG = AllinBridge.class.getSimpleName();

    private Application mApplication;

    /**
     * Raw map from router name to bridge object, filled lazily by getTargetBridge and never
     * cleared, so a resolved bridge is reused for later commands.
     */
    private Map mTargetBridgeMap = new HashMap();

    public static AllinBridge getInstance() {
        return INSTANCE;
    }

    public Application getApplication() {
        return mApplication;
    }

    public void setApplication(Application application) {
        mApplication = application;
        // Hands the same Application to AppBridge as well.
        AppBridge.getInstance().setApplication(application);

    }

    /**
     * 游戏侧回调sdk
     *
     * @param jsonString
     * @return
     */
    public static String receiveProxyCommand(String jsonString) {
        return getInstance().sendRequest(jsonString);
    }

    /**
     * Accepts exactly 1.0.0 or any version whose part before the last dot is 1.0: 1.0.7 passes,
     * 1.1.0 gives 1.1 and fails, 1.0 gives 1 and fails, and a string with no dot fails.
     */
    public static boolean checkVersion(String messageVersion) {
        if (messageVersion == null)
            return false;

        if ("1.0.0".equals(messageVersion))
            return true;

        if (messageVersion.lastIndexOf(".") < 0)
            return false;

        if ("1.0".equals(messageVersion.substring(0, messageVersion.lastIndexOf("."))))
            return true;

        return false;
    }

    public String sendRequest(String jsonString) {
        try {
            Flog.d(TAG, "sendRequest: " + jsonString);
            JSONObject jsonObject = new JSONObject(jsonString);
            String messageVersion = jsonObject.optJSONObject("header").optString("messageVersion");
            JSONObject requestJSONObject = jsonObject.optJSONObject("request");
            String function = requestJSONObject.optString("function");
            String router = requestJSONObject.optString("router");
            // Commands on the base router get an empty string before any version check or bridge
            // lookup.
            if (router.equals("base")) {
                return "";
            }

            // A bad version is only logged; the command is still dispatched.
            if (!checkVersion(messageVersion)) {
                Flog.e(TAG, "Bad Message version: " + messageVersion);
            }

            BaseBridge targetBridge = (BaseBridge) getTargetBridge(router);
            int returnType = requestJSONObject.optInt("returnType");

            if (null != targetBridge) {
                // The bridge receives itself and the whole parsed message, header included, with
                // returnType 0 when absent.
                return targetBridge.receiveCommand(targetBridge, router, function, jsonObject, returnType);
            } else {
                Flog.e(TAG, "not support router: " + router);
                JSONObject errorJson = new JSONObject();
                errorJson.put("code", -1);
                errorJson.put("msg", "not support router: " + router);
                // The game learns of an unknown router through the App router's onCommonError with
                // code -1, and this method still returns an empty string.
                sendCommonError(errorJson);
            }

        } catch (Exception e) {
            // Any failure, including a missing header or request object that makes an opt call
            // return null, ends here and yields an empty string.
            e.printStackTrace();
            Flog.e(TAG, e.getMessage());
        }

        return "";
    }

    public Object getTargetBridge(String router) {

        Object mainBridge = mTargetBridgeMap.get(router);

        if (mainBridge == null) {
            // Router App resolves to the AppBridge class in the bridges package; an unknown name
            // throws, is logged, and leaves null.
            try {
                // bridge
                Class<?> bridge = Class.forName(String.format("com.kwai.opensdk.allin.gamebridge.bridges.%sBridge", router));

                if (bridge != null) {
                    // instance: the static getInstance, else the bridge's public constructor
                    Method getInstanceMethod = null;
                    try {
                        getInstanceMethod = bridge.getMethod("getInstance");
                    } catch (NoSuchMethodException e) {
                        mainBridge = bridge.getDeclaredConstructor().newInstance();
                    }

                    if (getInstanceMethod != null) {
                        mainBridge = getInstanceMethod.invoke(null);
                    }
                    // Only non-null results are cached, so a failed lookup is retried on the next
                    // command for that router.
                    if (mainBridge != null) {
                        mTargetBridgeMap.put(router, mainBridge);
                    }
                }
            } catch (Exception e) {
                Flog.e(TAG, e.getMessage());
            }
        }

        return mainBridge;
    }

    public JSONObject getHeaderJSON() {
        JSONObject header = new JSONObject();
        HeaderBean headerBean = new HeaderBean();
        headerBean.setMessageVersion("1.0.0");
        headerBean.setNeedCallback(false);
        headerBean.setPlatForm("Android");
        headerBean.setNavigation("SDKToGame");
        // The session id is the current time in milliseconds as text, so headers built in the same
        // millisecond share it.
        headerBean.setSessionId(System.currentTimeMillis() + "");

        // Serializing with Gson and re-parsing turns the bean into an org.json object; if parsing
        // fails the empty header created above is returned.
        String json = new Gson().toJson(headerBean, HeaderBean.class);
        try {
            header = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return header;
    }


    public void sendAllinRequest(String route, String function, JSONObject data) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("header", AllinBridge.getInstance().getHeaderJSON());

            JSONObject request = new JSONObject();
            request.put("router", route);
            request.put("function", function);
            // A null data argument becomes an empty object so the request always carries a data
            // field.
            request.put("data", data == null ? new JSONObject() : data);

            jsonObject.put("request", request);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Sent even if building the envelope threw partway, in which case the fields not yet added
        // are missing.
        sendResponse(jsonObject.toString());
    }


    public void sendCommonError(JSONObject error) {
        sendAllinRequest("App", "onCommonError", error);
    }

    public void sendAllinResponse(JSONObject allinSdkClient, JSONObject error, JSONObject data) {
        try {
            JSONObject jsonObject = new JSONObject();
            if (allinSdkClient == null) {
                return;
            }

            JSONObject header = allinSdkClient.optJSONObject("header");
            if (header == null) {
                header = new JSONObject();
            }
            // The incoming header object is reused, so its session id is kept, but its navigation
            // is overwritten to SDKToGame.
            header.put("navigation", "SDKToGame");
            jsonObject.put("header", header);

            JSONObject response = new JSONObject();
            Gson gson = new Gson();
            // optString gives the request's JSON text, or an empty string if absent; Gson returns
            // null for empty input, which the next check replaces with an empty BaseBean.
            BaseBean baseBean = gson.fromJson(allinSdkClient.optString("request"), BaseBean.class);

            if (baseBean == null) {
                baseBean = new BaseBean();
            }
            response.put("function", baseBean.getFunction());
            response.put("router", baseBean.getRouter());

            // error and data are omitted when null rather than written as JSON null.
            if (error != null)
                response.put("error", error);

            if (data != null)
                response.put("data", data);

            jsonObject.put("response", response);

            AllinBridge.getInstance().sendResponse(jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendResponse(String requestString) {
        Flog.d(TAG, "sendResponse: \n" + requestString);
        sendMessageToProxy(requestString);
    }

    /**
     * Implemented in native code; every outgoing message built in this class reaches it through
     * sendResponse.
     */
    public native void sendMessageToProxy(String message);

}
