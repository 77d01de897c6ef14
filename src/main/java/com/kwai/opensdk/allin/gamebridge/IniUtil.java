/*
 * Reads the developer properties file from the application's assets and merges its keys into the
 * SDK's shared properties.
 */
package com.kwai.opensdk.allin.gamebridge;

import android.app.Application;

import com.kwai.common.GlobalData;
import com.kwai.common.KwaiGameConstant;
import com.kwai.common.internal.log.Flog;

import java.io.InputStream;
import java.util.Properties;

/**
 * Loads the developer config (assets/allin_developer_config.properties) into the SDK's settings.
 */
public class IniUtil {
    private static final String TAG = "IniUtil";

    public static void setProperties(Application app) {
        Properties properties = new Properties();
        try (InputStream is = app.getAssets().open(KwaiGameConstant.ChannelConfig)) {
            properties.load(is);
        } catch (Exception e) {
            Flog.e(TAG, "no " + KwaiGameConstant.ChannelConfig + ": " + e.getMessage());
        }
        // The merge runs even when opening or loading failed, so it adds whatever was read before
        // the failure, possibly nothing. Keys from the file replace same-named keys already in the
        // shared properties.
        GlobalData.getProperties().putAll(properties);
    }
}
