/*
 * Callback with a code, a message and a boolean outcome for a gift activity query.
 */
package com.kwai.common.user.gift;

public interface KwaiGameGiftActivityTypeListener {
    void onResult(int code, String message, boolean result);
}
