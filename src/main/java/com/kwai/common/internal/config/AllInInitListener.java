/*
 * Init callback: success gives the channel name, failure gives a code and a message.
 */
package com.kwai.common.internal.config;

public interface AllInInitListener {
    void onSuccess(String channel);

    void onError(int code, String msg);
}
