/*
 * Read-only result of a bind or unbind, holding a code and a message with no setters here.
 */
package com.kwai.common.user.account;

public class BindResult {
    private int resultCode;
    private String message;

    public int getResultCode() {
        return resultCode;
    }

    public String getMessage() {
        return message;
    }
}
