/*
 * Plain mutable holder for the parameters of one auto-renewal request: prices, days, provider,
 * product, role and server, app and game ids, sign, channel, user IP and extension. Each field has
 * a setter and none has a getter here. Unset ints and longs stay 0 and unset strings stay null.
 */
package com.kwai.common.renewal;

/** One auto-renewal subscription as the game asks for it. */
public class RenewalModel {
    /**
     * price is an int while firstPrice is a long, so the two cover different ranges; no unit is
     * fixed here.
     */
    private int price;
    private long firstPrice;
    private int days;
    private int provider;
    private String productId;
    private String productName;
    private String roleId;
    private String roleName;
    private String serverId;
    private String serverName;
    /**
     * appID and gameId are both set by the caller; nothing here derives one from the other.
     */
    private String appID;
    private String sign;
    private String channel;
    private String userIp;
    private String extension;
    private String gameId;

    public void setPrice(int price) {
        this.price = price;
    }

    public void setFirstPrice(long firstPrice) {
        this.firstPrice = firstPrice;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setProvider(int provider) {
        this.provider = provider;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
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

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setUserIp(String userIp) {
        this.userIp = userIp;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }
}
