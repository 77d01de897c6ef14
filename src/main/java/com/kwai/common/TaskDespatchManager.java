/*
 * Keeps a registry of Task objects and fans each SDK event out to all of them. Task is a base
 * class whose hooks do nothing, so subclasses override only what they need. Each dispatch loops
 * over a copy taken under the class lock, so a task registered during a callback does not disturb
 * the loop and only sees later events. Events are not replayed, so a task registered late misses
 * those already sent. A login failure is only logged.
 */
package com.kwai.common;

import android.app.Activity;
import android.app.Application;

import com.kwai.common.internal.log.Flog;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the SDK's life-cycle events to the registered tasks.
 */
public class TaskDespatchManager {
    private static final String TAG = "TaskDespatchManager";
    /**
     * Guarded by the class lock and read only through the copies that tasks() makes.
     */
    private static final List<Task> sTasks = new ArrayList<>();

    public static class Task {
        public void onBeforePrivacy(Application application) {
        }

        public void onAfterPrivacy(Application application) {
        }

        public void onAppCreate(Application application) {
        }

        public void onInitWithActivity() {
        }

        public void onLoginSuccess() {
        }

        public void onForeground() {
        }

        public void onNetworkConnectMaiProcess() {
        }

        public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        }

        public boolean isRuning() {
            return false;
        }
    }

    private static synchronized List<Task> tasks() {
        return new ArrayList<>(sTasks);
    }

    public static synchronized void registerTask(Task task) {
        // Null tasks and tasks equal to one already registered are ignored.
        if (task != null && !sTasks.contains(task)) {
            sTasks.add(task);
        }
    }

    public static void onLoginSuccess() {
        for (Task task : tasks()) {
            task.onLoginSuccess();
        }
    }

    public static void onLoginFail(int code, String msg) {
        Flog.d(TAG, "onLoginFail: " + code + " " + msg);
    }

    public static void onPrivacyAgree() {
        for (Task task : tasks()) {
            // Every task receives the Application held by GlobalData.
            task.onAfterPrivacy(GlobalData.getContext());
        }
    }

    static void onInitWithActivity() {
        for (Task task : tasks()) {
            task.onInitWithActivity();
        }
    }

    static void onForeground() {
        for (Task task : tasks()) {
            task.onForeground();
        }
    }

    static void onNetworkConnect() {
        for (Task task : tasks()) {
            task.onNetworkConnectMaiProcess();
        }
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        for (Task task : tasks()) {
            task.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        }
    }
}
