package com.kwai.common.login;

import com.google.gson.Gson;
import com.kwai.common.antiaddict.AddictionInfo;
import com.kwai.common.antiaddict.CertificationInfo;
import com.kwai.common.mock.login.bean.GameLoginBean;

/**
 * The game login token and the login facts that came with it.
 */
public class GameToken {
    private int resultCode;
    private String errorMsg;
    private String gameId;
    private String gameToken;
    private String tokenSign;
    private String openId;
    private String loginType;
    private boolean tourist;
    private boolean loginByRefreshToken;
    private boolean newUser;
    private boolean submitDelete;
    private long deleteLastTime;
    private boolean touristWithAccount;
    private AddictionInfo addictionInfo;
    private CertificationInfo certificationInfo;
    private KwaiTouristsUserInfo touristsUserInfo;

    public GameToken(GameLoginBean bean, boolean tourist, boolean reserved, boolean loginByRefreshToken) {
        this(bean.getGame_id(), bean.getGame_token(), bean.getToken_sign(), tourist, reserved,
                loginByRefreshToken, bean.isNew_user());
        this.errorMsg = bean.getError_msg();
        this.openId = bean.getOpen_id();
        this.loginType = bean.getLogin_type();
    }

    public GameToken(String gameId, String gameToken, String tokenSign, boolean tourist, boolean reserved,
                     boolean loginByRefreshToken, boolean newUser) {
        this.gameId = gameId;
        this.gameToken = gameToken;
        this.tokenSign = tokenSign;
        this.tourist = tourist;
        this.loginByRefreshToken = loginByRefreshToken;
        this.newUser = newUser;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getGameId() {
        return gameId;
    }

    public String getGameToken() {
        return gameToken;
    }

    public String getTokenSign() {
        return tokenSign;
    }

    public String getOpenId() {
        return openId;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public boolean isLoginByRefreshToken() {
        return loginByRefreshToken;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public void setSubmitDelete(boolean submitDelete) {
        this.submitDelete = submitDelete;
    }

    public void setDeleteLastTime(long deleteLastTime) {
        this.deleteLastTime = deleteLastTime;
    }

    public void setTouristWithAccount(boolean touristWithAccount) {
        this.touristWithAccount = touristWithAccount;
    }

    public AddictionInfo getAddictionInfo() {
        return addictionInfo;
    }

    public void setAddictionInfo(AddictionInfo addictionInfo) {
        this.addictionInfo = addictionInfo;
    }

    public void setCertificationInfo(CertificationInfo certificationInfo) {
        this.certificationInfo = certificationInfo;
    }

    public void setTouristsUserInfo(KwaiTouristsUserInfo touristsUserInfo) {
        this.touristsUserInfo = touristsUserInfo;
    }

    public String toJSON() {
        return new Gson().toJson(this);
    }
}
