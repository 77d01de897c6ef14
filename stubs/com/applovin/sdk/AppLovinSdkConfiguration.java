// Stand-in for AppLovin's SDK configuration: the country is the device's.
package com.applovin.sdk;

import java.util.Locale;

public class AppLovinSdkConfiguration
{
    public String getCountryCode()
    {
        return Locale.getDefault().getCountry();
    }
}
