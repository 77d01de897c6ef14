/*
 * Receives a share's outcome as a result code and a message.
 */
package com.kwai.common.plugins;

public interface IKwaiShareCallback {
    void onResult(int code, String msg);
}
