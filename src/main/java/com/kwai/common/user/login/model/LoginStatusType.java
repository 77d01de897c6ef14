/*
 * Login state kept by the user dispatcher; only LOGIN_SUCCESSED makes isLoginSuccess true.
 */
package com.kwai.common.user.login.model;

public enum LoginStatusType {
    NONE_LOGIN, LOGIN_SUCCESSED
}
