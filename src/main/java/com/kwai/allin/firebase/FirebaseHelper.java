/*
 * Static wrappers over the FirebaseAnalytics instance for a Context. One turns analytics
 * collection on or off and logs the new state. The other logs a named event with its Bundle.
 */
package com.kwai.allin.firebase;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseHelper {

    private static final String TAG ="FirebaseHelper";

    public static void setAnalyticsCollectionEnabled(Context context,boolean enable) {
        FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(enable);
        Log.d(TAG,"invoke FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled():" + enable);
    }

    /**
     *  Record an allIn method call or event
     */
    public static void report(Context context, String methodName, Bundle bundle) {
        // A null context makes report return without doing anything.
        if (context == null) {
            return;
        }
        FirebaseAnalytics.getInstance(context).logEvent(methodName, bundle);
    }



}
