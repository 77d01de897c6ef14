// Stand-in for Facebook's access token: the user id and the token of one sign-in.
package com.facebook;

public class AccessToken
{
    private final String m_UserId;
    private final String m_Token;

    public AccessToken(String userId, String token)
    {
        m_UserId = userId;
        m_Token = token;
    }

    public String getUserId()
    {
        return m_UserId;
    }

    public String getToken()
    {
        return m_Token;
    }
}
