package com.kwai.google;

import android.content.Context;

/**
 * The Google advertising id (GAID), read on a worker thread. The same source as the game's
 * com.talviria.common.AdvertisingIdClient: it throws where Google Play services is absent.
 */
public class AdvertisingIdClient {

    public static String getGoogleAdId(Context context) throws Exception {
        return com.talviria.common.AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
    }
}
