/*
 * Exposes Google Play payment as an IGooglePay plugin by handing each call to the BillingManager
 * singleton. A purchase starts with a product-detail query for the pay model, and product lookups
 * run asynchronously with results going to the caller's listener.
 */
package com.kwai.google.pay;

import com.kwai.common.ICallback;
import com.kwai.common.internal.log.Flog;
import com.kwai.common.pay.model.PayModel;
import com.kwai.common.pay.model.ProductDetail;
import com.kwai.common.plugins.interfaces.IGooglePay;
import com.kwai.google.BillingManager;

import java.util.List;
import java.util.Map;

public class GooglePay implements IGooglePay<List<ProductDetail>> {
    private static final String TAG = "GooglePay";
    /**
     * Names this plugin reports as supported; with only "pay" listed, isMethodSupport("pay") is
     * true and any other name, or null, gives false.
     */
    public static String[] sMethods = new String[]{
            "pay",
    };

    @Override
    public Map<String, String> getExtraData() {
        return null;
    }

    @Override
    public boolean isMethodSupport(String methodName) {
        for (String method : sMethods) {
            if (method.equals(methodName)) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void pay(PayModel payModel) {
        Flog.d(TAG, "pay:" + payModel.toString());
        BillingManager.getInstance().querySkuDetails(payModel);
    }

    @Override
    public void queryProductDetails(List<String> productIdList, boolean isSubscription, ICallback<List<ProductDetail>> queryProductsListener) {
        Flog.d(TAG, "queryProductDetails...");
        BillingManager.getInstance().querySkuDetailsAsync(productIdList, isSubscription, null, queryProductsListener);
    }

}
