package com.kwai.google.user.bind;

/**
 * # Description: 账号绑定回调
 * # File: IBindCallback
 */
public interface IBindCallback {
    void onSuccess();

    /**
     * The code is -1 for a null bundle or a network failure; otherwise it comes from the login
     * result or the server.
     */
    void onFail(int code, String msg);
}
