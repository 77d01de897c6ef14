/*
 * Result callback that carries an integer code and a message.
 */
package com.kwai.common.user;

public interface AllInExtendListener {
    void onResult(int code, String msg);
}
