/*
 * Runs Facebook login through the SDK's LoginManager and maps its three outcomes onto a
 * WarriorLoginCallBack, success giving the access token's user id. One CallbackManager is created
 * lazily on the first login and reused by later logins. The hosting activity must forward its
 * onActivityResult here, since only the CallbackManager turns that result into one of the three
 * outcomes.
 */
package com.talviria.gameServer.login.thirdPartyLogin;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

/**
 * Facebook sign-in. Failures: "1004" cancelled, "1005" error. The activity's results must be
 * handed to onActivityResult.
 */
public class WarriorFacebookLogin
{
    private static WarriorFacebookLogin m_Inst;

    private CallbackManager m_CallbackManager;

    public static synchronized WarriorFacebookLogin getInstance()
    {
        if(m_Inst == null)
        {
            m_Inst = new WarriorFacebookLogin();
        }
        return m_Inst;
    }

    public void login(Activity arg_Act, final WarriorLoginCallBack<WarriorFBLoginResult> arg_Callback)
    {
        if(m_CallbackManager == null)
        {
            // Created on first use and kept, so onActivityResult and every later login share the
            // same manager.
            m_CallbackManager = CallbackManager.Factory.create();
        }
        // The callback is registered before the login flow starts, so it is in place when the
        // activity result comes back.
        LoginManager.getInstance().registerCallback(m_CallbackManager, new FacebookCallback<LoginResult>()
        {
            @Override
            public void onSuccess(LoginResult result)
            {
                arg_Callback.onSuccess(new WarriorFBLoginResult(result.getAccessToken().getUserId()));
            }

            @Override
            public void onCancel()
            {
                arg_Callback.onFailed("1004");
            }

            @Override
            public void onError(FacebookException error)
            {
                arg_Callback.onFailed("1005");
            }
        });
        // Asks only for the public_profile read permission.
        LoginManager.getInstance().logInWithReadPermissions(arg_Act, Arrays.asList("public_profile"));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Results that arrive before any login has created the manager are ignored.
        if(m_CallbackManager != null)
        {
            m_CallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
}
