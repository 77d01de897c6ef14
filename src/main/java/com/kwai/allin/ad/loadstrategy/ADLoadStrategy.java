/*
 * Keeps one process-wide set of keys for ad slots marked as loading, guarded by the instance's
 * lock.
 */
package com.kwai.allin.ad.loadstrategy;

import com.kwai.allin.ad.admob.api.AdmobApi;

import java.util.HashSet;
import java.util.Set;

/**
 * The ad slots now loading, per channel api and ad type.
 */
public class ADLoadStrategy {
    private static final ADLoadStrategy INSTANCE = new ADLoadStrategy();

    private final Set<String> loadingSlots = new HashSet<>();

    public static ADLoadStrategy getInstance() {
        return INSTANCE;
    }

    public synchronized void addLoadingSlotId(AdmobApi api, String slotId, int type) {
        // Adding a key twice, or removing an absent one, changes nothing.
        loadingSlots.add(key(api, slotId, type));
    }

    public synchronized void removeLoadingSlotId(AdmobApi api, String slotId, int type) {
        loadingSlots.remove(key(api, slotId, type));
    }

    private static String key(AdmobApi api, String slotId, int type) {
        // The key is the api's identity hash followed by ":2:s" for type 2 and slot "s", so the
        // same slot under different api instances stays separate.
        return System.identityHashCode(api) + ":" + type + ":" + slotId;
    }
}
