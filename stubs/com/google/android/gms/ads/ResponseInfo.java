// Stand-in for Google Mobile Ads' ResponseInfo: describes the response that filled an ad.
package com.google.android.gms.ads;

public class ResponseInfo {
    private final String responseId;

    public ResponseInfo(String responseId) {
        this.responseId = responseId;
    }

    public String getMediationAdapterClassName() {
        return ResponseInfo.class.getName();
    }

    @Override
    public String toString() {
        return "{ Response ID: " + responseId + ", Mediation Adapter Class Name: " + getMediationAdapterClassName() + " }";
    }
}
