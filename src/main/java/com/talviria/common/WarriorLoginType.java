package com.talviria.common;

/**
 * Login types as Unity sends them to LoginBridge.Login: "0" tourist, "1" Facebook.
 */
public class WarriorLoginType
{
    public static final int Tourist = 0;
    public static final int Facebook = 1;
}
