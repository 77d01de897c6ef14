package com.kwai.opensdk.platform;

import android.app.Application;

import com.kwai.common.utils.ThreadUtil;
import com.kwai.opensdk.allin.login.KwaiLoginType;

/**
 * Routes a third-party sign-in to its platform: Facebook or Google. Any other type is refused
 * with -5001.
 */
public class OverseaPlatformManager {
    private static final OverseaPlatformManager INSTANCE = new OverseaPlatformManager();

    public static OverseaPlatformManager getInstance() {
        return INSTANCE;
    }

    private OverseaPlatformManager() {
    }

    /**
     * The platforms need no setup: each sign-in starts from its request's activity.
     */
    public void init(Application application) {
    }

    public boolean isSupport(KwaiLoginType loginType) {
        return loginType == KwaiLoginType.FACEBOOK || loginType == KwaiLoginType.GOOGLE;
    }

    public void execute(final ThirdLoginRequest request, final ILoginResponse response) {
        if (request.getLoginType() == KwaiLoginType.FACEBOOK) {
            FacebookLoginPlatform.login(request.getActivity(), response);
        } else if (request.getLoginType() == KwaiLoginType.GOOGLE) {
            GoogleLoginPlatform.login(request.getActivity(), response);
        } else {
            ThreadUtil.executeUI(new Runnable() {
                @Override
                public void run() {
                    response.onFailed(-5001, request.getLoginType() + " sign-in unavailable");
                }
            });
        }
    }
}
