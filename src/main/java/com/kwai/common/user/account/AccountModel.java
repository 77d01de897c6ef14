/*
 * Account data handed to the game on login or switch: SDK user id, token and token sign, the
 * new-user flag, the login type and an extension. Only the user id, the token and the new-user
 * flag have getters; the sign, login type and extension can only be set here.
 */
package com.kwai.common.user.account;

import com.kwai.common.user.UserType;

public class AccountModel {
    private String sdkUserId;
    private String sdkToken;
    private String sdkTokenSign;
    /**
     * False until setNewUser is called.
     */
    private boolean newUser;
    private UserType.Login loginType;
    private String extension;

    public String getSdkUserId() {
        return sdkUserId;
    }

    public void setSdkUserId(String sdkUserId) {
        this.sdkUserId = sdkUserId;
    }

    public String getSdkToken() {
        return sdkToken;
    }

    public void setSdkToken(String sdkToken) {
        this.sdkToken = sdkToken;
    }

    public void setSdkTokenSign(String sdkTokenSign) {
        this.sdkTokenSign = sdkTokenSign;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public void setLoginType(UserType.Login loginType) {
        this.loginType = loginType;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
