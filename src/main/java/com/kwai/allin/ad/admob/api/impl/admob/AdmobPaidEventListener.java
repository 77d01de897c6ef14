/*
 * Receives AdMob paid-event callbacks for one ad unit and turns each one into a string map of ad
 * type, price in micros, ad unit id and currency code. The map is reported under a fixed event
 * name. The same map instance is then handed to each AdValueListener registered with ADApi, in
 * list order.
 */
package com.kwai.allin.ad.admob.api.impl.admob;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.kwai.allin.ad.ADApi;
import com.kwai.allin.ad.AdValueListener;
import com.kwai.allin.ad.base.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdmobPaidEventListener implements OnPaidEventListener {

    private static final String AD_ID = "ad_id";
    private static final String AD_TYPE = "ad_type";
    private static final String AD_PRICE = "ad_price";
    private static final String AD_PRICE_CODE = "ad_price_code";

    private String adId;
    private int type;

    public AdmobPaidEventListener(String adId, int type) {
        this.adId = adId;
        this.type = type;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        Log.d("AdmobApi", "onPaidEvent:" + adValue.getCurrencyCode() + ":" + adValue.getValueMicros());
        Map<String, String> params = new HashMap<String, String>();

        params.put(AD_TYPE, type + "");
        // The value is in micros of the currency, so 0.0025 in the reported currency becomes
        // "2500".
        params.put(AD_PRICE, adValue.getValueMicros() + "");
        // Concatenating with "" turns a null id into the text "null" instead of storing null.
        params.put(AD_ID, adId + "");
        params.put(AD_PRICE_CODE, adValue.getCurrencyCode());
        Log.report("allin_sdk_google_taichi", params);
        List<AdValueListener> adValueListeners = ADApi.getApi().getAdValueListeners();
        // With no registered listener list, only the report above is made.
        if (adValueListeners != null) {
            for (AdValueListener adValueListener : adValueListeners) {
                adValueListener.onPaidEvent(params);
            }
        }
    }
}
