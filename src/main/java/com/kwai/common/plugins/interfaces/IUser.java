/*
 * Declares a channel's user functions: login, switching and logoff, binding, token refresh, user
 * and product queries, real-name and anti-addiction checks, data reporting, and the account center
 * and floating view. IUserImpl supplies a default for each, and PluginsManager hands out loaded
 * implementations by type.
 */
package com.kwai.common.plugins.interfaces;

import android.app.Activity;

import com.kwai.common.ICallback;
import com.kwai.common.internal.report.model.ReportModel;
import com.kwai.common.pay.model.ProductDetail;
import com.kwai.common.plugins.IPlugin;
import com.kwai.common.user.AllInExtendListener;
import com.kwai.common.user.AllInUserInfoListener;
import com.kwai.common.user.AllInUserListener;
import com.kwai.common.user.UserType;

import java.util.List;

/** The user plugin: login, account and real-name functions of a channel. */
public interface IUser extends IPlugin {
    void login();

    boolean isSupportLoginWithoutUi(UserType.Login type);

    void switchLogin();

    void logoff();

    void logoffAccount();

    boolean bind();

    boolean refreshToken(AllInUserListener listener);

    /**
     * Delivers the user through the listener, not a return value. IUserImpl calls the listener
     * only when a user is logged in.
     */
    void queryUserInfo(AllInUserInfoListener listener);

    void queryProductDetails(List<String> productIds, boolean isSubs, String extra, ICallback<List<ProductDetail>> callback);

    void realNameRegister();

    void queryAntiAddiction();

    void reportExtraData(ReportModel reportModel);

    void reportGameConsumption(double amount);

    void showAccountCenter(Activity activity);

    void showFloat(Activity activity);

    void hideFloat(Activity activity);

    void closeFloat();

    void gameExtend(String channel, String method, String param, AllInExtendListener listener);
}
