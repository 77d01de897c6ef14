package com.kwai.opensdk.allin.gamebridge;

import com.unity3d.player.UnityPlayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The engine's receiving end of AllinBridge's native sendMessageToProxy: hands each SDK message to
 * the Unity stand-in, as the message "receiveMessageFromSDK" of the game object "AllinBridge".
 */
@Implements(AllinBridge.class)
public class ShadowAllinBridge {

    public static final String GAME_OBJECT = "AllinBridge";
    public static final String METHOD = "receiveMessageFromSDK";

    @Implementation
    protected void sendMessageToProxy(String message) {
        UnityPlayer.UnitySendMessage(GAME_OBJECT, METHOD, message);
    }
}
