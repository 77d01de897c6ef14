/*
 * Gives Unity access to Google Play purchases through WarriorPay: fetching prices, paying, listing
 * unconsumed orders and consuming them. InitSDK initializes WarriorPay with the stored activity
 * ahead of the other calls. Each call answers later through callbacks that send a message to the
 * same Unity receiver. Pay stores its argument in a shared field, and its success callback reads
 * it back.
 */
package com.sdk.purchase;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.billingclient.api.ProductDetails;
import com.unity3d.player.UnityPlayerActivity;
import com.talviria.gameServer.purchase.bridge.WarriorPay;
import com.talviria.gameServer.purchase.bridge.WarriorPayCallback;
import com.talviria.gameServer.purchase.bridge.WarriorPayCostOrderCallback;
import com.talviria.gameServer.purchase.bridge.WarriorPayReplenishOrderCallback;
import com.talviria.gameServer.purchase.googlePay.WarriorGooglePayProductListCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PurchaseBridge {

    private static Activity m_BindAct;
    private static final String TAG = "Warrior Unity PurchaseBridge";

    /**
     * Holds the latest Pay argument, which the success callback reads again to get the product id.
     */
    private static String payCurParam = "";

    public static void InitSDK (Activity act){
        m_BindAct = act;
        WarriorPay.getInstance().init(m_BindAct);
    }

    /**
     * info is a comma-separated list of ids, so "gem_1,gem_2" asks for two products. Ids are not
     * trimmed, so a space after a comma stays part of the next id.
     */
    public static void PullPurchaseProducts(String info) {
        List<String> productIds = new ArrayList<String>();
        String[] productArr = info.split(",");

        for(int i=0;i<productArr.length;i++){
            productIds.add(productArr[i]);
        }

        WarriorPay.getInstance().pullProductInfoList(productIds, new WarriorGooglePayProductListCallback() {
            @Override
            public void onSuccess(List<ProductDetails> list) {

                // The result is keyed by product id, with the formatted one-time price as the
                // value, e.g. {"gem_1":"$0.99"}. It is sent to Unity as one JSON string.
                JSONObject data = new JSONObject();
                for (ProductDetails productDetails: list) {
                    ProductDetails.OneTimePurchaseOfferDetails offerDetails = productDetails.getOneTimePurchaseOfferDetails();
                    data.put(productDetails.getProductId(), offerDetails.getFormattedPrice());
                    Log.e(TAG, productDetails.toString());
                }

                UnityPlayerActivity.CallToUnity("~CWarriorPaySDK", "ReceiveProductList", data.toJSONString());
            }

            @Override
            public void onFailed(String s) {
                Log.e(TAG, "拉去商品 失败： " + s);
                // The failure reason is only logged; Unity gets an empty payload.
                UnityPlayerActivity.CallToUnity("~CWarriorPaySDK", "ReceiveFail", "");
            }
        });
    }

    /**
     * info is "productId,price". "gem_1,0.99" pays for gem_1 at 0.99. A missing or non-numeric
     * price throws before WarriorPay is called.
     */
    public static void Pay(String info) {
        payCurParam = info;
        String[] payArr = info.split(",");

        String productId = payArr[0];
        double price = Double.parseDouble(payArr[1]);

        WarriorPay.getInstance().pay(productId, price, new WarriorPayCallback() {
            @Override
            public void onSuccess() {
                // The payload is only the product id, the first field of the stored argument.
                UnityPlayerActivity.CallToUnity("~CWarriorPaySDK", "PaySuccess", payCurParam.split(",")[0]);

            }

            @Override
            public void onFailed(String s) {
                Log.e(TAG, "支付失败 : " + s);
                UnityPlayerActivity.CallToUnity("~CWarriorPaySDK", "PayFail", "");
            }
        });
    }

    /**
     * Asks WarriorPay for orders it reports as unconsumed. fastjson serializes the list for Unity
     * as a JSON array of string-to-string objects.
     */
    public static void GetUnconsumeOrderList() {
        WarriorPay.getInstance().getUnconsumeOrderList(new WarriorPayReplenishOrderCallback() {
            @Override
            public void onSuccess(List<Map<String, String>> list) {
                Log.e(TAG, "获取掉单信息 : " + list.toString());
                UnityPlayerActivity.CallToUnity("~CWarriorPaySDK", "RepairPayOrderSuccess", JSON.toJSONString(list));
            }

            @Override
            public void onFailed(String s) {
                UnityPlayerActivity.CallToUnity("~CWarriorPaySDK", "RepairPayOrderFail", "");
            }
        });
    }

    /**
     * Consumes one order by its serial id through replenishOrder. Neither reply carries the id, so
     * Unity has to match the answer to the id it sent.
     */
    public static void CostOrder(String serialId) {
        Log.e(TAG, "消耗订单 : " + serialId);
        WarriorPay.getInstance().replenishOrder(serialId, new WarriorPayCostOrderCallback() {
            @Override
            public void onSuccess() {
                Log.e(TAG, "消耗订单成功 : " + serialId);
                UnityPlayerActivity.CallToUnity("~CWarriorPaySDK", "ConsumePayOrderSuccess", "");
            }

            @Override
            public void onFailed(String s) {
                UnityPlayerActivity.CallToUnity("~CWarriorPaySDK", "ConsumePayOrderFail", "");
            }
        });
    }
}
