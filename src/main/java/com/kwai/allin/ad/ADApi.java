package com.kwai.allin.ad;

import android.app.Activity;

import com.kwai.common.GlobalData;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Ad facade: the activity ads are loaded for and shown on, and the game's revenue listeners.
 */
public class ADApi {
    private static final ADApi API = new ADApi();

    private final List<AdValueListener> adValueListeners = new CopyOnWriteArrayList<>();

    public static ADApi getApi() {
        return API;
    }

    public Activity getMainActivity() {
        return GlobalData.getMainActivity();
    }

    public void addAdValueListener(AdValueListener listener) {
        if (listener != null && !adValueListeners.contains(listener)) {
            adValueListeners.add(listener);
        }
    }

    public List<AdValueListener> getAdValueListeners() {
        return adValueListeners;
    }
}
