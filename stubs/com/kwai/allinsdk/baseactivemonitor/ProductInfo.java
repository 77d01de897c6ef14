// Stand-in for the attribution front (ActiveMonitor): one paid order (or ad view) it attributes.
package com.kwai.allinsdk.baseactivemonitor;

public class ProductInfo {

    private String coinName;

    private int price;

    private double dPrice;

    private String productDesc;

    private String productId;

    private String productName;

    private int productNum;

    private String payOrderId;

    private String serverId;

    private String userId;

    private String paymentType;

    private boolean fromUserPay;

    public void setCoinName(String coinName) {
        this.coinName = coinName;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setdPrice(double dPrice) {
        this.dPrice = dPrice;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setFromUserPay(boolean fromUserPay) {
        this.fromUserPay = fromUserPay;
    }

    @Override
    public String toString() {
        return "{orderId=" + payOrderId + ", productId=" + productId + ", productName=" + productName
                + ", productDesc=" + productDesc + ", num=" + productNum + ", price=" + price + ", dPrice=" + dPrice
                + ", coin=" + coinName + ", serverId=" + serverId + ", userId=" + userId
                + ", paymentType=" + paymentType + ", fromUserPay=" + fromUserPay + "}";
    }
}
