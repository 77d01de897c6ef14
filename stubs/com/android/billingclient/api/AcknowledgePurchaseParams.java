// Stand-in for Google Play Billing's acknowledge parameters.
package com.android.billingclient.api;

public class AcknowledgePurchaseParams
{
    private String m_PurchaseToken;

    public static Builder newBuilder()
    {
        return new Builder();
    }

    public static class Builder
    {
        private final AcknowledgePurchaseParams m_Params = new AcknowledgePurchaseParams();

        public Builder setPurchaseToken(String purchaseToken)
        {
            m_Params.m_PurchaseToken = purchaseToken;
            return this;
        }

        public AcknowledgePurchaseParams build()
        {
            // Unlike the library, a missing purchase token is not rejected here.
            return m_Params;
        }
    }
}
