// Stand-in for Facebook's access token: only the user id.
package com.facebook;

public class AccessToken
{
    private final String m_UserId;

    public AccessToken(String userId)
    {
        m_UserId = userId;
    }

    public String getUserId()
    {
        return m_UserId;
    }
}
