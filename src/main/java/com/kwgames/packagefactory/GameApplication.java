package com.kwgames.packagefactory;

import android.app.Application;

import com.kwai.opensdk.allin.client.AllInSDKClient;

/**
 * The app's Application: runs the SDK's app-create step (middleware, SDK core, game bridge) before
 * any activity starts. The game initialises the SDK later with Launcher/init.
 */
public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AllInSDKClient.onAppCreate(this);
    }
}
