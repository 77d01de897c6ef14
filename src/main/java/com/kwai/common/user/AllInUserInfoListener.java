/*
 * Callback that delivers one User object to the caller.
 */
package com.kwai.common.user;

public interface AllInUserInfoListener {
    void onResult(User user);
}
