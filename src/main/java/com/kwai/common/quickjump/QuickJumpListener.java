/*
 * Callback with a result code and message for a quick-jump request.
 */
package com.kwai.common.quickjump;

public interface QuickJumpListener {
    void result(int code, String msg);
}
