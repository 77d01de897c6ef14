/*
 * Converts a Google Play billing SkuDetails into the shared pay-model product detail. It copies
 * the id, title, formatted price, currency code, description, raw JSON and micro-unit price.
 */
package com.kwai.google.bean;

import com.android.billingclient.api.SkuDetails;

/**
 * The common product detail built from a Google Play sku.
 */
public class ProductDetail extends com.kwai.common.pay.model.ProductDetail {

    public static ProductDetail getInstance(SkuDetails skuDetail) {
        // A null sku yields null rather than an empty detail, so callers must check the result.
        if (skuDetail == null) {
            return null;
        }
        ProductDetail productDetail = new ProductDetail();
        productDetail.setProductId(skuDetail.getSku());
        productDetail.setTitle(skuDetail.getTitle());
        productDetail.setPrice(skuDetail.getPrice());
        productDetail.setPrice_currency_code(skuDetail.getPriceCurrencyCode());
        productDetail.setDes(skuDetail.getDescription());
        productDetail.setRawData(skuDetail.getOriginalJson());
        productDetail.setMicros_price(skuDetail.getPriceAmountMicros());
        return productDetail;
    }
}
