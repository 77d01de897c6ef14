/*
 * Static holder for the Application, the main Activity and the developer config Properties. Every
 * property getter here reads through getPropertieByKey. The Properties are loaded lazily from the
 * config asset under the class lock. setContext drops any cached copy, so the next read loads
 * again from the new context's assets.
 */
package com.kwai.common;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.kwai.common.internal.log.Flog;

import java.io.InputStream;
import java.util.Properties;

/**
 * Static SDK state: the Application, the game's main Activity and the developer config
 * (assets/allin_developer_config.properties), all set at SDK start by KwaiGameSDK.
 */
public class GlobalData {
    private static Application sContext;
    private static Activity sMainActivity;
    private static Properties sProperties;

    static void setContext(Application context) {
        sContext = context;
        sProperties = null;
    }

    static void setMainActivity(Activity activity) {
        sMainActivity = activity;
    }

    public static Application getContext() {
        return sContext;
    }

    public static Activity getMainActivity() {
        return sMainActivity;
    }

    /** Never null; empty until a context with the config asset is set. */
    public static synchronized Properties getProperties() {
        if (sProperties == null) {
            Properties properties = new Properties();
            if (sContext != null) {
                try (InputStream is = sContext.getAssets().open(KwaiGameConstant.ChannelConfig)) {
                    properties.load(is);
                    // Only a successful load is cached. With no context, or when the asset fails
                    // to open or parse, the caller gets a fresh empty Properties and the next call
                    // tries the asset again.
                    sProperties = properties;
                } catch (Exception e) {
                    Flog.e("GlobalData", "no " + KwaiGameConstant.ChannelConfig + ": " + e.getMessage());
                }
            }
            return properties;
        }
        return sProperties;
    }

    public static String getPropertieByKey(String key, String defaultValue) {
        return getProperties().getProperty(key, defaultValue);
    }

    public static String getAppName() {
        // loadLabel yields the manifest label as a CharSequence and String.valueOf turns it into
        // text; with no context the result is an empty string.
        return sContext == null ? "" : String.valueOf(sContext.getApplicationInfo().loadLabel(sContext.getPackageManager()));
    }

    public static String getPublishAppMarket() {
        return getPropertieByKey(KwaiGameConstant.PUBLISH_APP_MARKET, "");
    }

    public static String getOverseaKanasHost() {
        return getPropertieByKey("oversea_kanas_host", "");
    }

    /** The oversea_env property (casual or heavy) marks an oversea build. */
    public static boolean isOverseaEnv() {
        // Any non-empty value counts, so an oversea_env set to any text at all returns true.
        return !TextUtils.isEmpty(getPropertieByKey(KwaiGameConstant.OVERSEA_ENV, ""));
    }

    public static boolean isShowChannelLoginConfirmDialog() {
        // Only the text true, in any letter case, enables the dialog; a missing key or any other
        // value gives false.
        return "true".equalsIgnoreCase(getPropertieByKey("show_channel_login_confirm", ""));
    }

    /**
     * Delegates to KwaiGameSDK's listener list, which ignores null and listeners already added.
     */
    public static void addActivityLifeCycleListener(ActivityLifeCycleListenerImpl listener) {
        KwaiGameSDK.addActivityLifeCycleListener(listener);
    }
}
