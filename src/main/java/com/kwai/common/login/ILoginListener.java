package com.kwai.common.login;

public interface ILoginListener {
    void onSuccess(GameToken gameToken);

    void onFail(int code, String msg);

    void onSwitchAccount(GameToken gameToken);
}
