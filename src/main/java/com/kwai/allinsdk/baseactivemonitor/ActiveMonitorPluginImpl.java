/*
 * Plugs an active-user monitoring component into the host SDK's plugin lifecycle and feeds it
 * configuration read from global properties. onBeforePrivacy, onAfterPrivacy and onAppCreate each
 * build a list of MonitorModel entries, one per numeric channel type, and hand that list to the
 * matching ActiveMonitor stage, but only in the main process. onAppCreate also installs a logger,
 * a device-id provider, activity lifecycle forwarding and a game-event handler, then registers
 * itself as a dispatch task. Later login, payment, permission and game events are filtered by
 * property switches and forwarded to ActiveMonitor.
 */
package com.kwai.allinsdk.baseactivemonitor;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.kwai.common.ActivityLifeCycleListenerImpl;
import com.kwai.common.GlobalData;
import com.kwai.common.KwaiGameConstant;
import com.kwai.common.TaskDespatchManager;
import com.kwai.common.internal.AllInImeiPermissionRequestActivity;
import com.kwai.common.internal.config.ConfigTask;
import com.kwai.common.internal.event.KwaiEventHandler;
import com.kwai.common.internal.event.event.ADVideoShowEvent;
import com.kwai.common.internal.event.event.GameCreateRoleEvent;
import com.kwai.common.internal.event.event.GamePurchaseEvent;
import com.kwai.common.internal.event.event.GameRoleUpdateLevel;
import com.kwai.common.internal.event.event.KwaiMonitorEvent;
import com.kwai.common.internal.event.event.RetentionReportEvent;
import com.kwai.common.internal.event.event.RewardVideoShowEvent;
import com.kwai.common.internal.log.Flog;
import com.kwai.common.internal.report.SDKReport;
import com.kwai.common.permission.PermissionRemindManager;
import com.kwai.common.plugins.interfaces.ICustomPlugin;
import com.kwai.common.utils.AllInSdkUtil;
import com.kwai.common.utils.DataUtil;
import com.kwai.common.utils.PermissionUtil;
import com.kwai.common.utils.ReflectUtil;
import com.kwai.opensdk.allin.client.AllInSDKClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Is both a plugin, receiving lifecycle callbacks, and a dispatch task, which is how
 * onInitWithActivity reaches it after onAppCreate registers it.
 */
public class ActiveMonitorPluginImpl extends TaskDespatchManager.Task implements ICustomPlugin {

    private static final String TAG = "ActiveMonitorPluginImpl";
    /**
     * Set once the first non-zero retention value has been reported, so later retention events on
     * this instance are dropped.
     */
    private boolean mHasReportRetention;
    /**
     * 支付成功 是否需要上报
     */
    private static final String KEY_ACTIVE_PAY_ENABLE = "active_pay_enable";
    /**
     * 是否是新用户 是否需要上报
     */
    private static final String KEY_ACTIVE_REGISTER_ENABLE = "active_register_enable";
    /**
     * 字节跳动投放广告的ID
     */
    private static final String KEY_BYTEDANCE_ACTIVE_APPID = "active_bytedance_appid";
    /**
     * 快手投放广告的ID
     */
    private static final String KEY_KWAI_ACTIVE_APPID = "active_kwai_appid";
    /**
     * Read in onAppCreate alongside KEY_KWAI_ACTIVE_APPID and stored as the app name of the
     * channel type 1 model.
     */
    private static final String KEY_KWAI_ACTIVE_APPNAME = "active_kwai_appname";
    /**
     * HIO投放广告的ID
     */
    private static final String KEY_HIO_ACTIVE_APPID = "active_hio_appid";
    /**
     * hio回传签名
     */
    private static final String KEY_HIO_ACTIVE_TOKEN = "active_hio_token";

    /**
     * App key for the channel type 5 model built in onAppCreate.
     */
    private static final String KEY_REYUN_ACTIVE_APPKEY = "active_reyun_appkey";
    /**
     * 广点通投放广告appid
     */
    private static final String KEY_GDT_ACTIVE_APPID = "active_gdt_appid";
    /**
     * 广点通投放广告appkey
     */
    private static final String KEY_GDT_ACTIVE_APPKEY = "active_gdt_appkey";

    /**
     * Created and registered in onAppCreate only, so it stays null in non-main processes and no
     * game events are received there.
     */
    private EventHandler mEventHandler;

    /**
     * Shared by the lifecycle listener and onInitWithActivity so that whichever reaches the main
     * activity first calls ActiveMonitor.onMainActivityCreate and the other skips it.
     */
    private boolean mHasCallMainActivityCreate = false;

    @Override
    public void onBeforePrivacy(Application application) {
        // Secondary processes return before touching ActiveMonitor, so the monitor is only set up
        // in the main process.
        boolean isMainProcess = AllInSdkUtil.isMainProcess(application);
        if (!isMainProcess) {
            Log.d(TAG, "beforePrivacyAgree 只在主进程初始化.... ");
            return;
        }
        // The dev_key property is cast straight to String; a missing key gives a null app key in
        // the channel type 6 model.
        String appKey = (String) GlobalData.getProperties().get("dev_key");
        //先获取渠道包打包的渠道
        String localPublishAmsChannelId = GlobalData.getPublishAppMarket();
        // Only the channel type 6 model is passed at this stage, before privacy consent.
        List<MonitorModel> configs = new ArrayList<>();
        MonitorModel taptapModel = new MonitorModel();
        taptapModel.setAppKey(appKey);
        taptapModel.setChannelType(6);
        configs.add(taptapModel);

        ActiveMonitor.onBeforePrivacy(application, configs, localPublishAmsChannelId);
    }

    @Override
    public void onAfterPrivacy(Application application) {
        boolean isMainProcess = AllInSdkUtil.isMainProcess(application);
        if (!isMainProcess) {
            Log.d(TAG, "beforePrivacyAgree 只在主进程初始化.... ");
            return;
        }
        // Missing properties come back as the "" default, so the channel type 3 model is still
        // added, just with empty id and key.
        String localPublishAmsChannelId = GlobalData.getPublishAppMarket();
        String gdtAppId = GlobalData.getPropertieByKey(KEY_GDT_ACTIVE_APPID, "");
        String gdtAppKey = GlobalData.getPropertieByKey(KEY_GDT_ACTIVE_APPKEY, "");
        List<MonitorModel> configs = new ArrayList<>();

        //广点通投放广告的ID
        MonitorModel gdtModel = new MonitorModel();
        gdtModel.setAppId(gdtAppId);
        gdtModel.setAppKey(gdtAppKey);
        gdtModel.setChannelType(3);
        configs.add(gdtModel);

        ActiveMonitor.onAfterPrivacy(application, configs, localPublishAmsChannelId);
    }

    @Override
    public void onAppCreate(Application application) {
        boolean isMainProcess = AllInSdkUtil.isMainProcess(application);
        if (!isMainProcess) {
            Log.d(TAG, "onAppCreate 只在主进程初始化.... ");
            return;
        }
        // Registered before any ActiveMonitor call so that game events are routed from the start.
        mEventHandler = new EventHandler();
        mEventHandler.register();
        // Routes ActiveMonitor's debug, warning and error logs to Flog and its report codes to
        // SDKReport.
        ActiveMonitor.setLogger(new ILog() {
            @Override
            public void d(String tag, String msg) {
                Flog.d(tag, msg);
            }

            @Override
            public void w(String tag, String msg) {
                Flog.w(tag, msg);

            }

            @Override
            public void e(String tag, String msg) {
                Flog.e(tag, msg);

            }

            @Override
            public void report(String code, Map<String, String> extras) {
                SDKReport.report(code, extras);
            }

        });
        ActiveMonitor.setDebug(KwaiGameConstant.DEBUG);
        //数据初始化放到这儿
        //字节跳动投放广告的ID
        String bytedanceAppId = GlobalData.getPropertieByKey(KEY_BYTEDANCE_ACTIVE_APPID, "");
        //广点通投放广告的ID
        String gdtAppId = GlobalData.getPropertieByKey(KEY_GDT_ACTIVE_APPID, "");
        String gdtAppKey = GlobalData.getPropertieByKey(KEY_GDT_ACTIVE_APPKEY, "");

        //快手投放广告的ID
        String kwaiAppId = GlobalData.getPropertieByKey(KEY_KWAI_ACTIVE_APPID, "");
        //快手投放广告的name
        String kwaiAppName = GlobalData.getPropertieByKey(KEY_KWAI_ACTIVE_APPNAME, "");

        //hio广告平台ID
        String hioAppId = GlobalData.getPropertieByKey(KEY_HIO_ACTIVE_APPID, "");
        String hioAppToken = GlobalData.getPropertieByKey(KEY_HIO_ACTIVE_TOKEN, "");

        String reyunAppkey = GlobalData.getPropertieByKey(KEY_REYUN_ACTIVE_APPKEY, "");
        String appKey = (String) GlobalData.getProperties().get("dev_key");

        //先获取渠道包打包的渠道
        String localPublishAmsChannelId = GlobalData.getPublishAppMarket();

        // Five models go to onAppCreate, channel types 2, 1, 4, 5 and 7, in that order; type 7
        // always carries an empty app key.
        List<MonitorModel> configs = new ArrayList<>();
        //字节跳动投放广告的ID
        MonitorModel bytedanceModel = new MonitorModel();
        bytedanceModel.setAppId(bytedanceAppId);
        bytedanceModel.setChannelType(2);
        configs.add(bytedanceModel);

        //快手投放广告的ID
        MonitorModel kwaiModel = new MonitorModel();
        kwaiModel.setAppId(kwaiAppId);
        kwaiModel.setAppName(kwaiAppName);
        kwaiModel.setChannelType(1);
        configs.add(kwaiModel);

        //HIO投放广告的ID
        MonitorModel hioModel = new MonitorModel();
        hioModel.setAppId(hioAppId);
        // The token read from KEY_HIO_ACTIVE_TOKEN is stored in the app key slot of this model.
        hioModel.setAppKey(hioAppToken);
        hioModel.setChannelType(4);
        configs.add(hioModel);

        MonitorModel reyunModel = new MonitorModel();
        reyunModel.setAppKey(reyunAppkey);
        reyunModel.setChannelType(5);
        configs.add(reyunModel);

        MonitorModel defaultModel = new MonitorModel();
        defaultModel.setAppKey("");
        defaultModel.setChannelType(7);
        configs.add(defaultModel);


        // The listener lets ActiveMonitor pull OAID and IMEI lazily through DataUtil and ask for
        // the phone-state permission when it needs it.
        ActiveMonitor.onAppCreate(application, configs, new DeviceIdListener() {
            @Override
            public String getOAID() {
                return DataUtil.getOaId();
            }

            @Override
            public String getImei() {
                return DataUtil.getIMEI();
            }

            @Override
            public void requestImei(Activity activity) {
                // Three outcomes: consent already given launches the dedicated request activity;
                // no consent but privacy_remind on (the default) only sets the delayed-request
                // flag; anything else, or any Throwable thrown along the way, falls through to a
                // direct READ_PHONE_STATE request. Because requestResult is set before
                // setDelayRequestPhoneStatePermission runs, an exception there still ends in the
                // direct request.
                boolean requestResult = false;
                try {
                    if (getPrivacyAgreeState()) {
                        AllInImeiPermissionRequestActivity.startActivityForRequestPermission(activity);
                        requestResult = true;
                    } else {
                        if (needDelayRequest()) {
                            requestResult = true;
                            PermissionRemindManager.getInstance().setDelayRequestPhoneStatePermission(true);
                        }
                    }
                    if (requestResult) {
                        return;
                    }
                } catch (Throwable throwable) {
                    //如果发生错误的话, 用传统方式去申请
                }
                PermissionUtil.requestPermissions(activity,
                        new String[]{Manifest.permission.READ_PHONE_STATE},
                        PermissionUtil.PermissionType.READ_PHONE_STATE);
            }
        }, localPublishAmsChannelId);

        GlobalData.addActivityLifeCycleListener(new ActivityLifeCycleListenerImpl() {
            @Override
            public void onCreate(Activity activity) {
                super.onCreate(activity);
                // Only the activity equal to GlobalData's main activity triggers the call, and
                // only once per plugin instance.
                if (!mHasCallMainActivityCreate && activity.equals(GlobalData.getMainActivity())) {
                    ActiveMonitor.onMainActivityCreate(activity);
                    mHasCallMainActivityCreate = true;
                }
            }

            @Override
            public void onResume(Activity activity) {
                super.onResume(activity);
                // Every resume and pause of any activity is forwarded, so ActiveMonitor sees page
                // transitions app-wide.
                ActiveMonitor.onPageResume(activity);
            }

            @Override
            public void onPause(Activity activity) {
                super.onPause(activity);
                ActiveMonitor.onPagePause(activity);
            }
        });

        // Registration is what later delivers onInitWithActivity to this object.
        TaskDespatchManager.registerTask(this);

    }

    /**
     * Returns the privacy_remind flag from the global config JSON, defaulting to true. When
     * getGlobalConfig yields "" the JSONObject constructor throws JSONException, which is
     * swallowed, so the result stays true.
     */
    private boolean needDelayRequest() {
        String globalConfig = getGlobalConfig();
        boolean requestResult = true;
        try {
            JSONObject globalConfigJson = new JSONObject(globalConfig);
            requestResult = globalConfigJson.optBoolean("privacy_remind", true);
        } catch (JSONException e) {
        }
        return requestResult;
    }

    @Override
    public void onInitWithActivity() {
        if (!mHasCallMainActivityCreate) {
            ActiveMonitor.onMainActivityCreate(GlobalData.getMainActivity());
            mHasCallMainActivityCreate = true;
        }
    }

    /**
     * Any exception from DataUtil becomes "", which needDelayRequest then treats as the default.
     */
    private String getGlobalConfig() {
        try {
            return DataUtil.getGlobalConfig();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Calls getPrivacyAgreeState on PermissionRemindManager by reflection and parses the text form
     * of the result. Only "true" in any letter case gives true; a null return becomes "null" and
     * therefore false.
     */
    public boolean getPrivacyAgreeState() {
        return Boolean.parseBoolean(String.valueOf(ReflectUtil.callMethod(PermissionRemindManager.getInstance(), "getPrivacyAgreeState")));
    }

	@Override
    public void onLoginSuccess() {
        // KEY_ACTIVE_REGISTER_ENABLE gates login reporting: empty or any value that does not parse
        // to true logs and skips; "true" reports.
        String isRegister = GlobalData.getPropertieByKey(KEY_ACTIVE_REGISTER_ENABLE, "");
        if (TextUtils.isEmpty(isRegister)) {
            MonitorLog.e(TAG, "注册数据不需要上报");
        } else if (Boolean.parseBoolean(isRegister)) {
            //注册成功数据上报
            MonitorLog.d(TAG, "onLoginSuccess: isNewUser: " + AllInSDKClient.isNewUser());
            // New users go to onLogin and returning users to onLoginEveryTime; both receive the
            // game id, the channel and the new-user flag.
            if (AllInSDKClient.isNewUser()) {
                ActiveMonitor.onLogin(AllInSDKClient.getGameId(), DataUtil.getChannel(), AllInSDKClient.isNewUser());
            } else {
                ActiveMonitor.onLoginEveryTime(AllInSDKClient.getGameId(), DataUtil.getChannel(), AllInSDKClient.isNewUser());
                MonitorLog.e(TAG, "非新注册用户");
            }
        } else {
            MonitorLog.e(TAG, "注册数据不需要上报");
        }
    }


    /**
     * Static pass-throughs so callers can toggle these monitor switches without a plugin instance.
     */
    public static void setHioSwitch(boolean isOpenSwitch) {
        ActiveMonitor.setHioSwitch(isOpenSwitch);
    }

    public static void setReYunSwitch(boolean isOpenSwitch) {
        ActiveMonitor.setReYunSwitch(isOpenSwitch);
    }


    /**
     * Static so the event handler and outside callers can share the same gate on
     * KEY_ACTIVE_PAY_ENABLE. Each field is read with optString or optInt defaults, so a missing
     * price gives 0 and a missing orderId gives "". When orderInfoJSON is null an empty
     * ProductInfo is still passed to ActiveMonitor.onPaySuccess.
     */
    public static void onPaySuccess(JSONObject orderInfoJSON) {
        String isOpenReport = GlobalData.getPropertieByKey(KEY_ACTIVE_PAY_ENABLE, "");
        if (TextUtils.isEmpty(isOpenReport)) {
            MonitorLog.e(TAG, "支付数据不需要上报");
        } else if (Boolean.parseBoolean(isOpenReport)) {
            ProductInfo productInfo = new ProductInfo();
            if (orderInfoJSON != null) {
                productInfo.setCoinName(orderInfoJSON.optString("coinName", ""));
                productInfo.setPrice(orderInfoJSON.optInt("price", 0));
                productInfo.setProductDesc(orderInfoJSON.optString("productDesc", ""));
                productInfo.setProductId(orderInfoJSON.optString("productId", ""));
                productInfo.setProductName(orderInfoJSON.optString("productName", ""));
                productInfo.setProductDesc(orderInfoJSON.optString("productDesc", ""));
                productInfo.setProductNum(orderInfoJSON.optInt("productNum", 0));
                productInfo.setPayOrderId(orderInfoJSON.optString("orderId", ""));
                productInfo.setServerId(orderInfoJSON.optString("serverId", ""));
                // The user id comes from the SDK's game id rather than from the order JSON.
                productInfo.setUserId(AllInSDKClient.getGameId());
                productInfo.setPaymentType(orderInfoJSON.optString("paymentType", ""));
                productInfo.setFromUserPay(true);
            }
            MonitorLog.d(TAG, "onPaySuccess");
            ActiveMonitor.onPaySuccess(productInfo);
        } else {
            MonitorLog.e(TAG, "支付数据不需要上报");
        }
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Forwarded unchanged so ActiveMonitor can act on the outcome of the READ_PHONE_STATE
        // request made in requestImei.
        ActiveMonitor.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    @Override
    public boolean isRuning() {
        // Always reports false to TaskDespatchManager.
        return false;
    }

    /**
     * One handler implements seven event interfaces and translates each callback into
     * ActiveMonitor calls; it is registered only from onAppCreate.
     */
    private class EventHandler extends KwaiEventHandler implements GameCreateRoleEvent, GameRoleUpdateLevel, RewardVideoShowEvent,
            GamePurchaseEvent, ADVideoShowEvent, RetentionReportEvent, KwaiMonitorEvent {

        @Override
        public void roleInfo(String s) {

            MonitorLog.d(TAG, "roleInfo: " + s);
            ActiveMonitor.createRole(s);
        }


        @Override
        public void roleLevelUpdate(int level) {

            MonitorLog.d(TAG, "roleLevelUpdate: " + level);
            ActiveMonitor.createRoleUpdateLevel(level);
        }

        @Override
        public void rewardVideoShow(String channel) {

            MonitorLog.d(TAG, "rewardVideoShow: " + channel);
            // Reports the reward-video show first, then a generic ad_event carrying the channel; a
            // JSONException only skips the second report.
            ActiveMonitor.rewardVideoShow();
            try {
                JSONObject eventJSON = new JSONObject();
                eventJSON.put("channel", channel);
                ActiveMonitor.onMonitorEvent("ad_event", eventJSON);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void gameConsumption(double price) {
            MonitorLog.d(TAG, "gameConsumption: " + price);
            ActiveMonitor.reportGamePurchase(price);

        }

        @Override
        public void adVideoShow(String channel) {
            MonitorLog.d(TAG, "adVideoShow: " + channel);
            // The ad show is reported as a payment whose dPrice is the configured ad-show rate
            // from ConfigTask; it bypasses the KEY_ACTIVE_PAY_ENABLE gate used by the outer
            // onPaySuccess.
            double price = ConfigTask.getADShowPayRate();

            ProductInfo productInfo = new ProductInfo();
            productInfo.setCoinName("分");
            productInfo.setdPrice(price);
            //这里添加监测服务回传
            ActiveMonitor.onPaySuccess(productInfo);
            try {
                JSONObject eventJSON = new JSONObject();
                eventJSON.put("channel", channel);
                ActiveMonitor.onMonitorEvent("ad_event", eventJSON);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onReceiveRetention(int retention) {
            MonitorLog.d(TAG, "onReceiveRetention: retention: " + retention + " mHasReportRetention: " + mHasReportRetention);
            // A retention of 0 is ignored and does not set the flag, so a later non-zero value is
            // still reported once; for example 0 then 1 then 2 reports only 1.
            if (mHasReportRetention || retention == 0) {
                return;
            }
            ActiveMonitor.reportRetention(retention);
            mHasReportRetention = true;
        }

        @Override
        public void monitorEvent(String event, JSONObject eventJSON) {
            MonitorLog.d(TAG, "monitorEvent: action " + event + " eventJSON: " + eventJSON);
            // Empty or null event names are dropped before dispatch.
            if (TextUtils.isEmpty(event)) {
                return;
            }
            // pay_event is routed to the outer static onPaySuccess, so it is subject to the same
            // pay-enable property check; every other name is forwarded as-is with its JSON.
            if (event.equals("pay_event")) {
                onPaySuccess(eventJSON);
            } else {
                ActiveMonitor.onMonitorEvent(event, eventJSON);
            }
        }
    }
}
