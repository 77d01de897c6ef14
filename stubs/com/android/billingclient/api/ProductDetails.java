// Stand-in for Google Play Billing's ProductDetails, read from the store's JSON
// ({"productId":…, "type":…, "oneTimePurchaseOfferDetails":{"formattedPrice":…}}).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetails
{
    private final String m_Json;
    private final JSONObject m_Parsed;

    public ProductDetails(String jsonString) throws JSONException
    {
        m_Json = jsonString;
        // Only the JSON is checked here; the library's constructor also throws when the product id
        // or type is empty.
        m_Parsed = new JSONObject(jsonString);
    }

    public String getProductId()
    {
        return m_Parsed.optString("productId");
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails()
    {
        JSONObject offer = m_Parsed.optJSONObject("oneTimePurchaseOfferDetails");
        return offer == null ? null : new OneTimePurchaseOfferDetails(offer);
    }

    @Override
    public String toString()
    {
        return "ProductDetails{jsonString='" + m_Json + "'}";
    }

    public static class OneTimePurchaseOfferDetails
    {
        private final JSONObject m_Offer;

        OneTimePurchaseOfferDetails(JSONObject offer)
        {
            m_Offer = offer;
        }

        public String getFormattedPrice()
        {
            return m_Offer.optString("formattedPrice");
        }
    }
}
