/*
 * Product query outcome: a non-empty details list, or a billing response code as text.
 */
package com.talviria.gameServer.purchase.googlePay;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

public interface WarriorGooglePayProductListCallback
{
    void onSuccess(List<ProductDetails> productDetailsList);
    void onFailed(String errorCode);
}
