/*
 * Robolectric shadow that replaces three methods of BillingClient when a test names it in @Config.
 * Product queries answer at once with one in-app product per requested id. A purchase flow builds
 * a Purchase from the order's profile id, then hands it to the listener held by the shadowed
 * client on a later main-looper turn. Consuming answers OK with the token it was given.
 */
package com.sdk.purchase;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Test-only: the billing stand-in as a store where every product costs $0.99 and every purchase
 * completes. With forgeOrder set, the purchase names another order than the one it was bought for.
 */
@Implements(value = BillingClient.class, isInAndroidSdk = false)
public class PaidBillingClient {

    /**
     * Static, so it outlives a single test; PurchaseBridgeTest sets it back to false before each
     * test.
     */
    public static boolean forgeOrder = false;

    /**
     * The BillingClient instance this shadow replaces; its private fields stay reachable through
     * it.
     */
    @RealObject
    private BillingClient realClient;

    private static BillingResult ok() {
        return BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
    }

    @Implementation
    protected void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) throws Exception {
        List<ProductDetails> list = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            // Only the id, type and price are filled in, which are the fields the billing
            // ProductDetails class here reads.
            list.add(new ProductDetails("{\"productId\":\"" + product.getProductId() + "\",\"type\":\"inapp\","
                    + "\"oneTimePurchaseOfferDetails\":{\"formattedPrice\":\"$0.99\"}}"));
        }
        // Answers synchronously, unlike the unshadowed client, which posts its answer to the main
        // looper.
        listener.onProductDetailsResponse(ok(), list);
    }

    @Implementation
    protected BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) throws Exception {
        String order = forgeOrder ? "forged" : params.getObfuscatedProfileId();
        final Purchase purchase = new Purchase("{\"productId\":\"" + params.getProductDetailsParamsList().get(0).getProductDetails().getProductId()
                + "\",\"obfuscatedProfileId\":\"" + order + "\",\"purchaseToken\":\"token-" + order + "\"}", "signature");
        // Reads BillingClient's private listener by its field name, so renaming that field breaks
        // this shadow at run time.
        final PurchasesUpdatedListener listener = ReflectionHelpers.getField(realClient, "m_PurchasesUpdatedListener");
        // Because the update is posted, launchBillingFlow returns OK first, and the purchase
        // arrives only once the main looper runs.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchasesUpdated(ok(), Collections.singletonList(purchase));
            }
        });
        return ok();
    }

    @Implementation
    protected void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        // Every token consumes successfully, whether or not it was ever bought.
        listener.onConsumeResponse(ok(), params.getPurchaseToken());
    }
}
