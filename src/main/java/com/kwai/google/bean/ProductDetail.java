package com.kwai.google.bean;

import com.android.billingclient.api.SkuDetails;

import java.io.Serializable;

public class ProductDetail implements Serializable {

    private String productId;
    private String title;
    private String price;
    private String price_currency_code;
    private String des;
    private String rawData;

    public static ProductDetail getInstance(SkuDetails skuDetail) {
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
        return productDetail;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice_currency_code() {
        return price_currency_code;
    }

    public void setPrice_currency_code(String price_currency_code) {
        this.price_currency_code = price_currency_code;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getRawData() {
        return rawData;
    }

    public void setRawData(String rawData) {
        this.rawData = rawData;
    }
}
