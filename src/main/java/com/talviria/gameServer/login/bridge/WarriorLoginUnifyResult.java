/*
 * Immutable pair of strings set once in the constructor and read through two getters; neither
 * value is checked for null or empty.
 */
package com.talviria.gameServer.login.bridge;

/**
 * A game-server login: the server's user id and login time.
 */
public class WarriorLoginUnifyResult
{
    private final String m_ServerUserId;
    private final String m_LoginTime;

    public WarriorLoginUnifyResult(String arg_ServerUserId, String arg_LoginTime)
    {
        m_ServerUserId = arg_ServerUserId;
        m_LoginTime = arg_LoginTime;
    }

    public String getServerUserId()
    {
        return m_ServerUserId;
    }

    public String getLoginTime()
    {
        return m_LoginTime;
    }
}
