/*
 * Reports the end of a bridged purchase: success, or error code and message.
 */
package com.talviria.purchase.bridge;

public interface WarriorPayBridgeCallback {
    public void onSuccess();
    public void onFailed(int errCode,String errMsg);
}
