/*
 * Wraps a single Play Billing client: init connects it once, pullProductInfoList queries INAPP
 * product details, and pay queries one product and then launches the store's purchase flow. The
 * store reports the outcome through onPurchasesUpdated, which this class receives as the client's
 * listener. That method hands the result to the callback pay saved in m_PurchaseCallback, after
 * consuming the purchase. Only one purchase callback is held at a time, so a pay started while
 * another is pending replaces the earlier callback.
 */
package com.talviria.gameServer.purchase.googlePay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Google Play Billing for one-time (INAPP) products. A bought product is consumed on the store
 * before onSuccess, so it can be bought again. Failures pass the billing response code as text,
 * e.g. "4" when the store has none of the products.
 */
public class WarriorGooglePay implements PurchasesUpdatedListener
{
    private static final String TAG = "WarriorGooglePay";
    private static WarriorGooglePay m_Inst;

    /**
     * Posts work to the main looper, so pay launches the billing flow on the UI thread whichever
     * thread calls it.
     */
    private final Handler m_MainHandler = new Handler(Looper.getMainLooper());
    private BillingClient m_BillingClient;
    /**
     * Kept from init and used by pay to launch the flow; only the activity from the first init is
     * stored.
     */
    private Activity m_Activity;
    /**
     * Set just before launchBillingFlow and cleared by the next purchase update or by a launch
     * that fails; null means no purchase is waiting.
     */
    private WarriorGooglePayPurchaseCallback m_PurchaseCallback;

    public static synchronized WarriorGooglePay getInstance()
    {
        if(m_Inst == null)
        {
            m_Inst = new WarriorGooglePay();
        }
        return m_Inst;
    }

    public void init(Activity arg_Act)
    {
        // Later calls return at once, so the first client and activity stay in use.
        if(m_BillingClient != null)
        {
            return;
        }
        m_Activity = arg_Act;
        m_BillingClient = BillingClient.newBuilder(arg_Act).setListener(this).enablePendingPurchases().build();
        // Connecting is asynchronous; until setup finishes, isReady is false and product queries
        // fail with SERVICE_DISCONNECTED. A disconnect is only logged.
        m_BillingClient.startConnection(new BillingClientStateListener()
        {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult)
            {
                Log.d(TAG, "billing setup: " + billingResult.getResponseCode());
            }

            @Override
            public void onBillingServiceDisconnected()
            {
                Log.e(TAG, "billing service disconnected");
            }
        });
    }

    public void pullProductInfoList(List<String> arg_ProductIds, final WarriorGooglePayProductListCallback arg_Callback)
    {
        // Fails at once when init has not run or the connection is not ready, reporting
        // SERVICE_DISCONNECTED as text.
        if(m_BillingClient == null || !m_BillingClient.isReady())
        {
            arg_Callback.onFailed(String.valueOf(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED));
            return;
        }
        // Every id is queried as a one-time (INAPP) product in a single request.
        List<QueryProductDetailsParams.Product> products = new ArrayList<QueryProductDetailsParams.Product>();
        for(String productId : arg_ProductIds)
        {
            products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(BillingClient.ProductType.INAPP).build());
        }
        m_BillingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build(), new ProductDetailsResponseListener()
        {
            @Override
            public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList)
            {
                if(billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK)
                {
                    arg_Callback.onFailed(String.valueOf(billingResult.getResponseCode()));
                }
                else if(productDetailsList == null || productDetailsList.isEmpty())
                {
                    // An OK answer with no details, e.g. for an unknown product id, is reported as
                    // ITEM_UNAVAILABLE, so onSuccess always gets a non-empty list.
                    arg_Callback.onFailed(String.valueOf(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE));
                }
                else
                {
                    arg_Callback.onSuccess(productDetailsList);
                }
            }
        });
    }

    /**
     * Starts the store's purchase flow on the UI thread; the order's serialId and the user id tag
     * the purchase.
     */
    public void pay(final String arg_ProductId, final String arg_SerialId, final String arg_UserId, final WarriorGooglePayPurchaseCallback arg_Callback)
    {
        // The product query and the launch both run from the main looper.
        m_MainHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                pullProductInfoList(Collections.singletonList(arg_ProductId), new WarriorGooglePayProductListCallback()
                {
                    @Override
                    public void onSuccess(List<ProductDetails> productDetailsList)
                    {
                        // Takes the first returned details; the list cannot be empty here because
                        // pullProductInfoList fails on an empty answer.
                        BillingFlowParams.ProductDetailsParams product = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetailsList.get(0)).build();
                        BillingFlowParams params = BillingFlowParams.newBuilder()
                                .setProductDetailsParamsList(Collections.singletonList(product))
                                .setObfuscatedAccountId(arg_UserId)
                                .setObfuscatedProfileId(arg_SerialId)
                                .build();
                        // Saved before launching, because the store reports the outcome through
                        // onPurchasesUpdated once the flow is running.
                        m_PurchaseCallback = arg_Callback;
                        BillingResult result = m_BillingClient.launchBillingFlow(m_Activity, params);
                        // A launch that fails at once brings no purchase update, so the callback
                        // is cleared here and told directly.
                        if(result.getResponseCode() != BillingClient.BillingResponseCode.OK)
                        {
                            m_PurchaseCallback = null;
                            arg_Callback.onFailed(String.valueOf(result.getResponseCode()));
                        }
                    }

                    @Override
                    public void onFailed(String errorCode)
                    {
                        arg_Callback.onFailed(errorCode);
                    }
                });
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases)
    {
        // Takes the pending callback and clears it first, so each pay gets at most one result from
        // purchase updates.
        final WarriorGooglePayPurchaseCallback callback = m_PurchaseCallback;
        m_PurchaseCallback = null;
        // Updates that arrive with no pay pending are logged and dropped.
        if(callback == null)
        {
            Log.e(TAG, "purchase update without a purchase in progress: " + billingResult.getResponseCode());
            return;
        }
        if(billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null || purchases.isEmpty())
        {
            int code = billingResult.getResponseCode();
            // A non-OK result passes its own code, e.g. a user cancel gives USER_CANCELED's code;
            // an OK result with no purchases is reported as ERROR, never as OK.
            callback.onFailed(String.valueOf(code == BillingClient.BillingResponseCode.OK ? BillingClient.BillingResponseCode.ERROR : code));
            return;
        }
        // Only the first purchase is handled, matching the single product that pay requests.
        final Purchase purchase = purchases.get(0);
        // onSuccess waits until the store confirms the consume; a consume that does not return OK
        // reaches the callback as failure with that code.
        m_BillingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(), new ConsumeResponseListener()
        {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken)
            {
                if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
                {
                    callback.onSuccess(purchase);
                }
                else
                {
                    callback.onFailed(String.valueOf(billingResult.getResponseCode()));
                }
            }
        });
    }
}
