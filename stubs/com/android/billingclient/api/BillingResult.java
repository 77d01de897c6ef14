// Stand-in for Google Play Billing's BillingResult: a response code and a debug message.
package com.android.billingclient.api;

public class BillingResult
{
    private int m_ResponseCode;
    private String m_DebugMessage = "";

    public static Builder newBuilder()
    {
        return new Builder();
    }

    public int getResponseCode()
    {
        return m_ResponseCode;
    }

    public String getDebugMessage()
    {
        return m_DebugMessage;
    }

    public static class Builder
    {
        private final BillingResult m_Result = new BillingResult();

        public Builder setResponseCode(int responseCode)
        {
            m_Result.m_ResponseCode = responseCode;
            return this;
        }

        public Builder setDebugMessage(String debugMessage)
        {
            m_Result.m_DebugMessage = debugMessage;
            return this;
        }

        public BillingResult build()
        {
            // Returns the same instance every time, so later setter calls change it; the library's
            // build() creates a new result on each call.
            return m_Result;
        }
    }
}
