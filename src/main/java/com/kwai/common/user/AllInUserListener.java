/*
 * Callbacks of the user flow: login and account switch deliver an AccountModel, bind and unbind
 * deliver a code plus a BindResult, and errors and certification deliver a code and a message.
 */
package com.kwai.common.user;

import com.kwai.common.user.account.AccountModel;
import com.kwai.common.user.account.BindResult;

/** The game's user callbacks. */
public interface AllInUserListener {
    void onSuccess(AccountModel account);

    void onBindResult(int code, BindResult result);

    void onUnBindResult(int code, BindResult result);

    void onLogout();

    void onLogoffAccount();

    void onSwitchAccount(AccountModel account);

    @Deprecated
    void onQueryResult(String result);

    void onError(int code, String msg);

    void onCertificationCompletion(int code, String msg);
}
