// Stand-in for the attribution front (ActiveMonitor) over the ad networks' attribution SDKs. It keeps the switches
// and the debug flag and logs each call it gets with its data (tag "ActiveMonitor"); it contacts no network.
package com.kwai.allinsdk.baseactivemonitor;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

public final class ActiveMonitor {

    private static final String TAG = "ActiveMonitor";

    private static boolean debug;

    private static boolean hioSwitch;

    private static boolean reYunSwitch;

    private ActiveMonitor() {
    }

    public static void setLogger(ILog logger) {
        MonitorLog.setLogger(logger);
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void onBeforePrivacy(Application application, List<MonitorModel> configs, String publishChannel) {
        call("onBeforePrivacy " + configs + " channel=" + publishChannel);
    }

    public static void onAfterPrivacy(Application application, List<MonitorModel> configs, String publishChannel) {
        call("onAfterPrivacy " + configs + " channel=" + publishChannel);
    }

    public static void onAppCreate(Application application, List<MonitorModel> configs, DeviceIdListener listener,
                                   String publishChannel) {
        call("onAppCreate " + configs + " channel=" + publishChannel + " oaid=" + listener.getOAID());
    }

    public static void onMainActivityCreate(Activity activity) {
        call("onMainActivityCreate " + activity);
    }

    public static void onPageResume(Activity activity) {
        call("onPageResume " + activity);
    }

    public static void onPagePause(Activity activity) {
        call("onPagePause " + activity);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        call("onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions)
                + " " + Arrays.toString(grantResults));
    }

    public static void onLogin(String gameId, String loginChannel, boolean isNew) {
        call("onLogin gameId=" + gameId + " channel=" + loginChannel + " new=" + isNew);
    }

    public static void onLoginEveryTime(String gameId, String loginChannel, boolean isNew) {
        call("onLoginEveryTime gameId=" + gameId + " channel=" + loginChannel + " new=" + isNew);
    }

    public static void setHioSwitch(boolean open) {
        hioSwitch = open;
    }

    public static void setReYunSwitch(boolean open) {
        reYunSwitch = open;
    }

    public static void onPaySuccess(ProductInfo productInfo) {
        call("onPaySuccess " + productInfo);
    }

    public static void createRole(String roleInfo) {
        call("createRole " + roleInfo);
    }

    public static void createRoleUpdateLevel(int level) {
        call("createRoleUpdateLevel " + level);
    }

    public static void rewardVideoShow() {
        call("rewardVideoShow");
    }

    public static void onMonitorEvent(String event, JSONObject json) {
        call("onMonitorEvent " + event + " " + json);
    }

    public static void reportGamePurchase(double price) {
        call("reportGamePurchase " + price);
    }

    public static void reportRetention(int retention) {
        call("reportRetention " + retention);
    }

    private static void call(String line) {
        Log.i(TAG, line + (debug ? " [debug, hio=" + hioSwitch + ", reyun=" + reYunSwitch + "]" : ""));
        MonitorLog.d(TAG, line);
    }
}
