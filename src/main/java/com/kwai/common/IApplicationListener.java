package com.kwai.common;

import android.content.Context;

/** An Application_SDK / Application_GAME class named in the manifest meta-data. */
public interface IApplicationListener {
    void onProxyAttachBaseContext(Context context);
}
