/*
 * Generic result callback: onSuccess carries a typed result, onError carries a code and a message.
 */
package com.kwai.common;

public interface ICallback<T> {
    void onSuccess(T result);

    void onError(int code, String msg);
}
