package com.kwai.sdk.allin.baseoversea.kanas;

/**
 * The settings KanasManager.init starts Kanas (and, when asked, Azeroth) with.
 */
public class KanasParamConfig {
    private String appId;
    private String logTag = "Kanas";
    private boolean needInitAzeroth = true;
    private String overseaEnv;
    private KanasPrivacyListener privacyListener;

    public static KanasParamConfig getDefault() {
        return new KanasParamConfig();
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getLogTag() {
        return logTag;
    }

    public void setLogTag(String logTag) {
        this.logTag = logTag;
    }

    public boolean isNeedInitAzeroth() {
        return needInitAzeroth;
    }

    public void setNeedInitAzeroth(boolean needInitAzeroth) {
        this.needInitAzeroth = needInitAzeroth;
    }

    public String getOverseaEnv() {
        return overseaEnv;
    }

    public void setOverseaEnv(String overseaEnv) {
        this.overseaEnv = overseaEnv;
    }

    public void setPrivacyListener(KanasPrivacyListener privacyListener) {
        this.privacyListener = privacyListener;
    }

    /**
     * Asks the privacy listener on every call; "0" (no device id) while none is set.
     */
    public String getDeviceId() {
        return privacyListener == null ? "0" : privacyListener.getDeviceId();
    }

    /**
     * Gives the device id only as far as the privacy agreement allows.
     */
    public interface KanasPrivacyListener {
        String getDeviceId();
    }
}
