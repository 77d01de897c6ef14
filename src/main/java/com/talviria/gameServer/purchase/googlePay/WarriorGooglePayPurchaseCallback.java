/*
 * Purchase outcome: the consumed Purchase, or a billing response code as text.
 */
package com.talviria.gameServer.purchase.googlePay;

import com.android.billingclient.api.Purchase;

public interface WarriorGooglePayPurchaseCallback
{
    void onSuccess(Purchase purchase);
    void onFailed(String errorCode);
}
