/*
 * String keys naming two router destinations: a web activity and an account-manager view.
 */
package com.kwai.common.internal.router;

public class KwaiRouterCatalog {
    public static final String ACTIVITY_WEB = "activity_web";
    public static final String OVERSEA_VIEW_ACCOUNT_MANAGER = "oversea_view_account_manager";
}
