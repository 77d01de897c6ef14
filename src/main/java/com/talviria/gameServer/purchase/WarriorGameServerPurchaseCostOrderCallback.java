/*
 * Outcome of a game-server cost-order call: success, or an error code.
 */
package com.talviria.gameServer.purchase;

public interface WarriorGameServerPurchaseCostOrderCallback
{
    void onSuccess();
    void onFailed(String errorCode);
}
