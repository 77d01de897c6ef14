/*
 * Outcome of a replenish-order call: a list of orders, each a string map, or an error code.
 */
package com.talviria.gameServer.purchase;

import java.util.List;
import java.util.Map;

public interface WarriorGameServerPurchaseReplenishOrderCallback
{
    void onSuccess(List<Map<String, String>> orders);
    void onFailed(String errorCode);
}
