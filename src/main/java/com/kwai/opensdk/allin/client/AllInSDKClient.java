package com.kwai.opensdk.allin.client;

import com.kwai.common.login.GameToken;
import com.kwai.common.plugins.PluginsManager;
import com.kwai.common.plugins.interfaces.ISdk;
import com.kwai.common.plugins.router.KwaiUserDispatcher;

/**
 * The game-facing SDK facade. isMock switches the SDK to its own mock mode (mock plugins, mock
 * dialogs).
 */
public class AllInSDKClient {
    public static boolean isMock;

    public static String getChannel() {
        ISdk sdk = (ISdk) PluginsManager.getInstance().getPluginInstance(ISdk.class);
        return sdk == null ? "" : sdk.getChannel();
    }

    /** The logged-in game id; empty when logged out. */
    public static String getGameId() {
        return KwaiUserDispatcher.getInstance().getGameId();
    }

    public static boolean isNewUser() {
        GameToken token = KwaiUserDispatcher.getInstance().getLoginGameToken();
        return token != null && token.isNewUser();
    }
}
