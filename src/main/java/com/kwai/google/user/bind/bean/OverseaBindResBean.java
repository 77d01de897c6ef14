package com.kwai.google.user.bind.bean;

import com.kwai.google.bean.BaseResponse;

/**
 * Reply of the bind and unbind calls: the result code, error_msg and a message.
 */
public class OverseaBindResBean extends BaseResponse {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
