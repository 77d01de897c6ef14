package com.kwai.opensdk.allin.client;

/**
 * The game-facing SDK facade. isMock switches the SDK to its own mock mode (mock plugins, mock
 * dialogs).
 */
public class AllInSDKClient {
    public static boolean isMock;
}
