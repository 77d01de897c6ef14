/*
 * Channel SDK plugin that reports its channel and version, starts with the Application, answers
 * the exit request and says whether anti-addiction is handled by AllIn.
 */
package com.kwai.common.plugins.interfaces;

import android.app.Application;

import com.kwai.common.AllInExitListener;
import com.kwai.common.plugins.IPlugin;

/** The channel SDK plugin. */
public interface ISdk extends IPlugin {
    String getChannel();

    void initSDK(Application application);

    void onInit();

    boolean needHostingAddictionByAllIn();

    boolean onExit(AllInExitListener listener);

    String getVersion();
}
