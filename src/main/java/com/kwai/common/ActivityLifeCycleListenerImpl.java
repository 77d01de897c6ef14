package com.kwai.common;

import android.app.Activity;
import android.content.res.Configuration;

/**
 * Activity callbacks fed by KwaiGameSDK; every method is a no-op unless overridden.
 */
public class ActivityLifeCycleListenerImpl {
    public void onCreate(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
    }
}
