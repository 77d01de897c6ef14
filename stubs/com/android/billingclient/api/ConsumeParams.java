// Stand-in for Google Play Billing's consume parameters.
package com.android.billingclient.api;

public class ConsumeParams
{
    private String m_PurchaseToken;

    public static Builder newBuilder()
    {
        return new Builder();
    }

    public String getPurchaseToken()
    {
        return m_PurchaseToken;
    }

    public static class Builder
    {
        private final ConsumeParams m_Params = new ConsumeParams();

        public Builder setPurchaseToken(String purchaseToken)
        {
            m_Params.m_PurchaseToken = purchaseToken;
            return this;
        }

        public ConsumeParams build()
        {
            // Unlike the library, a missing purchase token is not rejected here.
            return m_Params;
        }
    }
}
