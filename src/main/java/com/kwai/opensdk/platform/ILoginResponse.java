package com.kwai.opensdk.platform;

import android.os.Bundle;

/**
 * Result of a third-party sign-in, on the UI thread. onSuccess gets the channel ("google",
 * "facebook") and a Bundle with user_id, access_token and userName.
 */
public interface ILoginResponse {
    void onSuccess(String channel, Bundle data);

    void onFailed(int code, String msg);

    void onCancel(String channel);
}
