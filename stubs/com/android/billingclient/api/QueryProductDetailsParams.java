// Stand-in for Google Play Billing's product details query: a list of product id and type.
package com.android.billingclient.api;

import java.util.List;

/**
 * Builds with no checks in this stub: a null or empty product list, or a product without an id or
 * type, is accepted, whereas Play Billing's build methods throw IllegalArgumentException.
 */
public class QueryProductDetailsParams
{
    private List<Product> m_ProductList;

    public static Builder newBuilder()
    {
        return new Builder();
    }

    public List<Product> getProductList()
    {
        return m_ProductList;
    }

    public static class Builder
    {
        private final QueryProductDetailsParams m_Params = new QueryProductDetailsParams();

        public Builder setProductList(List<Product> productList)
        {
            m_Params.m_ProductList = productList;
            return this;
        }

        public QueryProductDetailsParams build()
        {
            return m_Params;
        }
    }

    public static class Product
    {
        private String m_ProductId;
        private String m_ProductType;

        public static Builder newBuilder()
        {
            return new Builder();
        }

        public String getProductId()
        {
            return m_ProductId;
        }

        public static class Builder
        {
            private final Product m_Product = new Product();

            public Builder setProductId(String productId)
            {
                m_Product.m_ProductId = productId;
                return this;
            }

            public Builder setProductType(String productType)
            {
                m_Product.m_ProductType = productType;
                return this;
            }

            public Product build()
            {
                return m_Product;
            }
        }
    }
}
