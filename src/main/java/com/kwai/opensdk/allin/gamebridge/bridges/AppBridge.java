/*
 * Keeps a process-wide list of live activities, filled by lifecycle callbacks that setApplication
 * registers, and uses it to turn an activity's simple class name from a JSON message into an
 * Activity instance. Each forwarding method reads its fields from a JSONObject, resolves the
 * activity through getRequestActivity, rebuilds an Intent from a URI string where needed, and
 * passes everything to AllInSDKClient. isSupportFunction asks AllinBridge for the bridge named by
 * "router" and checks by reflection whether it has the named handler. Until setApplication has
 * run, the list is empty and every lookup falls back to ActivityLifeCycleManager.
 */
package com.kwai.opensdk.allin.gamebridge.bridges;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.kwai.common.ActivityLifeCycleManager;
import com.kwai.opensdk.allin.client.AllInSDKClient;
import com.kwai.opensdk.allin.gamebridge.AllinBridge;
import com.kwai.opensdk.allin.gamebridge.IniUtil;

import java.lang.reflect.Method;
import java.net.URISyntaxException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppBridge extends BaseBridge {

    private final static String TAG = "AppBridge";
    /**
     * Created eagerly, and the constructor is private, so getInstance always returns this one
     * object.
     */
    private static AppBridge INSTANCE = new AppBridge();

    /**
     * A copy-on-write list lets the lifecycle callbacks add and remove entries while another
     * thread is iterating in getRequestActivity or getLastActivity. Entries stay in creation
     * order, which getLastActivity depends on.
     */
    private List<Activity> activityList = new CopyOnWriteArrayList<Activity>();

    private AppBridge() {
    }

    public static AppBridge getInstance() {
        return INSTANCE;
    }

    /**
     * Holds the configuration from the last successful lookup in onConfigurationChanged. It is
     * kept across calls, so a call that resolves no activity reuses the previous value.
     */
    private Configuration mConfiguration;


    /**
     * A null app is ignored.
     */
    public void setApplication(Application app) {
        if (app != null) {
            IniUtil.setProperties(app);
            app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    // The contains check keeps each activity instance in the list at most once.
                    if (activity != null && !activityList.contains(activity)) {
                        activityList.add(activity);
                    }
                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityResumed(Activity activity) {

                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    if (activity != null) {
                        // Removal on destroy stops destroyed activities from being returned and
                        // stops the list from holding them.
                        activityList.remove(activity);
                    }
                }
            });
        }
    }

    /**
     * Returns the first non-finishing activity, in creation order, whose simple class name equals
     * activityStr. For example, with two live MainActivity instances, "MainActivity" yields the
     * older one. With no match it returns ActivityLifeCycleManager's last activity, which may be
     * null.
     */
    public Activity getRequestActivity(String activityStr) {
        for (Activity activity : activityList) {
            if (activity != null && !activity.isFinishing() && activityStr.equals(activity.getClass().getSimpleName())) {
                return activity;
            }
        }
        return ActivityLifeCycleManager.getInstance().getLastActivity();
    }

    /** The newest live activity created since setApplication; null when none. */
    public Activity getLastActivity() {
        Activity last = null;
        // Walks the whole list and keeps the final element, which is the most recently created
        // activity still in the list.
        for (Activity activity : activityList) {
            last = activity;
        }
        return last;
    }



    /**
     * A missing requestCode or resultCode reads as 0. Any exception from parsing the URI or from
     * the SDK call is caught and printed, so the caller never sees it.
     */
    public void onActivityResult(JSONObject jsonObject) {
        int requestCode = jsonObject.optInt("requestCode");
        int resultCode = jsonObject.optInt("resultCode");
        Activity activity = getRequestActivity(jsonObject.optString("activity"));
        String intentUri = jsonObject.optString("intentUri", "");
        try {
            Intent intent = Intent.getIntent(intentUri);
            AllInSDKClient.onActivityResult(activity, requestCode, resultCode, intent);
        } catch (Exception e ) {
            e.printStackTrace();
        }
    }

    /**
     * Only URISyntaxException is caught here, so a runtime exception thrown by the SDK call
     * reaches the caller.
     */
    public void onNewIntent(JSONObject jsonObject) {
        String activityStr = jsonObject.optString("activity");
        String intentUri = jsonObject.optString("intentUri", "");
        Activity activity = getRequestActivity(activityStr);
        try {
            Intent intent = Intent.getIntent(intentUri);
            AllInSDKClient.onNewIntent(activity, intent);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * The activity may be null when nothing matches and the fallback is also null. In that case
     * the stored configuration from an earlier call is passed along with a null activity.
     */
    public void onConfigurationChanged(JSONObject jsonObject) {
        Activity activity = getRequestActivity(jsonObject.optString("activity"));
        if (activity != null) {
            mConfiguration = activity.getResources().getConfiguration();
        }
        // The call is skipped while no configuration is held.
        if (mConfiguration == null) {
            return;
        }
        AllInSDKClient.onConfigurationChanged(activity, mConfiguration);
    }

    /**
     * A missing array becomes an empty array. Elements are converted with optString or optInt. For
     * example, permissions ["CAMERA"] with grantResults [0] become {"CAMERA"} and {0}. The two
     * lengths are not compared.
     */
    public void onRequestPermissionsResult(JSONObject jsonObject) {
        Activity activity = getRequestActivity(jsonObject.optString("activity"));
        int requestCode = jsonObject.optInt("requestCode");
        JSONArray permissions = jsonObject.optJSONArray("permissions");
        String[] permissionsList = new String[0];
        if (permissions != null) {
            permissionsList = new String[permissions.length()];
            for (int i = 0; i < permissions.length(); i++) {
                permissionsList[i] = permissions.optString(i);
            }
        }
        JSONArray grantResults = jsonObject.optJSONArray("grantResults");
        int[] grantList = new int[0];
        if (grantResults != null) {
            grantList = new int[grantResults.length()];
            for (int i = 0; i < grantResults.length(); i ++) {
                grantList[i] = grantResults.optInt(i);
            }
        }
        AllInSDKClient.onRequestPermissionsResult(activity, requestCode, permissionsList, grantList);
    }


    /**
     * Returns false when the router names no bridge or the method cannot be found. getMethod finds
     * a name from the cache or, failing that, only a method with a single JSONObject parameter
     * declared on the bridge's own class. Otherwise NoSuchMethodException is caught and false is
     * returned.
     */
    public Boolean isSupportFunction(JSONObject jsonObject) {
        String function = jsonObject.optString("function");
        String router = jsonObject.optString("router");
        BaseBridge bridge = (BaseBridge) AllinBridge.getInstance().getTargetBridge(router);
        if (bridge == null) {
            return false;
        }
        try {
            Method method = bridge.getMethod(bridge, function);
            return method != null;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return false;
    }
}
