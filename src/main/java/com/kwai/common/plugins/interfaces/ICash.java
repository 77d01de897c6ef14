/*
 * Plugin that starts a cash-out for a product and amount, or shows a game user's cash list.
 */
package com.kwai.common.plugins.interfaces;

import android.app.Activity;

import com.kwai.common.plugins.IPlugin;

/** The cash-out plugin. */
public interface ICash extends IPlugin {
    void cash(Activity activity, String productId, int money);

    void showCashList(Activity activity, String gameUserId);
}
