// Stand-in for AppsFlyer's event parameter names (the ones the game uses).
package com.appsflyer;

public class AFInAppEventParameterName
{
    public static final String REVENUE = "af_revenue";
    public static final String CURRENCY = "af_currency";
    public static final String QUANTITY = "af_quantity";
    public static final String CONTENT_ID = "af_content_id";
}
