package com.kwai.common.login;

public class GameLoginResponse {
    private int errorCode;
    private String errorMsg;
    private GameToken gameToken;

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public GameToken getGameToken() {
        return gameToken;
    }

    public void setGameToken(GameToken gameToken) {
        this.gameToken = gameToken;
    }
}
