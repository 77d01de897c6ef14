/*
 * Exposes SDK startup, configuration, event reporting and logging to a game-side caller that sends
 * JSON objects. init starts the SDK client and answers later through the listener read from
 * userListenerMap under the "init" key, which is removed after the reply. uploadLog works the same
 * way with the "uploadLog" key and one lazily built listener. setConfig and getConfig write and
 * read the shared test flag and the scope list held in the common config, so getConfig reflects
 * what setConfig last stored. report and log turn JSON fields into calls on the report and client
 * log APIs, and drop requests whose action or message is empty.
 */
package com.kwai.opensdk.allin.gamebridge.bridges;

import android.text.TextUtils;

import com.kwai.common.GlobalData;
import com.kwai.common.KwaiGameConstant;
import com.kwai.common.internal.config.AllInInitListener;
import com.kwai.common.internal.config.CommonConfig;
import com.kwai.common.internal.log.Flog;
import com.kwai.common.internal.log.ILog;
import com.kwai.common.internal.manager.LogReportManager;
import com.kwai.common.internal.report.model.Report;
import com.kwai.common.permission.PermissionRemindManager;
import com.kwai.opensdk.KwaiAPIFactory;
import com.kwai.opensdk.allin.client.AllInSDKClient;
import com.kwai.opensdk.allin.gamebridge.AllinBridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LauncherBridge extends BaseBridge{

    /**
     * Eagerly created shared instance; the private constructor leaves getInstance as the only way
     * to obtain it.
     */
    private static LauncherBridge INSTANCE = new LauncherBridge();
    private final String TAG = LauncherBridge.class.getSimpleName();
    /**
     * Created on the first call to getLogUploadListener and reused for every later upload.
     */
    private LogReportManager.LogUploadListener logUploadListener;

    private LauncherBridge() {
    }

    public static LauncherBridge getInstance() {
        return INSTANCE;
    }

    /**
     * Reads gameName, falling back to an empty string when the key is missing or not a string. It
     * then starts the SDK with false and an empty scope array. The result arrives later in one of
     * the two callbacks, and each callback answers the caller registered under "init".
     */
    public void init(JSONObject data) {
        Flog.d(TAG, "init start!");
        String gameName = null;
        try {
            gameName = data.getString("gameName");
        } catch (JSONException exception) {
            exception.printStackTrace();
            Flog.d(TAG, "init get gameName error!");
            gameName = "";
        }
        int[] scope = new int[0];
        AllInSDKClient.init(false, new AllInInitListener() {
            @Override
            public void onSuccess(String channel) {
                Flog.d(TAG, "init success: " + channel);
                // The listener is read before the reply is sent and removed after it, so this path
                // answers the pending init request once.
                JSONObject userListener = userListenerMap.get("init");
                JSONObject request = null;
                JSONObject error = new JSONObject();
                try {
                    // Launch data bundles the channel reported by the SDK, the app id and the
                    // publish market. It goes in the third argument of sendAllinResponse, with
                    // null as the second, which is the reverse of the slots used on the error
                    // path.
                    JSONObject data = new JSONObject();
                    data.put("channel", channel);
                    data.put("appId", KwaiAPIFactory.getAppId());
                    data.put("distributionChannel", GlobalData.getPublishAppMarket());
                    error.put("launchData", data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AllinBridge.getInstance().sendAllinResponse(userListener, request, error);
                userListenerMap.remove("init");
            }

            @Override
            public void onError(int code, String msg) {
                Flog.d(TAG, "init onError: code: " + code + " msg: " + msg);
                JSONObject userListener = userListenerMap.get("init");
                JSONObject error = new JSONObject();
                try {
                    // On failure the code and message go in the second argument and the third is
                    // null.
                    error.put("code", code);
                    error.put("msg", msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AllinBridge.getInstance().sendAllinResponse(userListener, error, null);
                userListenerMap.remove("init");
            }
        },gameName,scope);
    }

    /**
     * env "staging" turns the test flag on and resets the privacy-agree state to false, and
     * "release" turns the flag off. Any other value, including a missing key for which optString
     * yields an empty string, leaves the flag unchanged. The current user is logged off in every
     * case, before the scopes are read.
     */
    public  void setConfig(JSONObject params) throws JSONException {
        String env = params.optString("env");
        JSONArray scopes = params.optJSONArray("scopes");
        if ("staging".equals(env)){
            KwaiGameConstant.isUserTest = true;
            PermissionRemindManager.getInstance().setPrivacyAgreeState(false);
        } else if("release".equals(env))
            KwaiGameConstant.isUserTest = false;
        AllInSDKClient.logoff(AccountBridge.getInstance().getUserListener());
        List<String> array=new ArrayList<>();
        if (scopes != null) {
            // Each element is cast to String, so a non-string entry throws out of this method. The
            // stored scope list is replaced only when the scopes key is present, and an empty
            // array stores an empty list.
            for (int i=0;i<scopes.length();i++)
                array.add((String)scopes.get(i));
            CommonConfig.getInstance().setScope(array);
        }
    }

    /**
     * Builds a JSON string such as {"scopes":["a","b"],"env":"staging"} from the stored scope list
     * and the test flag. env is "release" whenever the flag is false.
     */
    public String getConfig(JSONObject params) throws JSONException {
        JSONObject scopeObject=new JSONObject();
        JSONArray scopeArray=new JSONArray();
        List<String> scopeList=CommonConfig.getInstance().getScope();
        for (String scope: scopeList)
            scopeArray.put(scope);
        scopeObject.put("scopes",scopeArray);
        if (KwaiGameConstant.isUserTest)
            scopeObject.put("env","staging");
        else
            scopeObject.put("env","release");
        return scopeObject.toString();
    }

    /**
     * Sends an event named by reportAction, with every reportParam value turned into its string
     * form. For example {"level":3} becomes the extra level="3", and a nested object becomes its
     * JSON text. A missing or empty action stops before anything is sent, and a missing
     * reportParam sends an empty map.
     */
    public void report(JSONObject ppdata) {
        Flog.d(TAG, "report: ");
        String reportAction = ppdata.optString("reportAction", "");
        if (TextUtils.isEmpty(reportAction)) {
            Flog.d(TAG, "report: reportAction is null!");
            return;
        }
        JSONObject reportParam = ppdata.optJSONObject("reportParam");
        HashMap<String, String> extras = new HashMap<>();
        if (reportParam != null) {
            Iterator<String> iterator = reportParam.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                try {
                    extras.put(key, reportParam.get(key).toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        Report.report(reportAction, extras);
    }

    /**
     * Maps the caller's numeric levels 0 to 3 onto DEBUG, INFO, WARN and ERROR. Any other number,
     * for example 7 or -1, falls back to DEBUG.
     */
    private ILog.LogLevel getLogLevel(int logLevel) {
        switch (logLevel) {
            case 0:
                return ILog.LogLevel.DEBUG;
            case 1:
                return ILog.LogLevel.INFO;
            case 2:
                return ILog.LogLevel.WARN;
            case 3:
                return ILog.LogLevel.ERROR;
            default:
                return ILog.LogLevel.DEBUG;
        }
    }

    public void log(JSONObject ppdata) {
        // A missing level defaults to 0, which getLogLevel maps to DEBUG.
        int logLevel = ppdata.optInt("level", 0);
        String message = ppdata.optString("message");
        Flog.d(TAG, "log: ");
        // An empty or missing message is dropped without printing anything.
        if (TextUtils.isEmpty(message)) {
            Flog.d(TAG, "log: message is null!");
            return;
        }
        AllInSDKClient.printlnLog(getLogLevel(logLevel), message);
    }

    /**
     * Starts an upload tagged with flagName. The result comes back through the shared listener and
     * goes to the caller registered under "uploadLog". An empty flag name returns early and sends
     * no reply to that caller.
     */
    public void uploadLog(JSONObject ppdata) {
        String flagName = ppdata.optString("flagName");
        Flog.d(TAG, "uploadLog: " + flagName);
        if (TextUtils.isEmpty(flagName)) {
            Flog.d(TAG, "uploadLog: flagName is null!");
            return;
        }
        AllInSDKClient.uploadLog(flagName, getLogUploadListener());
    }

    /**
     * Builds one listener on the first call and returns that same object on every later call.
     */
    public LogReportManager.LogUploadListener getLogUploadListener() {
        if (logUploadListener == null) {
            logUploadListener = new LogReportManager.LogUploadListener() {
                @Override
                public void onResult(int code, String message) {
                    JSONObject userListener = userListenerMap.get("uploadLog");
                    // The result code and message travel in the third argument of
                    // sendAllinResponse, with null as the second. The registered listener is
                    // removed only when the JSON was built without an exception.
                    JSONObject request = new JSONObject();
                    try {
                        request.put("code", code);
                        request.put("msg", message);
                        Flog.d(TAG, "onPayCallback error onError: " + message);
                        AllinBridge.getInstance().sendAllinResponse(userListener, null, request);
                        userListenerMap.remove("uploadLog");
                    } catch (JSONException exception) {
                        Flog.d(TAG, "uploadLog: " + exception.getMessage());
                        exception.printStackTrace();
                    }
                }
            };
        }
        return logUploadListener;
    }
}
