/*
 * Gathers the SDK's shared constants (property keys, config file names, hosts, app schemes) and
 * static getters that build request URLs from them. The public static flags such as isUserTest,
 * isPayTest and isPushTest are read on every getter call, so the host a getter returns depends on
 * how those flags are set at that moment, and they should be set before URLs are built. Most
 * endpoint getters compose: getUserHost or getAppHost picks a base from isUserTest, and the
 * caller's getter appends a path. Login and QR-code hosts follow CommonConfigManager.isTestEnv()
 * instead, and some getters also ask GlobalData about oversea mode or read its properties. A
 * shared atomic counter hands out request codes.
 */
package com.kwai.common;

import android.content.Context;

import com.kwai.common.internal.config.CommonConfigManager;

import java.util.concurrent.atomic.AtomicInteger;

public class KwaiGameConstant {


    public final static String VERSION = "1.30.104";
    //渠道号
    public final static String PUBLISH_APP_MARKET = "distribution-channels";
    //渠道调式
    public static boolean ChannelDebug;
    //调试开关
    public static boolean DEBUG;


    //渠道请求成功
    public static final int SUCCESS = 1;

    //导入的渠道配置
    public static final String ChannelConfig = "allin_developer_config.properties";
    /**
     * File name of the plugin configuration, kept next to ChannelConfig, the developer properties
     * file name.
     */
    public static final String PLUGINS = "allin_plugin_config.xml";

    //globId
    public static final String GLOBAL_ID = "gid";
    public static final String GAME_ACCOUNT_ID = "game_account_id";

    public static final String GAME_EXTENSION = "game_extension";

    public static final String CHANNEL_SDK_VERSION = "channel_sdk_version";
    public static final String ALLIN_SDK_VERSION = "allin_sdk_version";
    public static final String ALLIN_SDK_NAME = "allin_sdk_name";
    //监控环境
    public static boolean isMonitor;
    //用户环境
    public static boolean isUserTest;
    //推送环境
    public static boolean isPushTest;
    //支付环境
    public static boolean isPayTest;
    /**
     * Like the other environment flags these default to false, except isHioSwitch, which starts
     * true; isFilter is one of the flags that sends getMonitorUrl to the test monitor address.
     */
    public static boolean isLiveTest;
    public static boolean isHioSwitch = true;
    public static boolean isFilter;

    public static boolean isMonitorTestEnv = false;
    public final static String KEY_APP_ID = "kwai_app_id";
    public final static String KEY_LIVE_ID = "kwai_live_id";

    public final static String KEY_BLACK_TAG_ACCOUNT_SWITCH = "is_show_black_tag_login";
    public final static String KEY_KWAI_ACCOUNT_SWITCH = "is_show_kwai_quick_login";
    public final static String KEY_LOCAL_OAID = "allin_sdk_oaid";
    public static final String KEY_CHECK_PRIVACY = "kwai_check_privacy";
    public static final String KEY_LIVE_APP_NAME = "live_app_name";
    public static final String KEY_TAG_TYPE = "tagType";
    /**
     * 监控采集环境key
     */
    public static final String KEY_MONITORS = "kwai_monitors";
    /**
     * Key for the oversea environment setting, followed by the two values it is compared against.
     */
    public static final String OVERSEA_ENV = "oversea_env";
    public static final String OVERSEA_ENV_CASUAL = "casual";
    public static final String OVERSEA_ENV_HEAVY = "heavy";
    public static final String OVERSEA_H5_ONLINE_HOST = "https://global-games.example";
    public static final String OVERSEA_H5_TEST_HOST = "https://web-staging.example";
    public static final String hostPayTest = "https://pay-test.example";
    /**
     * hostPay, HOST_ONLINE and HOST_TEST are not final, so they can be reassigned at runtime, and
     * because getters read them on each call a reassignment changes every URL built afterwards.
     */
    public static String hostPay = "https://pay.example";
    public static String HOST_ONLINE = "https://api.example";
    public static String HOST_TEST = "https://api-test.example";
    // sdk openAPI
    private static final String KWAI_LOGIN_API_HOST_TEST = "https://open-test.example";
    private static final String KWAI_LOGIN_API_HOST_ONLINE = "https://api.example";
    private static final String KWAI_OAUTH_API_HOST_ONLINE = "https://open.example";
    private static final String HOST_QRCODE_LOGIN_TEST = "https://web-dev5.example/game-login-pc";
    private static final String HOST_QRCODE_LOGIN_ONLINE = "https://web.example/game-login-pc";
    public final static String APP_SCHEME_KWAI = "kwai://authorization";
    public final static String APP_SCHEME_NEBULA = "ksnebula://authorization";
    public static final String PACKAGE_NAME_KWAI = "com.smile.gifmaker";
    public static final String PACKAGE_NAME_NEBULA = "com.kuaishou.nebula";
    public final static String OVERSEA_PAY_CASUAL_HOST = "https://pay-casual.global-games.example";
    public final static String OVERSEA_CASUAL_HOST = "https://api-casual.global-games.example";
    /**
     * Unlike the other oversea hosts this one is not final and can be replaced at runtime.
     */
    public static String OVERSEA_HOST_TEST = "https://api-oversea-staging.example";
    public final static String OVERSEA_PAY_HEAVY_HOST = "https://pay-heavy.global-games.example";
    public final static String OVERSEA_HEAVY_HOST = "https://api-heavy.global-games.example";
    private static final String HOST_CUSTOM_SERVICE_TEST = "https://support-test.example";
    private static final String HOST_CUSTOM_SERVICE_ONLINE = "https://support-test.example";
    /**
     * 用户协议
     */
    private static final String HOST_PROTOCOL_TEST = "https://web-dev2.example/gamewebsite/ksyxgw";
    private static final String HOST_PROTOCOL_ONLINE = "https://www.games-portal.example";
    private static final String HOST_PROTOCOL_OVERSEA_ONLINE = "https://global-games.example/gamewebsite/ksyxgw";
    private static final String URL_CUSTOM_SERVICE = "/help/index.html?enableWK=1&hyId=kuaishou_csc#/?entranceId=1";
    public final static String HOST_GET_USER_IP = "https://center-api.example/rest/w/game/center/pay/ip";
    public static final int PUSH_ID_MAX = 20;
    public final static String PUSH_REGISTER = "register";
    public final static String PUSH_ARRIVE = "ack_arrive";
    public final static String PUSH_CLICK = "ack_click";
    /**
     * Field names for device and hardware values, used as keys when device data is collected or
     * reported.
     */
    public static final String KWAI_ANDROID_ID = "kwai_device_id";
    public static final String KWAI_IMEI = "imei";
    public static final String KWAI_OAID = "oaid";
    public static final String KWAI_MAC_ADDRESS = "macAddress";
    public static final String KWAI_LDNS = "ldns";
    public static final String KWAI_PROXY = "proxy";
    public static final String KWAI_SIGNAL_LEVEL = "signalLevel";
    public static final String KWAI_WIFI_RSSI = "wifiRssi";
    public static final String KWAI_CPU_FREQ = "cpuFreq";
    public static final String KWAI_CPU_CORE = "cpuCore";
    public static final String KWAI_CPU_MODE = "cpuModel";
    public static final String KWAI_ALL_MEMORY = "allMemory";
    public static final String KWAI_APP_MEMORY = "appMemory";
    public static final String KWAI_ALL_DISK = "allDisk";
    public static final String KWAI_RESIDUE_DISK = "residueDisk";
    /**
     * Starts at 1000 and is shared by all callers; AtomicInteger lets concurrent threads each get
     * a distinct value.
     */
    private static AtomicInteger sRequestCodeId = new AtomicInteger(1000);

    public static String getABUrl() {
        return getUserHost() + "abtest/client_conf/all?";
    }

    public static String getActiveUrl() {
        return getAppHost() + "ad/active";
    }

    public static String getAdDift() {
        return getAppHost() + "ad/drift";
    }

    private static String getAutoRenewalUrl() {
        return (KwaiGameConstant.isPayTest ? hostPayTest : hostPay) + "/api/agreement";
    }

    public static String getAgreementConfig() {
        return getAutoRenewalUrl() + "/config";
    }

    public static String getAgreementApply() {
        return getAutoRenewalUrl() + "/apply";
    }

    public static String getAgreementQuery() {
        return (KwaiGameConstant.isPayTest ? hostPayTest : hostPay) + "/api/subscribe/query";
    }

    public static String getAppHost() {
        return (isUserTest ? HOST_TEST : HOST_ONLINE) + "/app/";
    }

    public static String getAppVersionUrl() {
        return getAppHost() + "channel/version?";
    }

    public static String getCDKeyUrl() {
        return getUserHost() + "gift-pack/cdkey/exchange";
    }

    /**
     * The test flag wins over the oversea check: a test build always gets the test notice page,
     * and only online builds choose between oversea and domestic.
     */
    public static String getDefaultGameNoticeUrl() {
        if (isUserTest) {
            return "https://web-dev3.example/game-proclamation/index";
        }

        return getOnLineDefaultGameNoticeUrl();
    }

    public static String getDeviceReport() {
        return getUserHost() + "report";
    }

    public static String getEncrypt() {
        return getUserHost() + "data/encrypt";
    }

    public static String getFollow() {
        return getUserHost() + "relation/following";
    }

    public static String getFriend() {
        return getUserHost() + "relation/friends";
    }

    /**
     * Arguments are inserted as given with no URL encoding, so callers must pass values that are
     * already safe for a query string; the host follows isTestEnv(), not isUserTest.
     */
    public static String getGameRedirectUrl(String appId, String gameId, String gameToken,
                                            String redirectUri) {
        return getLoginHost() + "/game/redirect?app_id=" + appId + "&game_id=" + gameId +
                "&game_token=" + gameToken + "&redirect_uri=" + redirectUri;
    }

    public static String getHasNewReplayUrl() {
        return getUserHost() + "feedback/has-new?";
    }

    public static String getIDIPUrl() {
        return getUserHost() + "gift-pack/idip/record";
    }

    public static String getKPayUrl() {
        return (isPayTest ? hostPayTest : hostPay) + "/api/kpay";
    }

    public static String getKsPhoto() {
        return getUserHost() + "ksphoto";
    }

    public static String getKsPhotos() {
        return getUserHost() + "ksphotos";
    }

    /**
     * The value of the "kwai_tourist_allow" property from GlobalData is appended unchanged as
     * hasChange, so GlobalData must have its properties loaded before this is called.
     */
    public static String getKsUserCenterUrl() {
        // 用户信息页面
        return (isUserTest ? HOST_TEST : HOST_ONLINE) + "/web/app/user/center?hasChange="
                + GlobalData.getProperties().getProperty("kwai_tourist_allow");
    }

    public static String getLogSaveUrl() {
        return getUserHost() + "log?";
    }

    /**
     * Chooses by CommonConfigManager.isTestEnv() rather than by the isUserTest flag, so login URLs
     * can point at a different environment than the game API URLs.
     */
    public static String getLoginHost() {
        if (CommonConfigManager.isTestEnv()) {
            return KWAI_LOGIN_API_HOST_TEST;
        }

        return KWAI_LOGIN_API_HOST_ONLINE;
    }

    public static String getLoginRedirectUrl(Context context) {
        return context.getPackageName() + "://login/result";
    }

    public static String getLoginUrl() {
        return getUserHost() + "login?";
    }

    /**
     * If any one of five flags is set, the fixed monitor address is used; isLiveTest is not among
     * them. With only isPayTest true the result is that address plus "/rest/gamecloud/gw/monitor".
     */
    public static String getMonitorUrl() {
        return (isMonitor || isUserTest || isPayTest || isPushTest || isFilter ?
                "https://10.60.255.16:8015" : HOST_ONLINE) + "/rest/gamecloud/gw/monitor";
    }

    public static String getMultiLoginManagerUrl() {
        return (isUserTest ? HOST_TEST : HOST_ONLINE) + "/web/app/user/device_manage";
    }

    /**
     * Used only for online builds; GlobalData.isOverseaEnv() picks the oversea notice page over
     * the domestic one.
     */
    private static String getOnLineDefaultGameNoticeUrl() {
        if (GlobalData.isOverseaEnv()) {
            return "https://www.global-games.example/game-proclamation/index";
        }

        return "https://web.example/game-proclamation/index";
    }

    public static String getOpenUrl() {
        return getUserHost() + "relation/openid";
    }

    public static String getOptionConfigUrl() {
        return getUserHost() + "options?";
    }

    public static String getOrderQueryUrl() {
        return (KwaiGameConstant.isPayTest ? hostPayTest : hostPay) + "/api/order/query";
    }

    public static String getOrderUrl() {
        return (KwaiGameConstant.isPayTest ? hostPayTest : hostPay) + "/api/order?";
    }

    /**
     * Oversea H5 pages use their own host pair, still switched by isUserTest.
     */
    public static String getOverseaMultiLoginManagerUrl() {
        return (isUserTest ? OVERSEA_H5_TEST_HOST : OVERSEA_H5_ONLINE_HOST) + "/game-global/device_manage";
    }

    public static String getOverseaUserCenterUrl() {
        return (isUserTest ? OVERSEA_H5_TEST_HOST : OVERSEA_H5_ONLINE_HOST) + "/game-global/userCenter";
    }

    public static String getPassportInfoUrl() {
        return getUserHost() + "passport/token";
    }

    public static String getPayApi() {
        return (KwaiGameConstant.isPayTest ? hostPayTest : hostPay) + "/api/";
    }

    public static String getPayReport() {
        return getAppHost() + "ad/action/pay";
    }

    /**
     * Precedence is test, then oversea, then domestic online, so an oversea build in test mode
     * gets the domestic test protocol host.
     */
    public static String getProtocolHost() {
        if (isUserTest) {
            return HOST_PROTOCOL_TEST;
        }
        if (GlobalData.isOverseaEnv()) {
            return HOST_PROTOCOL_OVERSEA_ONLINE;
        }
        return HOST_PROTOCOL_ONLINE;
    }

    public static String getPushUrl(String path) {
        return (isPushTest ? HOST_TEST : HOST_ONLINE) + "/game/push/" + path;
    }

    /**
     * Like getLoginHost, this follows isTestEnv() rather than the static test flags.
     */
    public static String getQRCodeLoginUrl() {
        if (CommonConfigManager.isTestEnv()) {
            return HOST_QRCODE_LOGIN_TEST;
        }

        return HOST_QRCODE_LOGIN_ONLINE;
    }

    /**
     * Returns the current value and then increments: the first call gives 1000, the next 1001;
     * after Integer.MAX_VALUE the counter wraps to negative values.
     */
    public static int getUniqueRequestCodeId() {
        return sRequestCodeId.getAndIncrement();
    }

    public static String getUploadUrl() {
        return getUserHost() + "upload?";
    }

    /**
     * This uses the login host, so it follows isTestEnv(). getKsUserCenterUrl picks its host by
     * isUserTest instead.
     */
    public static String getUserCenterUrl(int hasNoticeChange) {
        return getLoginHost() + "/web/app/user/center?hasChange=" + hasNoticeChange;
    }

    /**
     * Both feedback pages are fixed strings chosen only by isUserTest; oversea mode is not
     * consulted.
     */
    public static String getUserFeedBackUrl() {
        return isUserTest ? "https://web-dev5.example/feedback/center"
                : "https://web.example/feedback/center";
    }

    public static String getUserHost() {
        return (isUserTest ? HOST_TEST : HOST_ONLINE) + "/game/";
    }

    public static String getUserInfo() {
        return getUserHost() + "user_info";
    }

    public static String getVoipUrl() {
        return getUserHost() + "chat-room/";
    }

    /**
     * Always uses the online OAuth host, whatever the test flags; query values are appended
     * without encoding, and redirect_uri comes from getLoginRedirectUrl, so context is required.
     */
    public static String getWebLoginUrl(String appId, String responseType, String state,
                                        String scope, Context context) {
        return KWAI_OAUTH_API_HOST_ONLINE + "/oauth2/authorize?app_id=" + appId
                + "&response_type=" + responseType
                + "&state=" + state + "&scope=" + scope + "&redirect_uri="
                + getLoginRedirectUrl(context);
    }

    //    需要处理的Scheme跳转
    public static String getBindRedirectUrl() {
        // Each of these returns a fixed scheme URI, so callers can match an incoming redirect
        // against the returned string exactly.
        return "com.kwai.game.sdk://bind";
    }

    public static String getClosetH5Url() {
        return "com.kwai.game.sdk://closeH5";
    }

    public static String getH5TitleRedirectUrl() {
        return "com.kwai.game.sdk://setTitle";
    }

    public static String getLoginManageRedirectUrl() {
        return "com.kwai.game.sdk://multiLogin";
    }

    public static String getLogoffAccountRedirectUrl() {
        return "com.kwai.game.sdk://logoffAccount";
    }

    public static String getLogoutAccountRedirectUrl() {
        return "com.kwai.game.sdk://logoutAccount";
    }

    public static String getQrPayRedirectUrl() {
        return "com.kwai.game.sdk://qrPay";
    }

    public static String getReportActionUrl() {
        return "com.kwai.game.sdk://reportAction";
    }

    /**
     * The path is "login", so an account switch is matched against the same URI form as a login
     * redirect.
     */
    public static String getSwitchAccountRedirectUrl() {
        return "com.kwai.game.sdk://login";
    }

}
