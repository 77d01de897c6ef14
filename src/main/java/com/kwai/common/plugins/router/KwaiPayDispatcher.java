/*
 * Keeps the listener and model of the latest pay in a process-wide singleton and passes the model
 * to the plugin found for IGooglePay, or reports failure 3002 to AllInServer when there is none.
 * waitRealName marks that last pay for retry; the caller then checks needRetry and either calls
 * payRetry, which replays it through pay with the stored listener, or cleanRetry to drop the mark.
 */
package com.kwai.common.plugins.router;

import com.kwai.common.AllInServer;
import com.kwai.common.pay.AllInPayListener;
import com.kwai.common.pay.model.PayModel;
import com.kwai.common.plugins.PluginsManager;
import com.kwai.common.plugins.interfaces.IGooglePay;

/**
 * Holds the game's pay listener and the last pay, which is retried after a real-name
 * registration the pay asked for.
 */
public class KwaiPayDispatcher {
    private static final KwaiPayDispatcher INSTANCE = new KwaiPayDispatcher();
    private AllInPayListener mListener;
    private PayModel mLastPay;
    private boolean mNeedRetry;

    public static KwaiPayDispatcher getInstance() {
        return INSTANCE;
    }

    public AllInPayListener getListener() {
        return mListener;
    }

    /** Pays through the loaded pay plugin. */
    public void pay(PayModel payModel, AllInPayListener listener) {
        mListener = listener;
        mLastPay = payModel;
        IGooglePay<?> pay = (IGooglePay<?>) PluginsManager.getInstance().getPluginInstance(IGooglePay.class);
        if (pay != null) {
            pay.pay(payModel);
        } else {
            AllInServer.getInstance().onPayFail(3002, "no pay plugin");
        }
    }

    void waitRealName() {
        // A retry is marked only once some pay has been made; before the first pay mLastPay is
        // null and the flag stays false.
        mNeedRetry = mLastPay != null;
    }

    public boolean needRetry() {
        return mNeedRetry;
    }

    public void payRetry() {
        mNeedRetry = false;
        pay(mLastPay, mListener);
    }

    public void cleanRetry() {
        mNeedRetry = false;
    }
}
