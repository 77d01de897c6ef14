/*
 * Carries every field of a payment request as the game fills it, almost all through setters. Only
 * the order id, product id, product name and subscribe flag can be read back here. toString prints
 * the order, product, price, count, server and role fields, and leaves out sign, user IP and the
 * rest.
 */
package com.kwai.common.pay.model;

/** One payment as the game asks for it. */
public class PayModel {
    /**
     * No defaults beyond Java's: strings stay null and ints stay 0 until they are set.
     */
    private String appID;
    private String channel;
    private String coinName;
    private String extension;
    private String merchantName;
    private String orderId;
    private String payNotifyUrl;
    private int price;
    private String productDesc;
    private String productId;
    private String productName;
    /**
     * No range check is made on productNum or price, so zero or negative values pass through
     * unchanged.
     */
    private int productNum;
    private String roleId;
    private String roleLevel;
    private String roleName;
    private String serverId;
    private String serverName;
    private String sign;
    private String userIp;
    private String vip;
    /**
     * False unless setSubscribe(true) is called.
     */
    private boolean subscribe;

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCoinName(String coinName) {
        this.coinName = coinName;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayNotifyUrl(String payNotifyUrl) {
        this.payNotifyUrl = payNotifyUrl;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setUserIp(String userIp) {
        this.userIp = userIp;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public boolean isSubscribe() {
        return subscribe;
    }

    public void setSubscribe(boolean subscribe) {
        this.subscribe = subscribe;
    }

    /**
     * Null fields print as the word null. Sign, userIp, extension and payNotifyUrl never appear in
     * text built from this method.
     */
    @Override
    public String toString() {
        return "PayModel{orderId=" + orderId + ", productId=" + productId + ", productName=" + productName
                + ", price=" + price + ", productNum=" + productNum + ", serverId=" + serverId + ", roleId=" + roleId + "}";
    }
}
