/*
 * Callbacks a push implementation reports to the game, each tagged with the push provider's name;
 * the four register and subscribe results carry a success flag and a numeric code.
 */
package com.kwai.common.push;

/** The game's push callbacks. */
public interface AllInPushListener {
    void onReceivePassThroughMessage(String pushName, String message);

    void onNotificationMessageArrived(String pushName, String message);

    void onNotificationMessageClicked(String pushName, String message);

    /**
     * PushImpl intercepts this callback to keep and report the token.
     */
    void onTokenAvailable(String pushName, String token);

    void onRegisterResult(String pushName, boolean success, long code);

    void onUnRegisterResult(String pushName, boolean success, long code);

    void onSubscribeResult(String pushName, boolean success, long code);

    void onUnSubscribeResult(String pushName, boolean success, long code);
}
