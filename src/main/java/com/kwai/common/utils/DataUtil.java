/*
 * Static getters for app and device identity, backed by one private SharedPreferences file reached
 * through GlobalData's context. The app id and a public key come from GlobalData properties, and
 * the version comes from the package manager. Before a context exists, reads give an empty string
 * and writes are dropped. Device and random ids are created as random UUIDs on first read and then
 * persisted, so they stay stable across launches until the app's data is cleared.
 */
package com.kwai.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import com.kwai.common.GlobalData;
import com.kwai.common.KwaiGameConstant;
import com.kwai.common.plugins.PluginsManager;
import com.kwai.common.plugins.interfaces.ISdk;

import java.util.UUID;

/**
 * Identity values of the app and device, and the SDK's string store (one SharedPreferences file).
 */
public class DataUtil {
    public static final String AF_ID = "af_id";
    private static final String SP_NAME = "allin_sdk_data";
    private static final String KEY_GLOBAL_CONFIG = "global_config";
    private static final String KEY_GAID = "gaid";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_RANDOM_ID = "random_id";

    private static SharedPreferences sp() {
        Context context = GlobalData.getContext();
        // Null when GlobalData has no context yet; getSPValue and saveSPValue both check for it.
        return context == null ? null : context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /** "" when nothing is stored. */
    public static String getSPValue(String key) {
        SharedPreferences sp = sp();
        return sp == null ? "" : sp.getString(key, "");
    }

    public static void saveSPValue(String key, String value) {
        SharedPreferences sp = sp();
        if (sp != null) {
            // commit writes synchronously and blocks the calling thread until the file is written;
            // its boolean result is ignored.
            sp.edit().putString(key, value).commit();
        }
    }

    public static String getAppId() {
        return GlobalData.getPropertieByKey(KwaiGameConstant.KEY_APP_ID, "");
    }

    /** The loaded channel plugin's channel, or "" without one. */
    public static String getChannel() {
        ISdk sdk = (ISdk) PluginsManager.getInstance().getPluginInstance(ISdk.class);
        return sdk == null ? "" : sdk.getChannel();
    }

    private static PackageInfo packageInfo() {
        Context context = GlobalData.getContext();
        try {
            // Looks up the app's own package; any exception, including a null context, yields null
            // so the version getters fall back.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getAppVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getAppVersionCode() {
        PackageInfo info = packageInfo();
        // versionCode is the legacy int field; 0 means no package info was available.
        return info == null ? 0 : info.versionCode;
    }

    private static String storedId(String key) {
        String id = getSPValue(key);
        // An empty stored value counts as missing, so a fresh UUID is made and saved. Without a
        // context nothing is saved, so each call returns a new UUID.
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            saveSPValue(key, id);
        }
        return id;
    }

    public static String getDeviceId() {
        return storedId(KEY_DEVICE_ID);
    }

    /**
     * Kept under its own key, so it differs from the device id even though both are random UUIDs.
     */
    public static String getRandomId() {
        return storedId(KEY_RANDOM_ID);
    }

    public static String getGlobalId() {
        return getSPValue(KwaiGameConstant.GLOBAL_ID);
    }

    public static String getOaId() {
        return getSPValue(KwaiGameConstant.KEY_LOCAL_OAID);
    }

    public static String getIMEI() {
        return getSPValue(KwaiGameConstant.KWAI_IMEI);
    }

    public static String getAfId() {
        return getSPValue(AF_ID);
    }

    public static String getGaId() {
        return getSPValue(KEY_GAID);
    }

    public static void setGaId(String gaId) {
        saveSPValue(KEY_GAID, gaId);
    }

    /** The last options reply (ConfigTask); "" before the first one. */
    public static String getGlobalConfig() {
        return getSPValue(KEY_GLOBAL_CONFIG);
    }

    public static void saveGlobalConfig(String config) {
        saveSPValue(KEY_GLOBAL_CONFIG, config);
    }

    public static String getGooglePublicKey() {
        return GlobalData.getPropertieByKey("google_public_key", "");
    }

    public static String getSDKVersion() {
        return KwaiGameConstant.VERSION;
    }
}
