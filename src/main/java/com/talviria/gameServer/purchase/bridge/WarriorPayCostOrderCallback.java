/*
 * Outcome of a payment-side cost-order step: success, or an error code.
 */
package com.talviria.gameServer.purchase.bridge;

public interface WarriorPayCostOrderCallback
{
    void onSuccess();
    void onFailed(String errorCode);
}
