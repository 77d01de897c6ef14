// Stand-in for Google Play Billing's Purchase, read from the store's signed JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class Purchase
{
    public static final class PurchaseState
    {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }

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

    public String getSku()
    {
        return m_Parsed.optString("productId");
    }

    public int getPurchaseState()
    {
        // Returns the raw value with PURCHASED as the default; the library maps a raw 4 to PENDING
        // and every other value to PURCHASED.
        return m_Parsed.optInt("purchaseState", PurchaseState.PURCHASED);
    }

    public boolean isAcknowledged()
    {
        return m_Parsed.optBoolean("acknowledged");
    }

    public static class PurchasesResult
    {
        private final List<Purchase> m_PurchasesList;

        public PurchasesResult(BillingResult billingResult, List<Purchase> purchasesList)
        {
            // The billing result is dropped here, whereas the library's PurchasesResult keeps it
            // for getBillingResult.
            m_PurchasesList = purchasesList;
        }

        public List<Purchase> getPurchasesList()
        {
            return m_PurchasesList;
        }
    }
}
