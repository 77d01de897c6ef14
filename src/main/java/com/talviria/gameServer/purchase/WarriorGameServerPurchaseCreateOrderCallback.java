/*
 * Outcome of creating a game-server order: its serialId, or an error code.
 */
package com.talviria.gameServer.purchase;

public interface WarriorGameServerPurchaseCreateOrderCallback
{
    void onSuccess(String serialId);
    void onFailed(String errorCode);
}
