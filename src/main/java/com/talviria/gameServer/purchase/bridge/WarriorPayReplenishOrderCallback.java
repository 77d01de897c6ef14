/*
 * Payment-side replenish outcome: a list of string-keyed order maps, or an error code.
 */
package com.talviria.gameServer.purchase.bridge;

import java.util.List;
import java.util.Map;

public interface WarriorPayReplenishOrderCallback
{
    void onSuccess(List<Map<String, String>> orders);
    void onFailed(String errorCode);
}
