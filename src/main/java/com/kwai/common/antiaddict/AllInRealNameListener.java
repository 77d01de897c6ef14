/*
 * Callback for real-name requests: success, a query result string, or an error code and message.
 */
package com.kwai.common.antiaddict;

public interface AllInRealNameListener {
    void onSuccess();

    void onQueryResult(String result);

    void onError(int code, String msg);
}
