package com.talviria.gameServer.login.thirdPartyLogin;

/**
 * A Facebook sign-in: the Facebook user id.
 */
public class WarriorFBLoginResult
{
    private final String m_UserId;

    public WarriorFBLoginResult(String arg_UserId)
    {
        m_UserId = arg_UserId;
    }

    public String getUserId()
    {
        return m_UserId;
    }
}
