/*
 * Callback contract that passes one consumption amount, a double, to its implementer.
 */
package com.kwai.common.internal.event.event;

public interface GamePurchaseEvent {
    void gameConsumption(double amount);
}
