// Stand-in for Google Play Billing's sku details query (the older API shape): sku ids and one type.
package com.android.billingclient.api;

import java.util.List;

public class SkuDetailsParams
{
    private List<String> m_SkusList;
    private String m_SkuType;

    public static Builder newBuilder()
    {
        return new Builder();
    }

    public static class Builder
    {
        private final SkuDetailsParams m_Params = new SkuDetailsParams();

        public Builder setSkusList(List<String> skusList)
        {
            m_Params.m_SkusList = skusList;
            return this;
        }

        public Builder setType(String type)
        {
            m_Params.m_SkuType = type;
            return this;
        }

        public SkuDetailsParams build()
        {
            return m_Params;
        }
    }
}
