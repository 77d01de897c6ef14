// Stand-in for an AppLovin ad: the stand-in network ("AppLovin") pays a fixed test revenue per
// impression.
package com.applovin.mediation;

public class MaxAd
{
    private final String m_AdUnitId;
    private final MaxAdFormat m_Format;

    public MaxAd(String adUnitId, MaxAdFormat format)
    {
        m_AdUnitId = adUnitId;
        m_Format = format;
    }

    public double getRevenue()
    {
        return 0.005;
    }

    public String getNetworkName()
    {
        return "AppLovin";
    }

    public MaxAdFormat getFormat()
    {
        return m_Format;
    }

    public String getAdUnitId()
    {
        return m_AdUnitId;
    }
}
