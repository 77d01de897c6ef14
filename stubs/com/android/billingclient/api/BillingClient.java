// Stand-in for Google Play Billing's BillingClient, in both the product and the older sku API shape.
// There is no store here and nothing is paid: the connection sets up, every product or sku query
// answers OK with no products, a purchase flow cannot start (ITEM_UNAVAILABLE), nothing is owned to
// consume or acknowledge and the purchase list is empty. Answers arrive on the main thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;

public class BillingClient
{
    public static final class BillingResponseCode
    {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class ProductType
    {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static final class SkuType
    {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    private final Handler m_Main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener m_PurchasesUpdatedListener;
    private boolean m_IsReady = false;

    BillingClient(PurchasesUpdatedListener listener)
    {
        // The listener is stored but never called in this stub, whereas the library reports
        // purchase updates through it.
        m_PurchasesUpdatedListener = listener;
    }

    public static Builder newBuilder(Context context)
    {
        return new Builder();
    }

    public boolean isReady()
    {
        return m_IsReady;
    }

    public void startConnection(final BillingClientStateListener listener)
    {
        m_Main.post(new Runnable()
        {
            @Override
            public void run()
            {
                m_IsReady = true;
                // Setup always succeeds here, and onBillingServiceDisconnected is never called.
                listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
            }
        });
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, final ProductDetailsResponseListener listener)
    {
        m_Main.post(new Runnable()
        {
            @Override
            public void run()
            {
                listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), new ArrayList<ProductDetails>());
            }
        });
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener)
    {
        m_Main.post(new Runnable()
        {
            @Override
            public void run()
            {
                listener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), new ArrayList<SkuDetails>());
            }
        });
    }

    public Purchase.PurchasesResult queryPurchases(String skuType)
    {
        return new Purchase.PurchasesResult(result(BillingResponseCode.OK, ""), Collections.<Purchase>emptyList());
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params)
    {
        return result(BillingResponseCode.ITEM_UNAVAILABLE, "no store: nothing can be bought");
    }

    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener listener)
    {
        m_Main.post(new Runnable()
        {
            @Override
            public void run()
            {
                listener.onConsumeResponse(result(BillingResponseCode.ITEM_NOT_OWNED, "nothing is owned"), params.getPurchaseToken());
            }
        });
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener listener)
    {
        m_Main.post(new Runnable()
        {
            @Override
            public void run()
            {
                listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.ITEM_NOT_OWNED, "nothing is owned"));
            }
        });
    }

    private static BillingResult result(int code, String message)
    {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    public static class Builder
    {
        private PurchasesUpdatedListener m_Listener;

        public Builder setListener(PurchasesUpdatedListener listener)
        {
            m_Listener = listener;
            return this;
        }

        public Builder enablePendingPurchases()
        {
            // Only returns the builder here; in the library this call switches on pending
            // purchases.
            return this;
        }

        public BillingClient build()
        {
            return new BillingClient(m_Listener);
        }
    }
}
