package com.kwai.common.mock.pay.bean;

/** Reply of the order query; data is JSON text holding the order's status. */
public class QueryOrderBean {
    private int result;
    private String data;

    public boolean isSuccess() {
        return result == 1;
    }

    public String getData() {
        return data;
    }
}
