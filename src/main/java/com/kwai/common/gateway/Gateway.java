/*
 * Fetches the game zone and then that zone's paged server list from the gateway over KwaiHttp,
 * reporting each call and result through SDKReport, as one process-wide instance. getGameZone has
 * to succeed first, because getServerList checks the stored zone response against the requested
 * zone id. getServerList sets the static currentPageNum, which serves as both the in-progress
 * marker and the page cursor. getServerListCircle then requests pages one after another and merges
 * each page's entries into the first page's object until the server's page count is reached. A
 * complete list is saved to preferences as JSON, and that saved copy is handed to the listener as
 * fallback data when a later pull fails.
 */
package com.kwai.common.gateway;

import android.text.TextUtils;

import com.kwai.common.KwaiGameConstant;
import com.kwai.common.gateway.bean.KwaiGatewayServerInfo;
import com.kwai.common.gateway.bean.KwaiGatewayServerListInfo;
import com.kwai.common.gateway.bean.KwaiGatewayZoneInfo;
import com.kwai.common.gateway.listener.KwaiGatewayServerListListener;
import com.kwai.common.gateway.listener.KwaiGatewayZoneListener;
import com.kwai.common.gateway.request.KwaiGatewayGMRequest;
import com.kwai.common.gateway.request.KwaiGatewayServerListRequest;
import com.google.gson.Gson;
import com.kwai.common.internal.log.Flog;
import com.kwai.common.internal.net.KwaiHttp;
import com.kwai.common.internal.report.SDKReport;
import com.kwai.common.utils.DataUtil;
import com.kwai.common.utils.PreferenceUtil;
import com.kwai.opensdk.MultiGame;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class Gateway {
    private static final String TAG = "Gateway";
    /**
     * 接口重试次数
     */
    private static final int RETRY_TIMES = 1;
    /**
     * Extra attempts allowed after a socket timeout while pulling the server list. The counter is
     * shared by all pages of one pull, so a retry spent on page 1 leaves none for page 3.
     */
    private static final int CIRCLE_TIMES = 1;

    /**
     * 服务器拉取分组大小
     */
    public static final int DEFAULT_GROUP_SIZE = 10;
    /**
     * Upper bound on the caller's group size, applied in getServerList.
     */
    private static final int MAX_GROUP_SIZE = 100;

    /**
     * 服务器列表数据
     */
    private KwaiGatewayServerListInfo mKwaiGatewayServerListInfo;

    /**
     * 服务器列表拉取的回调，用来通知业务层是否拉取成功
     */
    private KwaiGatewayServerListListener mKwaiGatewayServerListListener;

    /**
     * Last zone response, successful or not; getServerList needs it non-null, with data whose zone
     * id matches the request.
     */
    private KwaiGatewayZoneInfo mGatewayZoneInfo;

    private List<KwaiGatewayServerInfo> mGatewayServerInfoList;

    /**
     * 当前拉取的服务器页数
     */
    private static AtomicInteger currentPageNum = null;

    /**
     * Preferences key for the last complete merged server list, stored as JSON.
     */
    private static final String SAVE_GATEWAY_SEVERLIST = "SAVE_GATEWAY_SEVERLIST";

    /**
     * Page size sent with every page request of the current pull; getServerList clamps it to the
     * range 1 to 100.
     */
    private static Integer saveServerGrupSize = 0;

    /**
     * Error codes passed to the zone and server-list listeners.
     */
    public static final int KwaiGameSDKErrorCodeGameZoneNoServerCDNList = -600;
    public static final int KwaiGameSDKErrorCodeGameZoneNoServerCDNFileLoadFailed = -601;
    public static final int KwaiGameSDKErrorCodeGameZoneNoServerCDNFileReadFailed = -602;
    public static final int KwaiGameSDKErrorCodeGameZoneNoServerInfo = -603;
    public static final int KwaiGameSDKErrorCodeGameNoZoneInfo = -604;
    public static final int KwaiGameSDKErrorCodeGameNoServerListInfo = -605;
    public static final int KwaiGameSDKErrorCodeGameNoServerInfoFileFormatError = -606;
    public static final int KwaiGameSDKErrorCodeGameErrorZoneInfo = -607;
    public static final int KwaiGameSDKErrorCodeGameServerListInfoWorking = -607;

    private Gateway() {
    }

    private static class GatewayManagerHolder {
        /**
         * Holder-class idiom: the instance is created when getInstance first touches
         * GatewayManagerHolder.
         */
        private static Gateway INSTANCE = new Gateway();
    }

    public static Gateway getInstance() {
        return GatewayManagerHolder.INSTANCE;
    }

    /**
     * 获取游戏大区
     */

    public void getGameZone(KwaiGatewayZoneListener zoneListener) {
        // The request is asynchronous, so the reports and log below run before any result arrives.
        // The counter starts at 0, which allows one timeout retry.
        this.getGameZoneAction(zoneListener, new AtomicInteger(0));
        SDKReport.report("allin_sdk_gateway_game", null);
        Flog.d(TAG, "getGameZone: isTest: " + KwaiGameConstant.isUserTest);
        SDKReport.report("allin_sdk_gateway_check", null);
    }

    private void getGameZoneAction(KwaiGatewayZoneListener zoneListener, AtomicInteger time) {
        Flog.d(TAG, "getGameZone...... retryTime" + time);
        SDKReport.report("allin_sdk_gate_getpublic_call", null);
        KwaiHttp.ins().create(KwaiGatewayGMRequest.class).requestGmInfo(MultiGame.getInstance().getCurrentParasiticAppId(), DataUtil.getAppVersionName()).subscribe(new KwaiHttp.KwaiHttpSubscriber<KwaiGatewayZoneInfo>() {
            @Override
            public void onFailure(Exception e) {
                // Zone failure leaves the in-progress marker for the server-list pull untouched.
                Flog.d(TAG, "getGameZone: onFailure: " + e.getMessage());
                String errorMsg = "getGameZoneAction onFailure";
                // Only a socket timeout as the direct cause leads to a retry. Example with
                // RETRY_TIMES 1: the first timeout raises time to 1 and retries; a second timeout
                // finds 1 < 1 false and fails with "getGameZoneAction timeout!".
                if (e.getCause() instanceof SocketTimeoutException) {
                    // 上报网关超时
                    SDKReport.report("allin_sdk_gateway_timeout", null);
                    if (time.get() < RETRY_TIMES) {
                        time.incrementAndGet();
                        getGameZoneAction(zoneListener, time);
                        Flog.d(TAG, "获取大区接口重试" + " 最大重试次数：" + String.valueOf(time));
                        return;
                    } else {
                        errorMsg = "getGameZoneAction timeout!";
                    }
                }
                // 上报获取大区接口结果
                Map<String, String> params = new HashMap<>();
                params.put("result", "-1");
                params.put("errorMsg", errorMsg);
                SDKReport.report("allin_sdk_gate_getpublic_result", params);
                if (zoneListener != null) {
                    // On failure the listener gets zone id 0, an empty name and a null info
                    // object.
                    zoneListener.onResult(KwaiGameSDKErrorCodeGameErrorZoneInfo, 0L, "", null);
                }
            }

            @Override
            public void onResponse(KwaiGatewayZoneInfo infoResponse) {
                Flog.d(TAG, "getGameZone:" + infoResponse.toString());
                // Stored before the code is checked, so an error response replaces an earlier good
                // one, and later getServerList calls then fail the zone check if its data is
                // missing or names another zone.
                mGatewayZoneInfo = infoResponse;
                // 上报获取大区接口结果
                Map<String, String> params = new HashMap<>();
                params.put("result", infoResponse.getCode() == 0 ? "1" : "-1");
                params.put("errorMsg", "error code = " + infoResponse.getMsg());
                SDKReport.report("allin_sdk_gate_getpublic_result", params);
                if (infoResponse.getCode() == 0) {
                    if (zoneListener != null) {
                        zoneListener.onResult(0, infoResponse.getData().getZoneId(), infoResponse.getData().getZoneName(), infoResponse);
                    }
                } else {
                    if (zoneListener != null) {
                        zoneListener.onResult(KwaiGameSDKErrorCodeGameErrorZoneInfo, 0L, "", null);
                    }
                }
            }
        });
    }

    /**
     * 获取服务器列表
     *
     * @param groupNum  分组数量，默认为10，最大100
     * @param zoneId    大区ID
     * @param listener 服务器列表的回调
     */
    public void getServerList(long zoneId, int groupNum, KwaiGatewayServerListListener listener) {
        SDKReport.report("allin_sdk_gate_getserverlist_call", null);
        Flog.d(TAG, "getServerList: zoneId: " + zoneId + " groupNum： " + groupNum);
        // A null listener returns at once, before the stored listener or any other state is
        // changed.
        if (listener == null) {
            Flog.d(TAG, "getServerList: serverListListener is null ");
            return;
        }
        this.mKwaiGatewayServerListListener = listener;

        if (mGatewayZoneInfo == null) {
            if(listener != null){
                listener.onFail(KwaiGameSDKErrorCodeGameNoZoneInfo, "GatewayZoneInfo is null need get GatewayZoneInfo first", null);
            }
            Flog.d(TAG, "getServerList: mGatewayZoneInfo is null ");
            return;
        }

        // The requested zone id must equal the one from the last zone response; a failed or stale
        // zone fetch yields -604 here.
        if (mGatewayZoneInfo.getData() == null || mGatewayZoneInfo.getData().getZoneId() != zoneId) {
            Flog.d(TAG, "getServerList: zoneId is not equals...");
            if (mKwaiGatewayServerListListener != null) {
                mKwaiGatewayServerListListener.onFail(KwaiGameSDKErrorCodeGameNoZoneInfo, "GatewayZoneInfo zoneid is not equals zoneId = " + zoneId, null);
            }
            return;
        }

        //当正在拉取服务器接口时，拒绝客户端重复调用
        if (currentPageNum != null) {
            Flog.d(TAG, "currentPageNum is not null is getServerList ing!");
            if (mKwaiGatewayServerListListener != null) {
                mKwaiGatewayServerListListener.onFail(KwaiGameSDKErrorCodeGameServerListInfoWorking, "getServerList is working please wait！", null);
            }
            return;
        }

        // A new counter at page 1 is both the lock object and the in-progress marker, so every
        // pull starts from the first page.
        synchronized (currentPageNum = new AtomicInteger(1)) {
            //判断传入组的大小
            if (groupNum > 0) {//正常逻辑，用户需要分组大小传入一个正值
                // Example: groupNum 0 or -5 gives 10, 40 stays 40, and 250 is capped to 100.
                saveServerGrupSize = groupNum;
            } else {//不正常逻辑，默认10个一组
                saveServerGrupSize = DEFAULT_GROUP_SIZE;
            }
            if (saveServerGrupSize > MAX_GROUP_SIZE) {//超过设定的最大值，默认100个一组
                saveServerGrupSize = MAX_GROUP_SIZE;
            }
            Flog.d(TAG, "start first getServerListCircle!");
            // A fresh timeout counter at 0 is created for this pull and reused for every following
            // page.
            getServerListCircle(new AtomicInteger(0));
        }
    }

    /**
     * 循环获取服务器列表
     *
     * @param circleTime 超时重试次数
     */
    public void getServerListCircle(AtomicInteger circleTime) {
        // Needs currentPageNum to have been set by getServerList, since it is dereferenced here
        // and in the request.
        Flog.d(TAG, "getServerListCircle circleTime = " + circleTime + " pageNum = " + currentPageNum.get() + " saveServerGrupSize = " + saveServerGrupSize);
        KwaiHttp
                .ins()
                .create(KwaiGatewayServerListRequest.class)
                .requestServerListInfo(
                        MultiGame.getInstance().getCurrentParasiticAppId(), DataUtil.getAppVersionName(), currentPageNum.get(), saveServerGrupSize, "", "", "", 0, 0)
                .subscribe(new KwaiHttp.KwaiHttpSubscriber<KwaiGatewayServerListInfo>() {
                    @Override
                    public void onFailure(Exception e) {
                        Flog.d(TAG, "getServerListCircle: onFailure: " + e.getMessage());
                        String errorMsg = "getServerListCircle onFailure";
                        if (e.getCause() instanceof SocketTimeoutException) {
                            // Same rule as the zone retry, but with the counter carried across
                            // pages. Example: if page 1 already used the one retry, a timeout on
                            // page 3 fails at once with "getServerListCircle timeout!".
                            if (circleTime.get() < CIRCLE_TIMES) {
                                circleTime.incrementAndGet();
                                getServerListCircle(circleTime);
                                Flog.d(TAG, "获取服务器接口重试 最大重试次数：" + CIRCLE_TIMES);
                                return;
                            } else {
                                errorMsg = "getServerListCircle timeout!";
                            }
                        }
                        // Clearing the marker lets the next getServerList start a new pull. Pages
                        // already merged stay in mKwaiGatewayServerListInfo until a new page 1
                        // replaces them.
                        currentPageNum = null;
                        // 上报获取服务器列表接口结果
                        Map<String, String> params = new HashMap<>();
                        params.put("result", "-1");
                        params.put("errorMsg", errorMsg);
                        SDKReport.report("allin_sdk_gate_getserverlist_result", params);

                        // 从本地缓存取服务器列表作为兜底数据
                        KwaiGatewayServerListInfo localServerListInfo = null;
                        // The fallback is the last complete list that was saved, or null when
                        // nothing has been saved or the string is empty.
                        String resultServerListStr = PreferenceUtil.get(SAVE_GATEWAY_SEVERLIST);
                        if (!TextUtils.isEmpty(resultServerListStr)){
                            localServerListInfo = new Gson().fromJson(resultServerListStr,KwaiGatewayServerListInfo.class);
                        }
                        if (mKwaiGatewayServerListListener != null) {
                            mKwaiGatewayServerListListener.onFail(KwaiGameSDKErrorCodeGameNoServerListInfo, errorMsg, localServerListInfo);
                        }
                    }

                    @Override
                    public void onResponse(KwaiGatewayServerListInfo infoResponse) {
                        Flog.d(TAG, "getServerListCircle:" + infoResponse.toString());
                        if (infoResponse != null && infoResponse.getCode() == 0) {
                            // pages或count为0时按失败处理
                            if (infoResponse.getData().getPages() == 0 || infoResponse.getData().getCount() == 0) {
                                // Such a page is not merged; the pull ends like a network failure,
                                // with the cached list as fallback.
                                KwaiGatewayServerListInfo localServerListInfo = null;
                                String resultServerListStr = PreferenceUtil.get(SAVE_GATEWAY_SEVERLIST);
                                if (!TextUtils.isEmpty(resultServerListStr)){
                                    localServerListInfo = new Gson().fromJson(resultServerListStr,KwaiGatewayServerListInfo.class);
                                }
                                if (mKwaiGatewayServerListListener != null) {
                                    mKwaiGatewayServerListListener.onFail(KwaiGameSDKErrorCodeGameNoServerListInfo, "getServerList data error pages is null or count is null!", localServerListInfo);
                                }
                                Map<String, String> params = new HashMap<>();
                                params.put("result", "-1");
                                params.put("errorMsg", "getServerList data error pages is null or count is null!");
                                SDKReport.report("allin_sdk_gate_getserverlist_result", params);
                                currentPageNum = null;
                                return;
                            }
                            // Page 1 replaces the whole stored object, and later pages only append
                            // their entries to its data list, so the page count and every other
                            // field come from page 1.
                            if (currentPageNum.get() == 1) {
                                mKwaiGatewayServerListInfo = infoResponse;
                            } else {
                                mKwaiGatewayServerListInfo.getData().getDatas().addAll(infoResponse.getData().getDatas());
                            }

                            // The pull ends when the page just handled equals the server's page
                            // count. Example: with 3 pages, pages 1, 2 and 3 are requested in
                            // turn, and after page 3 the listener receives all merged entries.
                            if (infoResponse.getData().getPages() == currentPageNum.get()) {
                                if (mKwaiGatewayServerListListener != null) {
                                    mKwaiGatewayServerListListener.onSuccess(mKwaiGatewayServerListInfo);
                                    // 成功之后，缓存serverListInfo的数据到本地
                                    String serverListInfoStr = new Gson().toJson(mKwaiGatewayServerListInfo);
                                    if (!TextUtils.isEmpty(serverListInfoStr)) {
                                        PreferenceUtil.save(SAVE_GATEWAY_SEVERLIST, serverListInfoStr);
                                    }
                                    currentPageNum = null;
                                    // 上报获取服务器列表接口结果
                                    Map<String, String> params = new HashMap<>();
                                    params.put("result", "1");
                                    params.put("errorMsg", "get serverList success!");
                                    SDKReport.report("allin_sdk_gate_getserverlist_result", params);
                                }
                            } else {
                                // Advances the shared cursor and requests the next page with the
                                // same timeout counter.
                                currentPageNum.getAndIncrement();
                                getServerListCircle(circleTime);
                            }
                        }else{
                            if (mKwaiGatewayServerListListener != null) {
                                // A non-zero code goes to the listener unchanged, together with
                                // the raw response rather than the cached list.
                                mKwaiGatewayServerListListener.onFail(infoResponse.getCode(), infoResponse.getMsg(), infoResponse);
                            }
                            // 上报获取服务器列表接口结果
                            Map<String, String> params = new HashMap<>();
                            params.put("result", "-1");
                            params.put("errorMsg", infoResponse.getMsg());
                            SDKReport.report("allin_sdk_gate_getserverlist_result", params);
                            currentPageNum = null;
                        }
                    }
                });
    }
}
