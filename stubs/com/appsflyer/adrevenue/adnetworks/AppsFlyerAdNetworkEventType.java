// Stand-in for AppsFlyer's ad event types (the one the game uses).
package com.appsflyer.adrevenue.adnetworks;

public enum AppsFlyerAdNetworkEventType
{
    REWARDED
}
