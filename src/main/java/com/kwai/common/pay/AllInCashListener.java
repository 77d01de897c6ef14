/*
 * Receives a cash-out's outcome: success, failure with a code and message, or cancel.
 */
package com.kwai.common.pay;

public interface AllInCashListener {
    void onCashSuccess(String result);

    void onCashFailure(int code, String msg);

    void onCashCancel(String result);
}
