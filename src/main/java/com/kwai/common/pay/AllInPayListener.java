/*
 * Receives the result model of a finished payment, or an error code and message.
 */
package com.kwai.common.pay;

import com.kwai.common.pay.model.PayResultModel;

public interface AllInPayListener {
    void finish(PayResultModel result);

    void onError(int code, String msg);
}
