package com.talviria.common;

import android.content.Context;

import java.io.IOException;

/**
 * The device's advertising id comes from Google Play services. This app does not bundle its
 * client, so no id can be read: callers get an exception and use "" instead.
 */
public class AdvertisingIdClient
{
    public static class Info
    {
        private final String m_Id;

        public Info(String arg_Id)
        {
            m_Id = arg_Id;
        }

        public String getId()
        {
            return m_Id;
        }
    }

    public static Info getAdvertisingIdInfo(Context arg_Context) throws Exception
    {
        throw new IOException("Google Play services advertising id is not available");
    }
}
