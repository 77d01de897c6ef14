/*
 * Property keys that AllinApiProxy reads to enable tourist, Facebook and Google login.
 */
package com.kwai.google;

public class KwaiOverseaConstant {
    public static final String PARAM_NAME_TOURIST_ALLOW = "kwai_tourist_allow";
    public static final String PARAM_NAME_FACEBOOK_ALLOW = "kwai_facebook_allow";
    public static final String PARAM_NAME_GOOGLE_ALLOW = "kwai_google_allow";
}
