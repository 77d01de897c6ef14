// Stand-in for Google Mobile Ads' AdRequest: an empty request; it checks the ad unit id a load is made for.
package com.google.android.gms.ads;

import java.util.regex.Pattern;

public class AdRequest {
    private static final Pattern AD_UNIT_ID = Pattern.compile("ca-app-pub-\\d+/\\d+");

    private AdRequest() {
    }

    /** The error a load for this unit id ends with, or null when the id is well formed. */
    public LoadAdError check(String adUnitId) {
        if (adUnitId == null || !AD_UNIT_ID.matcher(adUnitId).matches()) {
            return new LoadAdError(LoadAdError.ERROR_CODE_INVALID_REQUEST, "Invalid ad unit id: " + adUnitId);
        }
        return null;
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
