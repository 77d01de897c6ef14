/*
 * Starts the SDK exactly once and then follows the activity life cycle. init stores the
 * Application and registers activity and component callbacks. It then reads the mock flag and
 * initialises plugins, reporting and push. Next it runs the network and privacy tasks, sets the
 * main activity when one is given, and requests options and permission info. Callbacks keep
 * ActivityLifeCycleManager in step and pick the first created activity as main when none is set.
 * They forward create, resume and pause to the listeners and count started activities, so
 * onForeground fires when the count goes from 0 to 1.
 */
package com.kwai.common;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.os.Bundle;

import com.kwai.common.internal.config.ConfigTask;
import com.kwai.common.internal.report.SDKReport;
import com.kwai.common.permission.PermissionRemindManager;
import com.kwai.common.plugins.PluginsManager;
import com.kwai.common.plugins.SdkDataLoader;
import com.kwai.common.plugins.interfaces.ICustomPlugin;
import com.kwai.common.plugins.interfaces.ISdk;
import com.kwai.common.push.Push;
import com.kwai.common.utils.AllInSdkUtil;
import com.kwai.common.utils.DataUtil;
import com.kwai.common.utils.NetworkUtil;
import com.kwai.opensdk.allin.client.AllInSDKClient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Static core of the SDK: holds the Application, the application listeners and the activity
 * life-cycle listeners, and starts the SDK once through init().
 */
public class KwaiGameSDK {
    /**
     * Non-null once init has run, which also makes it the run-once guard.
     */
    private static Application sApplication;
    /**
     * Plain ArrayList with no locking; getApplications hands out this same list.
     */
    private static final List<IApplicationListener> sApplications = new ArrayList<>();
    /**
     * Copy-on-write, so listeners can be added or removed while a callback loop is iterating.
     */
    private static final List<ActivityLifeCycleListenerImpl> sLifeCycleListeners = new CopyOnWriteArrayList<>();
    /**
     * Number of started activities not yet stopped; only the step from 0 to 1 raises onForeground.
     */
    private static int sStartedCount;

    /**
     * SDK start. mainActivity is the game's activity when the start comes from a running activity
     * (null when it comes from the Application, the first created activity then becomes the main
     * one). Mock mode is on when the developer config sets kwai_mock=true. Plugins load, the
     * log backends start, the plugins' app-create hooks and the channel SDK's init run, and the
     * options and permission hints are fetched.
     */
    public static synchronized void init(Application application, Activity mainActivity) {
        // Later calls return at once, even when they pass a different application or main
        // activity.
        if (sApplication != null) {
            return;
        }
        sApplication = application;
        GlobalData.setContext(application);
        application.registerActivityLifecycleCallbacks(new Callbacks());
        application.registerComponentCallbacks(new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                // The component callback carries no activity, so the change is passed on with the
                // last activity ActivityLifeCycleManager knows.
                KwaiGameSDK.onConfigurationChanged(ActivityLifeCycleManager.getInstance().getLastActivity(), newConfig);
            }

            @Override
            public void onLowMemory() {
            }
        });
        // Read after setContext, so the flag comes from this application's assets; true in any
        // letter case turns mock mode on.
        if ("true".equalsIgnoreCase(GlobalData.getPropertieByKey("kwai_mock", ""))) {
            AllInSDKClient.isMock = true;
        }
        SdkDataLoader.init();
        SDKReport.init(application);
        // Each custom plugin gets onBeforePrivacy and then onAppCreate, one plugin at a time. All
        // of this happens before any ISdk plugin is initialised.
        for (ICustomPlugin plugin : PluginsManager.getInstance().getPlugins(ICustomPlugin.class)) {
            plugin.onBeforePrivacy(application);
            plugin.onAppCreate(application);
        }
        for (ISdk sdk : PluginsManager.getInstance().getPlugins(ISdk.class)) {
            sdk.initSDK(application);
            sdk.onInit();
        }
        if (Push.mPush != null) {
            Push.mPush.initOnAppCreate(application);
        }
        // Network tasks run only in the main process and only when a network type is reported.
        if (AllInSdkUtil.isMainProcess(application) && NetworkUtil.getNetWorkType(application) != null) {
            TaskDespatchManager.onNetworkConnect();
        }
        // Either the stored privacy agreement or the oversea privacy state lets the after-privacy
        // tasks run right away.
        if (PermissionRemindManager.getInstance().getPrivacyAgreeState()
                || PermissionRemindManager.getInstance().getOverseaPrivacyState(application)) {
            TaskDespatchManager.onPrivacyAgree();
        }
        if (mainActivity != null) {
            // already started: leaving the game now counts down from it
            sStartedCount++;
            // The activity was created before Callbacks was registered, so it is recorded with the
            // manager here and made main directly. With the count at 1, its later stop brings the
            // count back to 0.
            ActivityLifeCycleManager.getInstance().onCreate(mainActivity);
            onMainActivity(mainActivity);
        }
        // The options fetch runs on a background thread, so init returns before the options
        // arrive.
        ConfigTask.request();
        PermissionRemindManager.getInstance().requestPermissionsInfo(DataUtil.getAppId(), null);
    }

    /**
     * Sets the main activity, runs each task's onInitWithActivity and marks the permission manager
     * as initialised. It is called from init, or from the first activity created while no main
     * activity is set.
     */
    private static void onMainActivity(Activity activity) {
        GlobalData.setMainActivity(activity);
        TaskDespatchManager.onInitWithActivity();
        PermissionRemindManager.getInstance().setSdkIsInit(true);
    }

    public static Application getApplicationContext() {
        return sApplication;
    }

    public static void addApplication(IApplicationListener listener) {
        sApplications.add(listener);
    }

    /**
     * The same list the listeners are added to, not a copy, so callers can change it.
     */
    public static List<IApplicationListener> getApplications() {
        return sApplications;
    }

    public static void addActivityLifeCycleListener(ActivityLifeCycleListenerImpl listener) {
        // Null and a listener that was already added are ignored, so each listener gets each event
        // once.
        if (listener != null && !sLifeCycleListeners.contains(listener)) {
            sLifeCycleListeners.add(listener);
        }
    }

    public static void removeActivityLifeCycleListener(ActivityLifeCycleListenerImpl listener) {
        sLifeCycleListeners.remove(listener);
    }

    /** Hands a configuration change of that activity to the life-cycle listeners. */
    public static void onConfigurationChanged(Activity activity, Configuration newConfig) {
        for (ActivityLifeCycleListenerImpl listener : sLifeCycleListeners) {
            listener.onConfigurationChanged(activity, newConfig);
        }
    }

    private static class Callbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            ActivityLifeCycleManager.getInstance().onCreate(activity);
            // The created activity becomes main whenever none is set, including after the previous
            // main activity was destroyed.
            if (GlobalData.getMainActivity() == null) {
                onMainActivity(activity);
            }
            for (ActivityLifeCycleListenerImpl listener : sLifeCycleListeners) {
                listener.onCreate(activity);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Post-increment: only the start that takes the count from 0 to 1, such as a return
            // from the background, raises onForeground.
            if (sStartedCount++ == 0) {
                TaskDespatchManager.onForeground();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            ActivityLifeCycleManager.getInstance().onResume(activity);
            for (ActivityLifeCycleListenerImpl listener : sLifeCycleListeners) {
                listener.onResume(activity);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            for (ActivityLifeCycleListenerImpl listener : sLifeCycleListeners) {
                listener.onPause(activity);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Only a decrement; nothing fires when the count drops to 0.
            sStartedCount--;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            ActivityLifeCycleManager.getInstance().onDestroy(activity);
            // Clearing it lets the next created activity become main through onActivityCreated.
            if (GlobalData.getMainActivity() == activity) {
                GlobalData.setMainActivity(null);
            }
        }
    }
}
