/*
 * Outcome of verifying an order with the game server: success, or an error code.
 */
package com.talviria.gameServer.purchase;

public interface WarriorGameServerPurchaseVerifyOrderCallback
{
    void onSuccess();
    void onFailed(String errorCode);
}
