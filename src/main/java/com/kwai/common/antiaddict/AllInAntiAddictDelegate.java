package com.kwai.common.antiaddict;

/** The game's side of anti-addiction. */
public interface AllInAntiAddictDelegate {
    boolean isGaming();

    void forceLogout();

    void didAddictInfoUpdate(AddictionInfo info);
}
