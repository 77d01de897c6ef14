// Stand-in for Facebook's sign-in result.
package com.facebook.login;

import com.facebook.AccessToken;

/**
 * Holds only the token; Facebook's LoginResult also lists the granted and denied permissions.
 */
public class LoginResult
{
    private final AccessToken m_AccessToken;

    public LoginResult(AccessToken accessToken)
    {
        m_AccessToken = accessToken;
    }

    public AccessToken getAccessToken()
    {
        return m_AccessToken;
    }
}
