/*
 * Value object built from the login's real-name JSON; null JSON gives null.
 */
package com.kwai.common.antiaddict;

import org.json.JSONObject;

/** The real-name state that came with a login. */
public class CertificationInfo {
    private boolean certificated;
    private boolean adult;

    public static CertificationInfo toCertificationInfo(JSONObject json) {
        if (json == null) {
            return null;
        }
        CertificationInfo info = new CertificationInfo();
        // A missing or non-boolean key reads as false.
        info.certificated = json.optBoolean("certificated");
        info.adult = json.optBoolean("adult");
        return info;
    }
}
