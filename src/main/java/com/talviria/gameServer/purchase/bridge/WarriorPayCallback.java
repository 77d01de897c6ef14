/*
 * Outcome of a payment: success without data, or an error code.
 */
package com.talviria.gameServer.purchase.bridge;

public interface WarriorPayCallback
{
    void onSuccess();
    void onFailed(String errorCode);
}
