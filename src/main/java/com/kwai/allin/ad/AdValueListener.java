package com.kwai.allin.ad;

import java.util.Map;

/**
 * Receives the revenue of each paid ad event: ad_type, ad_price (micros), ad_id and ad_price_code.
 */
public interface AdValueListener {
    void onPaidEvent(Map<String, String> params);
}
