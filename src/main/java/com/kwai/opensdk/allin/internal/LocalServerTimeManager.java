package com.kwai.opensdk.allin.internal;

import android.content.Context;

/**
 * Keeps the offset between the server's clock (the login reply's ts, milliseconds) and this
 * device's.
 */
public class LocalServerTimeManager {
    private static final LocalServerTimeManager INSTANCE = new LocalServerTimeManager();
    private Context mContext;
    private long mServerTimeOffset;

    public static LocalServerTimeManager getInstance() {
        return INSTANCE;
    }

    private LocalServerTimeManager() {
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public void initServerTime(Context context, long serverTs) {
        mServerTimeOffset = serverTs - System.currentTimeMillis();
    }
}
