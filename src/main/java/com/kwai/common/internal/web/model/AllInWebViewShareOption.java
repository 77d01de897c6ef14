package com.kwai.common.internal.web.model;

/** Share targets of the web view's tool bar; the config's share value is a mask of their values. */
public enum AllInWebViewShareOption {
    WECHAT(1), WECHAT_MOMENTS(2), QQ(4), COPY_LINK(8);

    private final int value;

    AllInWebViewShareOption(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
