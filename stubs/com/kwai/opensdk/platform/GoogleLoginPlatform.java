// Stand-in for the SDK's Google sign-in module. Google sign-in needs Google Play services, which
// this app does not bundle (see com.talviria.common.AdvertisingIdClient): every sign-in fails with
// -5001 on the main thread.
package com.kwai.opensdk.platform;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class GoogleLoginPlatform
{
    public static void login(Activity activity, final ILoginResponse response)
    {
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            @Override
            public void run()
            {
                response.onFailed(-5001, "google sign-in unavailable: no Google Play services");
            }
        });
    }
}
