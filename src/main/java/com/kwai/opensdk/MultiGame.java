package com.kwai.opensdk;

import android.text.TextUtils;

import com.kwai.common.plugins.router.KwaiUserDispatcher;
import com.kwai.common.utils.DataUtil;

/**
 * Parasitic (sub-game) mode: while a sub-game runs, its app id replaces the host game's.
 */
public class MultiGame {
    private static final MultiGame INSTANCE = new MultiGame();
    private String mParasiticAppId;

    public static MultiGame getInstance() {
        return INSTANCE;
    }

    /** Enters the sub-game with that app id; an empty id or the host's own id leaves it. */
    public void switchGame(String appId) {
        mParasiticAppId = TextUtils.isEmpty(appId) || appId.equals(DataUtil.getAppId()) ? null : appId;
    }

    public boolean isInParasiticGame() {
        return mParasiticAppId != null;
    }

    public String getCurrentParasiticAppId() {
        return isInParasiticGame() ? mParasiticAppId : DataUtil.getAppId();
    }

    public String getCurrentParasiticGameId() {
        return KwaiUserDispatcher.getInstance().getGameId();
    }
}
