/*
 * Singleton holding the game's anti-addiction delegate. setDelegate replaces any earlier one, and
 * getDelegate returns null until a delegate is set.
 */
package com.kwai.common.antiaddict;

/** Holds the game's anti-addiction delegate. */
public class KwaiAntiAddictionDispatcher {
    private static final KwaiAntiAddictionDispatcher INSTANCE = new KwaiAntiAddictionDispatcher();
    private AllInAntiAddictDelegate mDelegate;

    public static KwaiAntiAddictionDispatcher getIns() {
        return INSTANCE;
    }

    public AllInAntiAddictDelegate getDelegate() {
        return mDelegate;
    }

    public void setDelegate(AllInAntiAddictDelegate delegate) {
        mDelegate = delegate;
    }
}
