// Stand-in for Facebook's LoginManager. There is no Facebook app or server here: signing in succeeds
// at once, on the main thread, as this device's own account (an id made on first use and kept in the
// app's preferences).
package com.facebook.login;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;
import java.util.UUID;

public class LoginManager
{
    private static LoginManager m_Inst;
    private FacebookCallback<LoginResult> m_Callback;

    public static synchronized LoginManager getInstance()
    {
        if (m_Inst == null)
        {
            m_Inst = new LoginManager();
        }
        return m_Inst;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback)
    {
        m_Callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions)
    {
        SharedPreferences sp = activity.getSharedPreferences("facebook_stand_in", Activity.MODE_PRIVATE);
        String userId = sp.getString("user_id", null);
        if (userId == null)
        {
            userId = String.valueOf(Math.abs(UUID.randomUUID().getLeastSignificantBits()));
            sp.edit().putString("user_id", userId).apply();
        }
        final LoginResult result = new LoginResult(new AccessToken(userId, UUID.randomUUID().toString()));
        final FacebookCallback<LoginResult> callback = m_Callback;
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            @Override
            public void run()
            {
                callback.onSuccess(result);
            }
        });
    }
}
