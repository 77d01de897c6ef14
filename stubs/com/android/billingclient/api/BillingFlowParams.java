// Stand-in for Google Play Billing's purchase flow parameters.
package com.android.billingclient.api;

import java.util.List;

public class BillingFlowParams
{
    private List<ProductDetailsParams> m_ProductDetailsParamsList;
    private SkuDetails m_SkuDetails;
    private String m_ObfuscatedAccountId;
    private String m_ObfuscatedProfileId;

    public static Builder newBuilder()
    {
        return new Builder();
    }

    public List<ProductDetailsParams> getProductDetailsParamsList()
    {
        return m_ProductDetailsParamsList;
    }

    public String getObfuscatedProfileId()
    {
        return m_ObfuscatedProfileId;
    }

    public static class Builder
    {
        private final BillingFlowParams m_Params = new BillingFlowParams();

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> productDetailsParamsList)
        {
            m_Params.m_ProductDetailsParamsList = productDetailsParamsList;
            return this;
        }

        public Builder setSkuDetails(SkuDetails skuDetails)
        {
            m_Params.m_SkuDetails = skuDetails;
            return this;
        }

        public Builder setObfuscatedAccountId(String obfuscatedAccountId)
        {
            m_Params.m_ObfuscatedAccountId = obfuscatedAccountId;
            return this;
        }

        public Builder setObfuscatedProfileId(String obfuscatedProfileId)
        {
            m_Params.m_ObfuscatedProfileId = obfuscatedProfileId;
            return this;
        }

        public BillingFlowParams build()
        {
            // Builds with no checks; the library's build() refuses params that give neither
            // product nor sku details.
            return m_Params;
        }
    }

    public static class ProductDetailsParams
    {
        private ProductDetails m_ProductDetails;

        public static Builder newBuilder()
        {
            return new Builder();
        }

        public ProductDetails getProductDetails()
        {
            return m_ProductDetails;
        }

        public static class Builder
        {
            private final ProductDetailsParams m_Params = new ProductDetailsParams();

            public Builder setProductDetails(ProductDetails productDetails)
            {
                m_Params.m_ProductDetails = productDetails;
                return this;
            }

            public ProductDetailsParams build()
            {
                // No check that product details were set, which the library requires.
                return m_Params;
            }
        }
    }
}
