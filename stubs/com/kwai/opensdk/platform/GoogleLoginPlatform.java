// Stand-in for the SDK's Google sign-in module. There is no Google account service here: signing in
// succeeds at once, on the main thread, as this device's own account (an id made on first use and
// kept in the app's preferences) with a fresh id token; there is no user name to give.
package com.kwai.opensdk.platform;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class GoogleLoginPlatform
{
    public static void login(Activity activity, final ILoginResponse response)
    {
        SharedPreferences sp = activity.getSharedPreferences("google_sign_in_stand_in", Activity.MODE_PRIVATE);
        String userId = sp.getString("user_id", null);
        if (userId == null)
        {
            userId = String.valueOf(Math.abs(UUID.randomUUID().getLeastSignificantBits()));
            sp.edit().putString("user_id", userId).apply();
        }
        final Bundle data = new Bundle();
        data.putString("user_id", userId);
        data.putString("access_token", UUID.randomUUID().toString());
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            @Override
            public void run()
            {
                response.onSuccess("google", data);
            }
        });
    }
}
