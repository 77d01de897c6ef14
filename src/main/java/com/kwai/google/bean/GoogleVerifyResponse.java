package com.kwai.google.bean;

/**
 * Reply of the pay server's Google purchase and subscription verification. A default instance
 * (code 0) is not a success.
 */
public class GoogleVerifyResponse {
    private int code;
    private String message;

    public GoogleVerifyResponse() {
    }

    public boolean isSuccess() {
        return code == 1;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
