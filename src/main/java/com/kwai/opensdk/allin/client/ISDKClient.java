/*
 * Declares the operations a client implementation offers the game: application and Activity
 * lifecycle forwarding, initialization, login and account binding, payment and cash-out, sharing,
 * remote configuration, notices, anti-addiction, feedback, logging and crash reporting. The
 * application-level hooks receive the Application, while the Activity-scoped forwarders receive
 * the Activity whose callback fired along with the platform's own arguments. Most operations
 * return nothing; many of these take a listener or callback, which is then the only way their
 * outcome can reach the caller. A smaller set answers synchronously with a boolean, a string, a
 * map or an info object.
 */
package com.kwai.opensdk.allin.client;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.kwai.common.AllInExitListener;
import com.kwai.common.FeaturesListType;
import com.kwai.common.ICallback;
import com.kwai.common.antiaddict.AddictionInfo;
import com.kwai.common.antiaddict.AllInRealNameListener;
import com.kwai.common.communityrn.IKwaiCommunityMessageListener;
import com.kwai.common.communityrn.IKwaiCommunityRouteListener;
import com.kwai.common.internal.config.AllInInitListener;
import com.kwai.common.internal.download.model.DownloadResourceType;
import com.kwai.common.internal.download.model.DownloadStatusType;
import com.kwai.common.internal.log.KwaiCrashReportParamsListener;
import com.kwai.common.internal.manager.LogReportManager;
import com.kwai.common.internal.report.model.ReportModel;
import com.kwai.common.notice.GameNoticeCallback;
import com.kwai.common.notice.NoticeType;
import com.kwai.common.pay.AllInCashListener;
import com.kwai.common.pay.AllInPayListener;
import com.kwai.common.pay.model.PayModel;
import com.kwai.common.pay.model.ProductDetail;
import com.kwai.common.permission.PermissionRemindManager;
import com.kwai.common.plugins.IKwaiShareCallback;
import com.kwai.common.quickjump.QuickJumpListener;
import com.kwai.common.user.AllInExtendListener;
import com.kwai.common.user.AllInUserListener;
import com.kwai.common.user.AllinScanQRCodeListener;
import com.kwai.common.user.TimeConvertListener;
import com.kwai.common.user.UserType;
import com.kwai.common.user.gift.KwaiGameActivitySwitchListener;
import com.kwai.common.user.gift.KwaiGameBindInfo;
import com.kwai.common.user.gift.KwaiGameCertInfo;
import com.kwai.common.user.gift.KwaiGameCertListener;
import com.kwai.common.user.gift.KwaiGameGiftActivityType;
import com.kwai.common.user.gift.KwaiGameGiftActivityTypeListener;
import com.kwai.opensdk.allin.client.listener.AllInCloudRunModeListener;
import com.kwai.opensdk.remoteconfig.KwaiRemoteFetchListener;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface ISDKClient {

    /**
     * Description: 敏感操作前的检查
     *
     * @param apiName
     * @return
     */
    boolean apiAvailable(String apiName);

    /**
     * 在application的attachBaseContext中调用
     *
     * @param application
     */
    void onAppAttachBaseContext(Application application);

    /**
     * 在application的onCreate中调用
     *
     * @param application
     */
    void onAppCreate(Application application);

    /**
     * 在application的onTerminate中调用
     */
    void onAppTerminate();

    /**
     * 系统的配置变更时回调,如屏幕旋转
     *
     * @param newConfig
     */
    void onAppConfigurationChanged(Configuration newConfig);

    /**
     * Description: 初始化
     *
     * @param userData true：同意, false:不同意
     */
    void init(boolean userData, AllInInitListener initListener, String appId, int[] appChannel);

    /**
     * Description: 初始化
     *
     * @param userData         true：同意, false:不同意
     * @param cloudRunModeListener: 提供云游设备信息的监听
     */
    void init(boolean userData, AllInInitListener initListener, AllInCloudRunModeListener cloudRunModeListener, String appId, int[] appChannel);


    /**
     * 登录，必须在回调注册之后, 设置平台所要提供的登录方式，默认的登录按钮展示的登录方式，兼容 3.x 版本。
     *
     * @param listener
     */
    void login(AllInUserListener listener);

    /**
     * Returns nothing, so the outcome of the refresh can only arrive through the supplied
     * AllInUserListener, the same listener type login takes.
     */
    void refreshToken(final AllInUserListener listener);

    /**
     * Like logoffAccount below, this reports only through the supplied AllInUserListener, since
     * neither method returns a value.
     */
    void logoff(final AllInUserListener listener);

    void logoffAccount(final AllInUserListener listener);

    /**
     * @param login 如果不是全局登录调用，需传实际登录
     * @return
     */
    boolean login(AllInUserListener listener, UserType.Login login);

    /**
     * Unlike bind(UserType.Login), which returns a boolean, this takes the login type and returns
     * nothing, so the caller gets no immediate indication of whether the request was accepted.
     */
    void bindUserAccount(UserType.Login login);

    /**
     * 切换账号
     */
    void switchLogin();

    /**
     * 切换账号,如果不是全局登录调用，需传实际登录
     *
     * @param login
     */
    void switchLogin(UserType.Login login);

    /**
     * 绑定
     */
    boolean bind(UserType.Login login);

    /**
     * 绑定
     */
    boolean bind();


    /**
     * @param payModel
     * @param payListener
     */
    void pay(final PayModel payModel, final AllInPayListener payListener);

    /**
     * KwaiOpenApi 查询商品信息
     *
     * @param productId : 商品id(商品identifier)
     * @param cache     : 是否读本地缓存，如果读本地缓存的话，需要提前调用过一次，或者进游戏预先调用一次
     * @param priceType : 商品消耗量，累加单位到gmv"
     * @param callback  : 执行结果
     */
    void queryProductDetails(List<String> productId, boolean cache, String priceType, ICallback<List<ProductDetail>> callback);

    /**
     * 自动提现: 拉起自动提现入口
     *
     * @param activity
     * @param pid      提现入口id,由游戏编辑team生成分配
     * @param channel  提现渠道,由游戏编辑team生成分配
     */
    void cash(Activity activity, String pid, int channel, final AllInCashListener cashListener);

    /**
     * Description: 调起平台登录界面， load插件成功后才能调用
     */
    void showAccountManager();

    /**
     * 打开个人中心
     *
     * @param activity
     */
    void showAccountCenter(Activity activity);


    /**
     * Returns the version as a plain String; getChannel at the end of the interface returns the
     * channel itself.
     */
    String getChannelSdkVersion();


    /**
     * Takes the restarting Activity, following the same pattern as the other Activity-scoped
     * forwarders such as onNewIntent and onActivityResult.
     */
    void onRestart(Activity activity);


    /**
     * The amount is a double, so fractional amounts can be passed; no listener is taken, so the
     * report gives nothing back.
     */
    void reportGameConsumption(double consumeCount);


    /**
     * @param activity ： 展示分享界面的Activity
     * @param file     : 分享的图片文件
     */
    void share(Activity activity, File file, String desc, String extraJson);

    /**
     * @param activity ： 展示分享界面的Activity
     * @param file     : 分享的图片文件
     */
    boolean save(Activity activity, File file);

    void showProfile(Activity activity, String kuaiShouId);

    /**
     * Returns a boolean immediately and also takes an AllInExitListener, so the caller has both a
     * synchronous answer and a later callback to handle.
     */
    boolean exitApp(AllInExitListener exitListener);

    /**
     * showFloat and hideFloat take the Activity the floating view is tied to, whereas closeFloat
     * takes none and therefore cannot target a single Activity.
     */
    void showFloat(Activity activity);

    void hideFloat(Activity activity);

    void closeFloat();

    /**
     * Activity-level counterpart of onAppConfigurationChanged, receiving the Activity along with
     * the new Configuration.
     */
    void onConfigurationChanged(Activity activity, Configuration newConfig);

    /**
     * Channel parameters are passed as string key-value pairs.
     */
    void setChannelParams(Map<String, String> channelParams);

    /**
     * Completion of the fetch is reported through the listener; the fetched values are then read
     * with getRemoteConfigConfigValue or getRemoteConfigAllValues.
     */
    void remoteFetchAndActive(final KwaiRemoteFetchListener listener);

    /**
     * 设置权限监听回调
     *
     * @param listener
     */
    void setPermissionListener(PermissionRemindManager.PermissionAgreeClickListener listener);

    /**
     * 打开白鹭游戏快捷入口
     *
     * @param gameId
     * @param listener
     */
    void quickJump(String gameId, QuickJumpListener listener);

    /**
     * 检查白鹭游戏快捷入口是否可以使用
     *
     * @param gameId
     * @return
     */
    boolean checkQuickJumpEnable(String gameId);

    /**
     * Delivers notices of the given type through a callback, whereas showGameNoticeDialog takes
     * only the type and returns nothing.
     */
    void getGameNotice(NoticeType type, GameNoticeCallback callback);


    /**
     * The time arrives through TimeConvertListener rather than as a return value.
     */
    void getCurrentUTCTime(TimeConvertListener listener);

    /**
     * Keeps the shape of the platform permission callback with the Activity added; each entry of
     * grantResults belongs to the permission at the same index.
     */
    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    /**
     * Mirrors the platform onActivityResult with the Activity added in front of requestCode,
     * resultCode and the result Intent.
     */
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onNewIntent(Activity activity, Intent intent);

    /**
     * removeShareListener takes no argument, so it cannot single out one listener that was added
     * here.
     */
    void addKwaiShareListener(IKwaiShareCallback listener);

    void removeShareListener();


    String getRemoteConfigConfigValue(String key);

    /**
     * Defaults use the same String-to-String HashMap type that getRemoteConfigAllValues returns.
     */
    void setRemoteDefaultsValues(HashMap<String, String> value);

    void setRemoteFetchIntervalInSeconds(int intervalTime);

    HashMap<String, String> getRemoteConfigAllValues();

    void setWelcomeMessage(String profileImgUrl);

    void showGameNoticeDialog(NoticeType noticeType);

    void scanQRCode(AllinScanQRCodeListener allinScanQRCodeListener);

    void showCashList(Activity activity, String cashPid);

    /**
     * The two overloads differ only in extendedExtras, a String here and a byte array below, so
     * callers choose by the form of their extra payload.
     */
    void shareMessageToBuddy(Activity activity, String title, String description, String iconPath, String schemeUrl, String extras, String extendedExtras);

    void shareMessageToBuddy(Activity activity, String title, String description, String iconPath, String schemeUrl, String extras, byte[] extendedExtras);

    boolean isAccountManagerSupport();

    /**
     * This listener receives community messages, while rnCommunityRoute takes its own route
     * listener on each call and isRNCommunityEnable answers with a boolean.
     */
    void registerRNCommunityMessageListener(IKwaiCommunityMessageListener listener);

    void rnCommunityRoute(String routeName, String routeParams, IKwaiCommunityRouteListener listener);

    boolean isRNCommunityEnable();

    /**
     * Features are grouped by a FeaturesListType and described by string key-value pairs.
     */
    void registerFeatures(FeaturesListType type, Map<String, String> features);

    void enableOverseaPrivacy();

    /**
     * The oversea privacy state is written and read per Context through this setter and
     * getOverseaPrivacyState.
     */
    void setOverseaPrivacyState(Context context, boolean state);

    boolean getOverseaPrivacyState(Context context);

    void showPrivacyPolicy(Context context);

    void showUserAgreement(Context context);

    /**
     * Unlike showPrivacyPolicy and showUserAgreement, this takes no Context, only a type string.
     */
    void showPrivacyProtocol(String type);

    /**
     * 游戏内调起激励监听落地页
     *
     * @param key       : 固定值
     * @param pid       : 游戏激励监听id,由游戏编辑team生成分配
     * @param extraData : 额外透传字段，预留
     * @param listener  : APPS内部跳转监听，包括两种类型，JUMP_TO_STORE：直接跳转打开应用商店，JUMP_TO_PAGE：跳转登录以及任务页
     */
    void gameExtend(String key, String pid, String extraData, AllInExtendListener listener);

    /**
     * 游戏接入防沉迷系统给用户更好的体验
     * 实名注册
     */
    public void realNameRegister(AllInRealNameListener realNameListener);

    /**
     * 游戏接入防沉迷系统给用户更好的体验
     * 查询防沉迷
     */
    public void queryAntiAddiction(AllInRealNameListener realNameListener);

    /**
     * 通知核心业务接口，返回需要展示的弹窗，json信息，例如：心跳/离线 接口
     *
     * @return
     */
    public AddictionInfo getAddictionInfo();

    /**
     * 上传日志
     */
    void uploadLog(String fileName, LogReportManager.LogUploadListener listener);

    /**
     * Kwai 上传 cdn 下载资源情况"
     *
     * @param appResId                : 业务游戏应用唯一标识
     * @param resId                   : 注册得到的唯一资源标识，对应入参中的 resId 参数
     * @param prePackageUrl           : 前置包地址
     * @param localPath               : 本地路径
     * @param downloadStatus          : 下载资源状态
     * @param errorMsg                : 下载失败原因
     * @param reportTs                : 上报时间戳
     * @param downloadResourceType    : 下载的资源类型
     * @param totalNeedDownloadSize   : 需要下载的总量"
     * @param totalDownloadSize       : 下载的总量"
     * @param costTimeInMillis        : 下载耗时(完成下载耗时)"
     * @param retryCount              : 重试次数"
     * @param netState                : 网络状态"
     * @param curCdnIPAddress         :当前 cdn ip 地址"
     * @param extra                   :应用层 Json 扩展字段"
     */
    void onCDNResourceDownloadReport(String appResId, String resId, String prePackageUrl, String localPath,
                                     DownloadStatusType downloadStatus, String errorMsg, long reportTs,
                                     DownloadResourceType downloadResourceType, long totalNeedDownloadSize,
                                     long totalDownloadSize, long costTimeInMillis, int retryCount, String netState,
                                     String curCdnIPAddress, String extra);

    /**
     * An event has an integer type, a name, and a body map whose values may be any Object.
     */
    void trackEvent(int type, String name, Map<String, Object> body);

    void reportExtraData(ReportModel model);

    /**
     * Answers through a listener for the given activity type, the same type
     * checkGiftActivityStatus takes.
     */
    void getActivitySwitch(KwaiGameGiftActivityType activityType, KwaiGameActivitySwitchListener listener);

    /**
     * This getter and getBindPhoneCustomUIInfo return their info synchronously, whereas
     * certification events go to the listener set by registerCustomCertUIListener.
     */
    KwaiGameCertInfo getCertCustomUIInfo();

    KwaiGameBindInfo getBindPhoneCustomUIInfo();

    void registerCustomCertUIListener(KwaiGameCertListener listener);

    /**
     * Returns a boolean; the overload below omits the extra map.
     */
    boolean showFeedBackActivity(Activity activity, Map<String, String> extra);

    boolean showFeedBackActivity(Activity activity);

    void registerCrashReportParamsListener(KwaiCrashReportParamsListener listener);

    /**
     * The error stack is passed twice, once as plain text and once as JSON text, together with the
     * app version and message.
     */
    void crashLogReport(String appVersion, String errStack, String errMsg, String errStackJSON);

    void checkGiftActivityStatus(KwaiGameGiftActivityType giftActivityType, KwaiGameGiftActivityTypeListener listener);

    String getChannel();
}
