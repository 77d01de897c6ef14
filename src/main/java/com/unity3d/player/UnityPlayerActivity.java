/*
 * Starts the game's services when the activity is created and passes each later lifecycle callback
 * to them, to the AllIn SDK client, or to both; the static inst field exposes the running
 * activity.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.kwai.opensdk.allin.client.AllInSDKClient;
import com.kwgames.packagefactory.R;
import com.talviria.core.WarriorGame;

/**
 * The game's launcher activity: it starts the game's services with the config in
 * res/xml/warrior_game_config.xml and hands them, and the SDK, its lifecycle. The bridges reach it through inst,
 * and answer Unity through CallToUnity.
 */
public class UnityPlayerActivity extends Activity
{
    public static UnityPlayerActivity inst;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // inst is assigned before init runs, so anything init triggers that reads inst already
        // sees this activity.
        inst = this;
        WarriorGame.getInstance().init(this, R.xml.warrior_game_config);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A result goes to the game's services first and then to the SDK, and each receives every
        // result whatever the request code.
        WarriorGame.getInstance().onActivityResult(requestCode, resultCode, data);
        AllInSDKClient.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        AllInSDKClient.onNewIntent(this, intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        AllInSDKClient.onConfigurationChanged(this, newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AllInSDKClient.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Resume and pause reach only the game's services, not the SDK client.
        WarriorGame.getInstance().onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        WarriorGame.getInstance().onPause();
    }

    @Override
    protected void onDestroy()
    {
        // Teardown runs the other way round from onCreate: the game's services are destroyed
        // before the platform's own onDestroy, while onCreate called super first.
        WarriorGame.getInstance().onDestroy();
        super.onDestroy();
    }

    /**
     * Sends a message to a Unity game object; safe from any thread.
     */
    public static void CallToUnity(String arg_GameObject, String arg_Method, String arg_Message)
    {
        UnityPlayer.UnitySendMessage(arg_GameObject, arg_Method, arg_Message);
    }
}
