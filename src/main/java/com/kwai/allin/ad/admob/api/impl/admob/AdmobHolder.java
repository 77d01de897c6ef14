/*
 * Base for holders that each wrap one AdMob ad unit (slot, ad type, call source) and can keep a
 * loaded ad for reuse. Subclasses implement loadAd, showAd and rePreload and call the shared
 * helpers around a request. reportBeginLoad runs on entry. reportStartLoad and
 * changeLoadingState(true) run only when a network request is really sent.
 * changeLoadingState(false) and reportLoadSuccess run on the result. A holder kept as a cached ad
 * stamps its success time with setLoadSuccess, and isCacheAdExp checks that stamp against an
 * expiry window that all holders share through the static cacheExpTime.
 */
package com.kwai.allin.ad.admob.api.impl.admob;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.kwai.allin.ad.OnADListener;
import com.kwai.allin.ad.Statistics;
import com.kwai.allin.ad.admob.api.AdmobApi;
import com.kwai.allin.ad.loadstrategy.ADLoadStrategy;

import java.util.HashMap;
import java.util.Map;

public abstract class AdmobHolder {


    /**
     * Starts at construction time, so a holder's age counts from creation until the first
     * setLoadSuccess call restamps it.
     */
    private long loadSuccessTimeTemp = System.currentTimeMillis();//加载成功时间

    protected AdmobApi admobApi;
    protected String slotId;
    protected String channel;
    protected int type;
    protected int callFrom;
    /**
     * Shared by every holder; changeExpTime overwrites it in place, so repeated divisions
     * accumulate across calls.
     */
    private static int cacheExpTime = 55;   //缓存时间，单位：分钟


    /**
     * 初始化
     *
     * @param channel
     * @param callFrom
     * @param slotId
     * @param type
     * @param admobApi
     */
    public AdmobHolder(String channel, int callFrom, String slotId, int type, AdmobApi admobApi) {
        this.channel = channel;
        this.callFrom = callFrom;
        this.slotId = slotId;
        this.type = type;
        this.admobApi = admobApi;
    }

    public void setCallFrom(int callFrom) {
        this.callFrom = callFrom;
    }

    /**
     * 修改广告位加载状态
     *
     * @param isStart
     */
    protected void changeLoadingState(boolean isStart) {
        // Adds this slot to, or drops it from, the process-wide ADLoadStrategy loading set.
        // Subclasses pass true just before a network request and false when it finishes, fails or
        // closes, so each true should be matched by a false.
        if (isStart) {
            ADLoadStrategy.getInstance().addLoadingSlotId(admobApi, slotId, type);
        } else {
            ADLoadStrategy.getInstance().removeLoadingSlotId(admobApi, slotId, type);
        }
    }

    /**
     * 记录广告加载成功时间
     *
     * @param success
     */
    public void setLoadSuccess(boolean success) {
        // Every call restamps the time with the current clock, whatever the argument is.
        loadSuccessTimeTemp = System.currentTimeMillis();
    }

    /**
     * 设置缓存时间
     *
     * @param divisor
     */
    public static void changeExpTime(int divisor) {
        // Integer division against the current value, so it compounds: from 55, a divisor of 2
        // gives 27, and a second call with 2 gives 13. A divisor of 0 throws ArithmeticException.
        // A divisor larger than the value drives it to 0, after which any elapsed time counts as
        // expired.
        int time = cacheExpTime / divisor;
        cacheExpTime = time;
        Log.e("AdmobApi", "缓存时间修改为:" + cacheExpTime + "分钟");

    }

    /**
     * 缓存广告是否过期
     *
     * @return
     */
    public boolean isCacheAdExp() {
        // Minutes to milliseconds: 55 * 60 * 1000 = 3,300,000 ms, computed in int and then widened
        // to long.
        long cacheTime = cacheExpTime * 60 * 1000;
        // Strictly greater, so an ad exactly at the limit still counts as fresh.
        return (System.currentTimeMillis() - loadSuccessTimeTemp) > cacheTime; //超过缓存时间重新加载广告
    }

    /**
     * 获取广告请求错误信息
     *
     * @param loadAdError
     * @return
     */
    protected String getAdErrorMsg(LoadAdError loadAdError) {
        // A null error yields null, which callers then concatenate into their messages as the text
        // "null".
        if (loadAdError == null) {
            return null;
        }
        // Code in brackets, then the message; code 3 with message "No fill" gives "[3]:No fill".
        return "[" + loadAdError.getCode() + "]:" + loadAdError.getMessage();
    }

    /**
     * 开始加载
     *
     * @param adListener
     */
    protected void reportStartLoad(OnADListener adListener) {
        // Sent only when a request really goes to the ad network, unlike reportBeginLoad. A null
        // listener sends empty strings for seq, position and scene, and 0 for the start timestamp.
        Map<String, String> params = new HashMap<>();
        params.put("ad_product", channel);
        params.put("ad_slot", slotId);
        params.put("ad_type", type + "");
        params.put("ad_source", callFrom + "");
        params.put("seq", adListener == null ? "" : adListener.getSeq());
        com.kwai.allin.ad.base.Log.report("allin_sdk_ad_load_start", params);
        Statistics.reportLoadStartFromAllinToChannel(channel, slotId, type, callFrom, adListener == null ? "" : adListener.getSeq(),
                adListener == null ? "" : adListener.getPosition(),
                adListener == null ? 0 : adListener.getStartTimestamp(),
                adListener == null ? "" : adListener.getScene());
    }

    /**
     * 准备加载
     *
     * @param adListener
     */
    protected void reportBeginLoad(OnADListener adListener) {
        // Subclasses call this first in loadAd, before the slot and cache checks, so each
        // game-side request is counted even when it is answered from cache or rejected for an
        // empty slot.
        Statistics.reportLoadStartFromGameToAllin(channel, slotId, type, callFrom, adListener == null ? "" : adListener.getSeq(),
                adListener == null ? "" : adListener.getPosition(),
                adListener == null ? 0 : adListener.getStartTimestamp(),
                adListener == null ? "" : adListener.getScene());
    }

    /**
     * 加载成功
     *
     * @param adListener
     */
    protected void reportLoadSuccess(OnADListener adListener) {
        // Reports the channel-to-SDK result first, then the SDK-to-game result; the false argument
        // is the same in every success report made here.
        Statistics.reportResultFromChannelToAllin(channel, slotId, type, callFrom, adListener == null ? "" : adListener.getSeq(),
                adListener == null ? "" : adListener.getPosition(),
                adListener == null ? 0 : adListener.getStartTimestamp(),
                adListener == null ? "" : adListener.getScene());
        Statistics.reportResultFromAllinToGame(channel, slotId, type, callFrom, false, adListener == null ? "" : adListener.getSeq(),
                adListener == null ? "" : adListener.getPosition(),
                adListener == null ? 0 : adListener.getStartTimestamp(),
                adListener == null ? "" : adListener.getScene());
    }

    /**
     * 加载广告
     *
     * @param adListener
     */
    public abstract void loadAd(OnADListener adListener);

    /**
     * 显示广告
     *
     * @param activity
     * @param adListener
     */
    public abstract void showAd(Activity activity, OnADListener adListener);


    /**
     * 预加载
     *
     * @param adListener
     */
    protected abstract void rePreload(OnADListener adListener);


}
