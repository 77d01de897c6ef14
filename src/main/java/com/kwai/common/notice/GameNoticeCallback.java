/*
 * Receives a notice's text on success, or a code and a message on failure.
 */
package com.kwai.common.notice;

public interface GameNoticeCallback {
    void onSuccess(String notice);

    void onFail(int code, String msg);
}
