/*
 * Callback with a result code and message for a share request.
 */
package com.kwai.common.share;

public interface AllInShareListener {
    void onResult(int code, String msg);
}
