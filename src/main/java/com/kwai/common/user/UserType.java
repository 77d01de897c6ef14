/*
 * Namespace for the Login enum, which names each login method and is used by AccountModel and
 * IUserV2.
 */
package com.kwai.common.user;

public class UserType {
    public enum Login {
        PHONE, QQ, WEIXIN, KS, QRCODE, VISITOR, FACEBOOK, GOOGLE, CHANNEL, STAND_ALONE
    }
}
