/*
 * Keeps the listener of the latest cash-out in a process-wide singleton. It hands the request to
 * whatever PluginsManager returns for ICash, and with no such plugin it reports failure code -1 to
 * AllInServer instead.
 */
package com.kwai.common.plugins.router;

import android.app.Activity;

import com.kwai.common.AllInServer;
import com.kwai.common.pay.AllInCashListener;
import com.kwai.common.plugins.PluginsManager;
import com.kwai.common.plugins.interfaces.ICash;

/** Holds the game's cash listener and routes cash-outs to the loaded cash plugin. */
public class KwaiCashDispatcher {
    private static final KwaiCashDispatcher INSTANCE = new KwaiCashDispatcher();
    private AllInCashListener mCashListener;

    public static KwaiCashDispatcher getInstance() {
        return INSTANCE;
    }

    public AllInCashListener getCashListener() {
        return mCashListener;
    }

    public void cash(Activity activity, String productId, int money, AllInCashListener listener) {
        // Stored before dispatch, so getCashListener already returns this call's listener while
        // the plugin or the failure path runs; each later cash call replaces it.
        mCashListener = listener;
        ICash cash = (ICash) PluginsManager.getInstance().getPluginInstance(ICash.class);
        if (cash != null) {
            cash.cash(activity, productId, money);
        } else {
            AllInServer.getInstance().onCashFail(-1, "no cash plugin");
        }
    }
}
