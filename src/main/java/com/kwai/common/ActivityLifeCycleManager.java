/*
 * Keeps the created, not yet destroyed activities in creation order and remembers the latest
 * resumed one; the package-private callbacks update both.
 */
package com.kwai.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the live activities (fed by KwaiGameSDK's lifecycle callbacks).
 */
public class ActivityLifeCycleManager {
    private static final ActivityLifeCycleManager INSTANCE = new ActivityLifeCycleManager();
    private final List<Activity> mActivities = new ArrayList<>();
    private Activity mLastActivity;

    public static ActivityLifeCycleManager getInstance() {
        return INSTANCE;
    }

    void onCreate(Activity activity) {
        mActivities.add(activity);
        mLastActivity = activity;
    }

    void onResume(Activity activity) {
        mLastActivity = activity;
    }

    void onDestroy(Activity activity) {
        mActivities.remove(activity);
        if (mLastActivity == activity) {
            // If the remembered activity is destroyed, this falls back to the most recently
            // created one still alive, or to null when none remain.
            mLastActivity = mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
        }
    }

    /** The top resumed activity; may be null. */
    public Activity getLastActivity() {
        return mLastActivity;
    }

    /** Finishes every activity and ends the process. */
    public void exitApp() {
        // Iterates over a copy, so the list can change while activities finish without disturbing
        // the loop.
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
