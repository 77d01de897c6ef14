// Stand-in for Google Play Billing's SkuDetails (the older API shape), read from the store's JSON
// ({"productId":…, "title":…, "price":…, "price_currency_code":…, "description":…,
// "price_amount_micros":…, "original_price_micros":…}).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Its constructor only parses the JSON and takes a missing or empty productId, whereas Play
 * Billing's SkuDetails constructor throws IllegalArgumentException for it.
 */
public class SkuDetails
{
    private final String m_Json;
    private final JSONObject m_Parsed;

    public SkuDetails(String jsonSkuDetails) throws JSONException
    {
        m_Json = jsonSkuDetails;
        m_Parsed = new JSONObject(jsonSkuDetails);
    }

    public String getOriginalJson()
    {
        return m_Json;
    }

    public String getSku()
    {
        return m_Parsed.optString("productId");
    }

    public String getTitle()
    {
        return m_Parsed.optString("title");
    }

    public String getDescription()
    {
        return m_Parsed.optString("description");
    }

    public String getPrice()
    {
        return m_Parsed.optString("price");
    }

    public String getPriceCurrencyCode()
    {
        return m_Parsed.optString("price_currency_code");
    }

    public long getPriceAmountMicros()
    {
        return m_Parsed.optLong("price_amount_micros");
    }

    public long getOriginalPriceAmountMicros()
    {
        return m_Parsed.optLong("original_price_micros", getPriceAmountMicros());
    }
}
