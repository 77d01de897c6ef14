package com.kwai.opensdk;

import com.kwai.common.login.GameToken;
import com.kwai.common.plugins.router.KwaiUserDispatcher;
import com.kwai.common.utils.DataUtil;

/**
 * The logged-in game's app id and token.
 */
public class KwaiAPIFactory {

    public static String getAppId() {
        return DataUtil.getAppId();
    }

    /**
     * null when no one is logged in.
     */
    public static GameToken getGameToken() {
        return KwaiUserDispatcher.getInstance().getLoginGameToken();
    }
}
