/*
 * Singleton map from share channel name to its keys; each add call replaces that channel's earlier
 * entry.
 */
package com.kwai.common.internal;

import java.util.HashMap;
import java.util.Map;

/** The share channels' app keys the game hands over. */
public class PlatformConfig {
    private static final PlatformConfig INSTANCE = new PlatformConfig();
    private final Map<String, String[]> mParams = new HashMap<>();

    public static PlatformConfig getInstance() {
        return INSTANCE;
    }

    public void addWinXinParam(String appKey) {
        mParams.put("wechat", new String[]{appKey});
    }

    public void addQQParam(String appId, String appKey) {
        // QQ stores two values, id first and key second, while WeChat stores one.
        mParams.put("qq", new String[]{appId, appKey});
    }
}
