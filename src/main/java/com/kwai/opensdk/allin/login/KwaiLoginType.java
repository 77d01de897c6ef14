package com.kwai.opensdk.allin.login;

/**
 * Login types of the oversea login screen; value() is the name reported in statistics.
 */
public enum KwaiLoginType {
    VISITOR("visitor"),
    FACEBOOK("facebook"),
    GOOGLE("google");

    private final String mValue;

    KwaiLoginType(String value) {
        mValue = value;
    }

    public String value() {
        return mValue;
    }
}
