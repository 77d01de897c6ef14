/*
 * Generic outcome of a third-party login: a typed result, or an error code.
 */
package com.talviria.gameServer.login.thirdPartyLogin;

public interface WarriorLoginCallBack<T>
{
    void onSuccess(T result);
    void onFailed(String errorCode);
}
