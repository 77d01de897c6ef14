package com.kwai.sdk.allin.baseoversea.kanas;

import android.app.Application;

/**
 * Starts the middleware for Kanas, through the SDK's own Azeroth start (which runs once).
 */
public class AzerothInit {

    public static void init(Application application, KanasParamConfig config) {
        if (config.isNeedInitAzeroth()) {
            com.kwai.opensdk.allin.internal.task.AzerothInit.onAppCreate(application);
        }
    }
}
