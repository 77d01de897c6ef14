/*
 * Gives a channel's user plugin a base that implements both user interfaces, so the channel
 * overrides only what it supports. Boolean members answer false and void members return without
 * calling any listener, so a caller waiting on one hears nothing.
 */
package com.kwai.common.plugins;

import android.app.Activity;

import com.kwai.common.ICallback;
import com.kwai.common.internal.report.model.ReportModel;
import com.kwai.common.pay.model.ProductDetail;
import com.kwai.common.plugins.interfaces.IUser;
import com.kwai.common.plugins.interfaces.IUserV2;
import com.kwai.common.plugins.router.KwaiUserDispatcher;
import com.kwai.common.user.AllInExtendListener;
import com.kwai.common.user.AllInUserInfoListener;
import com.kwai.common.user.AllInUserListener;
import com.kwai.common.user.User;
import com.kwai.common.user.UserType;

import java.util.List;

/**
 * User plugin base: every member does nothing (or answers false) until a channel overrides it,
 * except queryUserInfo, which answers the logged-in user.
 * methods names what the channel supports.
 */
public abstract class IUserImpl implements IUser, IUserV2 {
    /**
     * Static, so every subclass shares it. It starts empty, and an assignment from any subclass
     * changes it for all of them.
     */
    protected static String[] methods = new String[0];

    @Override
    public void login() {
    }

    /**
     * Answers false and never calls the listener.
     */
    @Override
    public boolean login(AllInUserListener listener, UserType.Login loginType, boolean isInherit) {
        return false;
    }

    @Override
    public boolean isSupportLoginWithoutUi(UserType.Login type) {
        return false;
    }

    @Override
    public void switchLogin() {
    }

    @Override
    public void switchLogin(UserType.Login loginType) {
    }

    @Override
    public void logoff() {
    }

    @Override
    public void logoffAccount() {
    }

    @Override
    public boolean bind() {
        return false;
    }

    @Override
    public boolean bind(UserType.Login loginType) {
        return false;
    }

    @Override
    public boolean refreshToken(AllInUserListener listener) {
        return false;
    }

    /** The logged-in user that the user dispatcher holds; nothing without a login. */
    @Override
    public void queryUserInfo(AllInUserInfoListener listener) {
        // With no user the listener is never called, so nothing separates a missing login from a
        // reply that has not come yet.
        User user = KwaiUserDispatcher.getInstance().getUserInfo();
        if (user != null) {
            listener.onResult(user);
        }
    }

    /**
     * The callback is never called; a channel must override this to answer product queries.
     */
    @Override
    public void queryProductDetails(List<String> productIds, boolean isSubs, String extra, ICallback<List<ProductDetail>> callback) {
    }

    @Override
    public void realNameRegister() {
    }

    @Override
    public void queryAntiAddiction() {
    }

    @Override
    public void reportExtraData(ReportModel reportModel) {
    }

    @Override
    public void reportGameConsumption(double amount) {
    }

    @Override
    public void showAccountCenter(Activity activity) {
    }

    @Override
    public void showFloat(Activity activity) {
    }

    @Override
    public void hideFloat(Activity activity) {
    }

    @Override
    public void closeFloat() {
    }

    /**
     * Ignores every argument and never calls the listener.
     */
    @Override
    public void gameExtend(String channel, String method, String param, AllInExtendListener listener) {
    }
}
