package com.kwai.opensdk.allin.gamebridge.bean;

/**
 * Header of every message between the game and the SDK; Gson writes the field names as the JSON
 * keys, in this order.
 */
public class HeaderBean {
    private String messageVersion;
    private boolean needCallback;
    private String platForm;
    private String navigation;
    private String sessionId;

    public void setMessageVersion(String messageVersion) {
        this.messageVersion = messageVersion;
    }

    public void setNeedCallback(boolean needCallback) {
        this.needCallback = needCallback;
    }

    public void setPlatForm(String platForm) {
        this.platForm = platForm;
    }

    public void setNavigation(String navigation) {
        this.navigation = navigation;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
