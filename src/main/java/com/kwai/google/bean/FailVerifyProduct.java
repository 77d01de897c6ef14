/*
 * Records a purchase whose server verification failed: product id, purchase token, sku type and a
 * millisecond timestamp. The constructor leaves the timestamp at zero, so callers must set it
 * before isExpired can give a meaningful answer.
 */
package com.kwai.google.bean;

/**
 * 验证失败的订单
 */
public class FailVerifyProduct {

    //商品类型 INAPP SUBS
    private String skuType = "";//INAPP SUBS
    private String purchaseToken = "";
    private String productID = "";
    //验证时当前时间
    private long timestamp;

    public FailVerifyProduct(String productID, String purchaseToken, String skuType) {
        this.purchaseToken = purchaseToken;
        this.productID = productID;
        this.skuType = skuType;
    }

    public String getSkuType() {
        return skuType;
    }

    public void setSkuType(String skuType) {
        this.skuType = skuType;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * 验证失败的订单存在时间，超过72小时，则认为过期，需要抛弃
     */
    public boolean isExpired() {
        // If the timestamp was never set, the interval is the whole epoch time, so the record
        // counts as expired.
        long interval = System.currentTimeMillis() - timestamp;
        // 72 hours is 259,200,000 ms. An interval of exactly that length is not yet expired.
        return interval > 72 * 60 * 60 * 1000L;
    }
}
