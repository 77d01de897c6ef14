package com.kwai.opensdk.platform;

import android.app.Activity;

import com.kwai.opensdk.allin.login.KwaiLoginType;

/**
 * A third-party sign-in to run: its type and the activity it starts from.
 */
public class ThirdLoginRequest {
    private final KwaiLoginType mLoginType;
    private Activity mActivity;

    public ThirdLoginRequest(KwaiLoginType loginType) {
        mLoginType = loginType;
    }

    public KwaiLoginType getLoginType() {
        return mLoginType;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }
}
