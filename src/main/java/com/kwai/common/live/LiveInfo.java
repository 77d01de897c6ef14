package com.kwai.common.live;

/** The live-room account certificate. */
public class LiveInfo {
    private String userId;
    private String certificateKpn;
    private String certificateSid;
    private String certificateToken;

    public String getUserId() {
        return userId;
    }

    public String getCertificateKpn() {
        return certificateKpn;
    }

    public String getCertificateSid() {
        return certificateSid;
    }

    public String getCertificateToken() {
        return certificateToken;
    }
}
