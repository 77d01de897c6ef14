/*
 * Resolves each API host anew on every call, so flag or property changes affect the next request.
 * PAY depends only on the pay test flag. USER and GAME share one base chosen by region, the user
 * test flag and, overseas, the heavy or casual environment property; USER then appends "/game" to
 * it.
 */
package com.kwai.common.internal.net;

import com.kwai.common.GlobalData;
import com.kwai.common.KwaiGameConstant;

/**
 * The SDK's API hosts, resolved from KwaiGameConstant's host fields at call time.
 */
public enum KwaiHttpHost {
    USER, GAME, PAY;

    public String getHost() {
        if (this == PAY) {
            // The pay host ignores the oversea setting.
            return KwaiGameConstant.isPayTest ? KwaiGameConstant.hostPayTest : KwaiGameConstant.hostPay;
        }
        String base;
        if (GlobalData.isOverseaEnv()) {
            // A missing property defaults to "", which selects the casual host.
            boolean heavy = KwaiGameConstant.OVERSEA_ENV_HEAVY.equals(
                    GlobalData.getPropertieByKey(KwaiGameConstant.OVERSEA_ENV, ""));
            // The test flag wins over the heavy or casual choice.
            base = KwaiGameConstant.isUserTest ? KwaiGameConstant.OVERSEA_HOST_TEST
                    : heavy ? KwaiGameConstant.OVERSEA_HEAVY_HOST : KwaiGameConstant.OVERSEA_CASUAL_HOST;
        } else {
            base = KwaiGameConstant.isUserTest ? KwaiGameConstant.HOST_TEST : KwaiGameConstant.HOST_ONLINE;
        }
        // For example, with base B, USER resolves to "B/game" and GAME to plain B.
        return this == USER ? base + "/game" : base;
    }
}
