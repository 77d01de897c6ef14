package com.talviria.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class WarriorUtil
{
    /**
     * The device's country as an ISO code, e.g. "US".
     */
    public static String GetCountryCode()
    {
        return Locale.getDefault().getCountry();
    }

    /**
     * Formats a time in the given zone, e.g. GetDateFormat(0, "GMT+8:00") gives "1970-01-01 08:00:00".
     */
    public static String GetDateFormat(long arg_Millis, String arg_TimeZone)
    {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone(arg_TimeZone));
        return format.format(new Date(arg_Millis));
    }
}
