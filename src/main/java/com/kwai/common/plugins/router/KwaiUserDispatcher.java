package com.kwai.common.plugins.router;

import com.kwai.common.AllInServer;
import com.kwai.common.antiaddict.AllInAntiAddictDelegate;
import com.kwai.common.antiaddict.AllInRealNameListener;
import com.kwai.common.antiaddict.KwaiAntiAddictionDispatcher;
import com.kwai.common.internal.log.Flog;
import com.kwai.common.login.GameToken;
import com.kwai.common.plugins.PluginsManager;
import com.kwai.common.plugins.interfaces.IUser;
import com.kwai.common.user.AllInUserListener;
import com.kwai.common.user.User;
import com.kwai.common.user.login.model.LoginStatusType;

/**
 * Holds the game's user and real-name listeners and the login state, and routes user calls to
 * the loaded user plugin.
 */
public class KwaiUserDispatcher {
    private static final String TAG = "KwaiUserDispatcher";
    private static final KwaiUserDispatcher INSTANCE = new KwaiUserDispatcher();
    private AllInUserListener mListener;
    private AllInRealNameListener mRealNameListener;
    private LoginStatusType mStatus = LoginStatusType.NONE_LOGIN;
    private GameToken mGameToken;
    private User mUser;

    public static KwaiUserDispatcher getInstance() {
        return INSTANCE;
    }

    private IUser user() {
        return (IUser) PluginsManager.getInstance().getPluginInstance(IUser.class);
    }

    public AllInUserListener getListener() {
        return mListener;
    }

    public void setListener(AllInUserListener listener) {
        mListener = listener;
    }

    public AllInRealNameListener getRealNameListener() {
        return mRealNameListener;
    }

    /** Keeps the login's token and hands its anti-addiction info to the game's delegate. */
    public void handleGameToken(GameToken gameToken) {
        mGameToken = gameToken;
        AllInAntiAddictDelegate delegate = KwaiAntiAddictionDispatcher.getIns().getDelegate();
        if (gameToken != null && gameToken.getAddictionInfo() != null && delegate != null) {
            delegate.didAddictInfoUpdate(gameToken.getAddictionInfo());
        }
    }

    public void handleUserInfo(User user) {
        mUser = user;
    }

    public GameToken getLoginGameToken() {
        return mGameToken;
    }

    public User getUserInfo() {
        return mUser;
    }

    /** "" when logged out. */
    public String getGameId() {
        return mGameToken == null ? "" : mGameToken.getGameId();
    }

    public String getGameToken() {
        return mGameToken == null ? "" : mGameToken.getGameToken();
    }

    public void setLoginStatusType(LoginStatusType status) {
        mStatus = status;
    }

    public boolean isLoginSuccess() {
        return mStatus == LoginStatusType.LOGIN_SUCCESSED;
    }

    public void loginSuccess() {
        Flog.d(TAG, "login success, game id " + getGameId());
    }

    public void cleanUserInfoWhenLogoff() {
        mGameToken = null;
        mUser = null;
        mStatus = LoginStatusType.NONE_LOGIN;
    }

    /** Logs out through the user plugin; a null listener keeps the current one. */
    public void logoff(AllInUserListener listener) {
        if (listener != null) {
            mListener = listener;
        }
        IUser user = user();
        if (user != null) {
            user.logoff();
        } else {
            AllInServer.getInstance().onLoginOut();
        }
    }

    /**
     * Starts real-name registration through the user plugin. A null listener means the pay flow
     * asked (code 3023): the pay is retried once the registration succeeds.
     */
    public void realNameRegister(AllInRealNameListener listener) {
        if (listener != null) {
            mRealNameListener = listener;
        } else {
            KwaiPayDispatcher.getInstance().waitRealName();
        }
        IUser user = user();
        if (user != null) {
            user.realNameRegister();
        } else {
            AllInServer.getInstance().onRealNameResult(-1, "no user plugin");
        }
    }
}
