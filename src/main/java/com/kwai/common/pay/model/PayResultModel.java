/*
 * Holds a finished payment's product id, product name and extension, and turns itself into JSON
 * text with Gson.
 */
package com.kwai.common.pay.model;

import com.google.gson.Gson;

public class PayResultModel {
    private String productID;
    private String productName;
    private String extension;

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    /**
     * Builds a new Gson on each call. The keys are the field names, such as productID, and Gson's
     * default settings leave out null fields.
     */
    public String toJSON() {
        return new Gson().toJson(this);
    }
}
