// Stand-in for the SDK's Facebook sign-in module: signs in through the Facebook stand-in
// (com.facebook.login.LoginManager, which signs in at once as this device's own account) and hands
// on its user id and access token; the stand-in has no user name to give.
package com.kwai.opensdk.platform;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Collections;

public class FacebookLoginPlatform
{
    public static void login(Activity activity, final ILoginResponse response)
    {
        LoginManager.getInstance().registerCallback(CallbackManager.Factory.create(), new FacebookCallback<LoginResult>()
        {
            @Override
            public void onSuccess(LoginResult result)
            {
                Bundle data = new Bundle();
                data.putString("user_id", result.getAccessToken().getUserId());
                data.putString("access_token", result.getAccessToken().getToken());
                response.onSuccess("facebook", data);
            }

            @Override
            public void onCancel()
            {
                response.onCancel("facebook");
            }

            @Override
            public void onError(FacebookException error)
            {
                response.onFailed(-5001, error.getMessage());
            }
        });
        LoginManager.getInstance().logInWithReadPermissions(activity, Collections.singletonList("public_profile"));
    }
}
