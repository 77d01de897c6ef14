/*
 * Holds the sku type and product name for a product query result. Both start as empty strings, are
 * replaced by the constructor, and can be changed through the setters.
 */
package com.kwai.google.bean;

/**
 * product query 回调
 */
public class BillingBean {

    private String skuType = "";//INAPP SUBS
    private String productName = "";

    public BillingBean(String skuType, String productName) {
        this.skuType = skuType;
        this.productName = productName;
    }

    public String getSkuType() {
        return skuType;
    }

    public void setSkuType(String type) {
        this.skuType = type;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String name) {
        this.productName = name;
    }
}
