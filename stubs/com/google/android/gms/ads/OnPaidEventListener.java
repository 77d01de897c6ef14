// Stand-in for Google Mobile Ads' OnPaidEventListener: receives an ad's revenue. The stand-in never pays.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
