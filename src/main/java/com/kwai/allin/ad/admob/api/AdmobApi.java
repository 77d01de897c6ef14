package com.kwai.allin.ad.admob.api;

import com.kwai.allin.ad.OnADListener;
import com.kwai.allin.ad.Param;
import com.kwai.allin.ad.admob.api.impl.admob.AdmobHolder;
import com.kwai.allin.ad.admob.api.impl.admob.BannerHolder;
import com.kwai.allin.ad.admob.api.impl.admob.InteractionHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * The AdMob channel. It keeps one holder per slot and ad type: a holder stays while its ad is
 * cached and unexpired, so later loads of that slot are answered from it; otherwise a load gets a
 * new holder.
 */
public class AdmobApi {
    public static final String CHANNEL = "admob";
    public static final int TYPE_BANNER = 1;
    public static final int TYPE_INTERSTITIAL = 2;
    /** callFrom of a load that only fills the cache. */
    public static final int CALL_FROM_CACHE = 3;

    private final Map<String, AdmobHolder> cacheAds = new HashMap<>();

    public void loadBanner(int callFrom, String slotId, Param param, OnADListener listener) {
        AdmobHolder holder = cachedHolder(slotId, TYPE_BANNER, callFrom);
        if (holder == null) {
            holder = new BannerHolder(CHANNEL, callFrom, slotId, param, TYPE_BANNER, this);
        } else if (param != null) {
            ((BannerHolder) holder).setParam(param);
        }
        holder.loadAd(listener);
    }

    public void loadInterstitial(int callFrom, String slotId, Param param, OnADListener listener) {
        AdmobHolder holder = cachedHolder(slotId, TYPE_INTERSTITIAL, callFrom);
        if (holder == null) {
            holder = new InteractionHolder(CHANNEL, callFrom, slotId, TYPE_INTERSTITIAL, this);
        }
        holder.loadAd(listener);
    }

    public synchronized void addCacheAd(String slotId, int type, AdmobHolder holder) {
        cacheAds.put(key(slotId, type), holder);
    }

    public synchronized void removeCacheAd(String slotId, int type, AdmobHolder holder) {
        String key = key(slotId, type);
        if (cacheAds.get(key) == holder) {
            cacheAds.remove(key);
        }
    }

    /**
     * A cache load chains one more load of its slot after each success; that load is answered from
     * the holder just cached, which ends the chain.
     */
    public boolean isCacheLoad(int callFrom) {
        return callFrom == CALL_FROM_CACHE;
    }

    private synchronized AdmobHolder cachedHolder(String slotId, int type, int callFrom) {
        String key = key(slotId, type);
        AdmobHolder holder = cacheAds.get(key);
        if (holder == null) {
            return null;
        }
        if (holder.isCacheAdExp()) {
            cacheAds.remove(key);
            return null;
        }
        holder.setCallFrom(callFrom);
        return holder;
    }

    private static String key(String slotId, int type) {
        return type + ":" + slotId;
    }
}
