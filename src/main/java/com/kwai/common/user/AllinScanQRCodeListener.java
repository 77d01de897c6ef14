/*
 * Callback with a result code and message for a QR-code scan.
 */
package com.kwai.common.user;

public interface AllinScanQRCodeListener {
    void onResult(int code, String msg);
}
