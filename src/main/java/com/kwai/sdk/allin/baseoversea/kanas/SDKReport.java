/*
 * Entry point for the game SDK. init fills a KanasParamConfig from AppManager values and a lazily
 * read device id, then starts KanasManager, and report wraps a named string map as a realtime TASK
 * event through KanasManager.reportData.
 */
package com.kwai.sdk.allin.baseoversea.kanas;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.kwai.baseapi.AppManager;
import com.kwai.middleware.azeroth.utils.DeviceIDUtil;

import java.util.Map;
import java.util.Objects;

public class SDKReport {

    public static void init(Context context) {
        // The context must be an Application, because it is cast to one when KanasManager is
        // started below.
        Objects.requireNonNull(context, "SDKReport.init(Context context) context is null!!!");
        KanasParamConfig config = new KanasParamConfig();
        config.setAppId(AppManager.getInstance().getAppId());
        config.setLogTag("GAd");
        config.setOverseaEnv(AppManager.getInstance().getOverseaEnv());
        // The device id is looked up through this listener, not passed in as a fixed value.
        config.setPrivacyListener(new KanasParamConfig.KanasPrivacyListener() {
            @Override
            public String getDeviceId() {
                return DeviceIDUtil.getDeviceId(context);
            }
        });
        KanasManager.getInstance().init((Application) context, config);
    }

    /**
     * Uses fixed status 7, operation type 1 and type 1. Being a TASK event, it is also sent to
     * Firebase, and it is dropped if KanasManager has not been initialized.
     */
    public static void report(String kanasName, Map<String, String> param) {
        KanasLogData kanasbean = new KanasLogData();
        kanasbean.setKanasLogType(KanasLogType.TASK);
        kanasbean.setAction(kanasName);
        kanasbean.setParams(getParams(param));
        kanasbean.setRealTime(true);
        kanasbean.setStatus(7);
        kanasbean.setOperationType(1);
        kanasbean.setType(1);
        KanasManager.getInstance().reportData(kanasbean);
    }

    /**
     * A null or empty map gives a bundle holding only allin_sdk_name. That key is added last, so
     * it replaces any caller entry with the same key.
     */
    private static Bundle getParams(Map<String, String> param) {
        Bundle bundle = new Bundle();
        if (param != null && param.size() > 0) {
            for (Map.Entry<String, String> entry : param.entrySet()) {
                bundle.putString(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        bundle.putString("allin_sdk_name", AppManager.getInstance().getAppType());
        return bundle;
    }
}
