package com.kwai.common.plugins.interfaces;

import com.kwai.common.user.AllInUserListener;
import com.kwai.common.user.UserType;

/** The typed login, bind and switch of a user plugin. */
public interface IUserV2 {
    boolean login(AllInUserListener listener, UserType.Login loginType, boolean isInherit);

    boolean bind(UserType.Login loginType);

    void switchLogin(UserType.Login loginType);
}
