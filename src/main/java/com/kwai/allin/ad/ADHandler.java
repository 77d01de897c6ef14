package com.kwai.allin.ad;

import android.app.Activity;

import java.util.Map;

/**
 * Handle to one loaded ad, passed to {@link OnADListener#onAdDidLoad}; the game shows the ad through it.
 */
public abstract class ADHandler {
    protected final String slotId;
    protected final String channel;
    protected final int callFrom;
    protected final int type;
    protected final String seq;

    public ADHandler(String slotId, String channel, int callFrom, int type, String seq) {
        this.slotId = slotId;
        this.channel = channel;
        this.callFrom = callFrom;
        this.type = type;
        this.seq = seq;
    }

    public void show(Activity activity, Map<String, String> params) {
        showImpl(activity, params);
    }

    protected abstract void showImpl(Activity activity, Map<String, String> params);
}
