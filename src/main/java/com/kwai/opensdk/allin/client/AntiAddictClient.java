package com.kwai.opensdk.allin.client;

import com.kwai.common.antiaddict.AllInAntiAddictDelegate;
import com.kwai.common.antiaddict.KwaiAntiAddictionDispatcher;

/**
 * The game's anti-addiction hooks: the delegate is held by the SDK's anti-addiction dispatcher.
 */
public class AntiAddictClient {
    public static void setupAntiAddictDelegate(AllInAntiAddictDelegate delegate) {
        KwaiAntiAddictionDispatcher.getIns().setDelegate(delegate);
    }
}
