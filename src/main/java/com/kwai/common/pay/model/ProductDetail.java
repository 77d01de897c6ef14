/*
 * Carries one product's id, title, price text, currency code, description and raw reply data. It
 * implements Serializable, so Java serialization can write it as a whole.
 */
package com.kwai.common.pay.model;

import java.io.Serializable;

/** A store product as a product query returns it. */
public class ProductDetail implements Serializable {
    private String productId;
    private String title;
    /**
     * The price is kept as text for display; micros_price holds a long alongside it.
     */
    private String price;
    private String price_currency_code;
    private String des;
    private String rawData;
    /**
     * Can be set but not read: no getter returns it, so only the text price is visible to callers.
     */
    private long micros_price;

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

    public void setMicros_price(long micros_price) {
        this.micros_price = micros_price;
    }
}
