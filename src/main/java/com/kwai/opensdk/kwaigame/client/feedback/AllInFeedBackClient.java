package com.kwai.opensdk.kwaigame.client.feedback;

import android.app.Activity;

import com.kwai.common.KwaiGameConstant;
import com.kwai.common.internal.router.KwaiRouter;
import com.kwai.common.internal.router.KwaiRouterCatalog;

import java.util.HashMap;
import java.util.Map;

/**
 * The feedback and customer-service page: the feedback center in the SDK's web page, with the
 * registered feedback params and the game's cookies as the page's cookies.
 */
public class AllInFeedBackClient {
    private static final HashMap<String, String> sParams = new HashMap<>();

    public static void register(Map<String, String> params) {
        if (params != null) {
            sParams.putAll(params);
        }
    }

    /** false when no activity can show the page. */
    public static boolean showUserFeedback(Activity activity, Map<String, String> cookies) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        HashMap<String, String> pageCookies = new HashMap<>(sParams);
        if (cookies != null) {
            pageCookies.putAll(cookies);
        }
        KwaiRouter.RouterOperator operator = KwaiRouter.getInstance().get(KwaiRouterCatalog.ACTIVITY_WEB);
        if (operator == null) {
            return false;
        }
        operator.with("extra_need_show_title", false)
                .with("extra_url", KwaiGameConstant.getUserFeedBackUrl())
                .with("game_cookie", pageCookies)
                .request();
        return true;
    }

    public static boolean isSupportCustomServicePage() {
        return true;
    }

    /** Customer service is served by the feedback center. */
    public static void showCustomServicePage(Activity activity) {
        showUserFeedback(activity, null);
    }
}
