// Stand-in for AppsFlyer's event type names (the one the game uses).
package com.appsflyer;

public class AFInAppEventType
{
    public static final String PURCHASE = "af_purchase";
}
