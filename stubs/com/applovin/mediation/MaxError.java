// Stand-in for an AppLovin error.
package com.applovin.mediation;

/**
 * Carries a message only; AppLovin's MaxError also gives an error code.
 */
public class MaxError
{
    private final String m_Message;

    public MaxError(String message)
    {
        m_Message = message;
    }

    public String getMessage()
    {
        return m_Message;
    }
}
