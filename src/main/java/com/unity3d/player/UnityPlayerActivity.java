package com.unity3d.player;

import android.app.Activity;

/**
 * The game's activity. The bridges reach it through inst, and answer Unity through CallToUnity.
 */
public class UnityPlayerActivity extends Activity
{
    public static UnityPlayerActivity inst;

    /**
     * Sends a message to a Unity game object; safe from any thread.
     */
    public static void CallToUnity(String arg_GameObject, String arg_Method, String arg_Message)
    {
        UnityPlayer.UnitySendMessage(arg_GameObject, arg_Method, arg_Message);
    }
}
