package com.kwai.common.plugins.interfaces;

import android.app.Application;

import com.kwai.common.plugins.IPlugin;

/** A plugin told of the app's start and of the privacy agreement. */
public interface ICustomPlugin extends IPlugin {
    void onBeforePrivacy(Application application);

    void onAfterPrivacy(Application application);

    void onAppCreate(Application application);
}
