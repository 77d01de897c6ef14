/*
 * Callback that reports whether an activity is open.
 */
package com.kwai.common.user.gift;

public interface KwaiGameActivitySwitchListener {
    void onResult(boolean open);
}
