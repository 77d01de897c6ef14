// Stand-in for the Unity engine's UnityPlayer: only UnitySendMessage, which hands each message to the
// host that plays the C# side (the start runner or a test) through a thread-safe queue.
package com.unity3d.player;

import android.util.Log;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class UnityPlayer
{
    /** Messages the game's C# objects would receive, as "gameObject method message". */
    public static final BlockingQueue<String> messages = new LinkedBlockingQueue<String>();

    public static void UnitySendMessage(String gameObject, String method, String message)
    {
        Log.d("UnityPlayer", gameObject + " " + method + " " + message);
        messages.add(gameObject + " " + method + " " + message);
    }
}
