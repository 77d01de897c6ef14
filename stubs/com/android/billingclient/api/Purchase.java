// Stand-in for Google Play Billing's Purchase, read from the store's signed JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase
{
    private final String m_OriginalJson;
    private final String m_Signature;
    private final JSONObject m_Parsed;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException
    {
        m_OriginalJson = jsonPurchaseInfo;
        m_Signature = signature;
        m_Parsed = new JSONObject(jsonPurchaseInfo);
    }

    public String getOriginalJson()
    {
        return m_OriginalJson;
    }

    public String getSignature()
    {
        return m_Signature;
    }

    public String getPurchaseToken()
    {
        return m_Parsed.optString("purchaseToken");
    }
}
