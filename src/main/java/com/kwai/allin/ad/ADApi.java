package com.kwai.allin.ad;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Ad facade: the activity ads are loaded for and shown on, and the game's revenue listeners.
 */
public class ADApi {
    private static final ADApi API = new ADApi();

    private final List<AdValueListener> adValueListeners = new CopyOnWriteArrayList<>();
    private Activity mainActivity;

    public static ADApi getApi() {
        return API;
    }

    public void setMainActivity(Activity activity) {
        this.mainActivity = activity;
    }

    public Activity getMainActivity() {
        return mainActivity;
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
