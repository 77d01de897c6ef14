/*
 * Singleton registry with two maps keyed by catalog key: activity classes, seeded only with the
 * web page, and result callbacks registered at run time. get wraps whatever a key has into a fresh
 * RouterOperator. That operator collects extras, starts the activity through request, and forwards
 * results to the callback through callbackUnRemove.
 */
package com.kwai.common.internal.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.kwai.common.ActivityLifeCycleManager;
import com.kwai.common.GlobalData;
import com.kwai.common.internal.web.KwaiWebViewActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Registry from catalog key to target: an activity started with the given extras, or a result
 * callback of the page that registered it.
 */
public class KwaiRouter {
    /**
     * Eagerly created, so the web page entry exists before any lookup.
     */
    private static final KwaiRouter INSTANCE = new KwaiRouter();
    private final Map<String, Class<? extends Activity>> mActivities = new HashMap<>();
    private final Map<String, RouterCallback> mCallbacks = new HashMap<>();

    public interface RouterCallback {
        void onResult(String json);
    }

    private KwaiRouter() {
        // The web activity is the only activity bound here.
        mActivities.put(KwaiRouterCatalog.ACTIVITY_WEB, KwaiWebViewActivity.class);
    }

    public static KwaiRouter getInstance() {
        return INSTANCE;
    }

    /** The opener of a page registers where that page's results go. */
    public void register(String catalogKey, RouterCallback callback) {
        // Registering the same key again replaces the previous callback.
        mCallbacks.put(catalogKey, callback);
    }

    /** null when nothing is registered under the key. */
    public RouterOperator get(String catalogKey) {
        // A key known to either map is enough; the operator may then hold a null activity or a
        // null callback.
        if (!mActivities.containsKey(catalogKey) && !mCallbacks.containsKey(catalogKey)) {
            return null;
        }
        // Each get returns a new operator, so extras never carry over between calls.
        return new RouterOperator(mActivities.get(catalogKey), mCallbacks.get(catalogKey));
    }

    public static class RouterOperator {
        private final Class<? extends Activity> mActivity;
        private final RouterCallback mCallback;
        /**
         * Used only as a bag of extras, copied into the real intent in request.
         */
        private final Intent mExtras = new Intent();

        RouterOperator(Class<? extends Activity> activity, RouterCallback callback) {
            mActivity = activity;
            mCallback = callback;
        }

        public RouterOperator with(String key, Object value) {
            // Boolean, Integer and String are also Serializable, so they are tested first to keep
            // their typed extras; null or any other type is dropped silently.
            if (value instanceof Boolean) {
                mExtras.putExtra(key, (Boolean) value);
            } else if (value instanceof Integer) {
                mExtras.putExtra(key, (Integer) value);
            } else if (value instanceof String) {
                mExtras.putExtra(key, (String) value);
            } else if (value instanceof Serializable) {
                mExtras.putExtra(key, (Serializable) value);
            }
            return this;
        }

        /** Starts the registered activity, for a result when extra_request_code is given. */
        public void request() {
            // Nothing is started when only a callback is registered under the key.
            if (mActivity == null) {
                return;
            }
            Activity activity = ActivityLifeCycleManager.getInstance().getLastActivity();
            // Falls back to the application context when no activity is tracked.
            Context context = activity != null ? activity : GlobalData.getContext();
            Intent intent = new Intent(context, mActivity).putExtras(mExtras);
            // -1 stands for no request code; any value of 0 or more asks for a result.
            int requestCode = mExtras.getIntExtra("extra_request_code", -1);
            // Example: extra_request_code 100 with a live activity calls
            // startActivityForResult(intent, 100); otherwise a plain start is used.
            if (activity != null && requestCode >= 0) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-activity
                // context; the flag is added on this path even when an activity is present.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }

        /** Hands a result to the registered callback, which stays registered. */
        public void callbackUnRemove(String json) {
            // The callback stays registered, so later results reach it until the key is registered
            // again.
            if (mCallback != null) {
                mCallback.onResult(json);
            }
        }
    }
}
