// Stand-in for Google Mobile Ads' FullScreenContentCallback: full-screen ad events, no-ops until overridden.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
