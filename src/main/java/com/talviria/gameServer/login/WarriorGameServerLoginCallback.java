/*
 * Reports a game-server login: the user id and login time, or an error code.
 */
package com.talviria.gameServer.login;

public interface WarriorGameServerLoginCallback
{
    void onSuccess(String userId, String loginTime);
    void onFailed(String errorCode);
}
