/*
 * Exposes the SDK to the game as static calls. Each call either looks up a plugin through
 * PluginsManager or forwards to a dispatcher or manager, so no plugin reference is cached here.
 * Calls that need a plugin skip quietly when it is missing. The exceptions are init, both logins
 * and logoffAccount, which report -1 to their listener, and exitApp, which falls back to type 0.
 * Network calls run on a worker thread and answer on the main thread. SDK pages such as the
 * account manager and the notice page are stacked as frames on the current FrameViewContainer, or
 * on a new one.
 */
package com.kwai.opensdk.allin.client;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.Configuration;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kwai.common.ActivityLifeCycleManager;
import com.kwai.common.AllInExitListener;
import com.kwai.common.FeaturesListType;
import com.kwai.common.GlobalData;
import com.kwai.common.KwaiGameConstant;
import com.kwai.common.KwaiGameSDK;
import com.kwai.common.TaskDespatchManager;
import com.kwai.common.internal.config.AllInInitListener;
import com.kwai.common.internal.config.ConfigTask;
import com.kwai.common.internal.event.KwaiEventCenter;
import com.kwai.common.internal.event.event.GameCreateRoleEvent;
import com.kwai.common.internal.event.event.GameRoleUpdateLevel;
import com.kwai.common.internal.log.Flog;
import com.kwai.common.internal.log.ILog;
import com.kwai.common.internal.log.KwaiCrashReportParamsListener;
import com.kwai.common.internal.manager.LogReportManager;
import com.kwai.common.internal.net.OkHttpManager;
import com.kwai.common.internal.report.SDKReport;
import com.kwai.common.internal.report.model.ReportModel;
import com.kwai.common.internal.router.KwaiRouter;
import com.kwai.common.internal.router.KwaiRouterCatalog;
import com.kwai.common.internal.view.FrameView;
import com.kwai.common.internal.view.FrameViewContainer;
import com.kwai.common.login.GameToken;
import com.kwai.common.notice.GameNoticeCallback;
import com.kwai.common.notice.NoticeType;
import com.kwai.common.notice.view.GameNoticeView;
import com.kwai.common.option.GlobalOptionBean;
import com.kwai.common.pay.AllInCashListener;
import com.kwai.common.pay.AllInPayListener;
import com.kwai.common.pay.model.PayModel;
import com.kwai.common.permission.PermissionRemindManager;
import com.kwai.common.plugins.PluginsManager;
import com.kwai.common.plugins.interfaces.ICash;
import com.kwai.common.plugins.interfaces.ISdk;
import com.kwai.common.plugins.interfaces.IUser;
import com.kwai.common.plugins.interfaces.IUserV2;
import com.kwai.common.plugins.router.KwaiCashDispatcher;
import com.kwai.common.plugins.router.KwaiPayDispatcher;
import com.kwai.common.plugins.router.KwaiUserDispatcher;
import com.kwai.common.quickjump.QuickJumpListener;
import com.kwai.common.user.AllInUserInfoListener;
import com.kwai.common.user.AllInUserListener;
import com.kwai.common.user.UserType;
import com.kwai.common.user.account.BindResult;
import com.kwai.common.user.gift.KwaiGameActivitySwitchListener;
import com.kwai.common.user.gift.KwaiGameGiftActivityType;
import com.kwai.common.user.gift.KwaiGameGiftActivityTypeListener;
import com.kwai.common.utils.DataUtil;
import com.kwai.common.utils.ThreadUtil;
import com.kwai.google.GoogleSDK;
import com.kwai.google.user.account.view.OverseaAccountManagerView;
import com.kwai.opensdk.allin.gamebridge.AllinBridge;
import com.kwai.opensdk.allin.gamebridge.bridges.AppBridge;
import com.kwai.opensdk.allin.internal.task.AzerothInit;
import com.kwai.opensdk.kwaigame.client.ShareFileProvider;
import com.kwai.opensdk.kwaigame.client.feedback.AllInFeedBackClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * The game-facing SDK facade. Every member is static and routes to what the SDK holds: the channel
 * plugin (ISdk), the user, pay and cash dispatchers and their plugins. isMock switches the SDK to
 * its own mock mode (mock plugins, mock dialogs).
 */
public class AllInSDKClient {
    private static final String TAG = "AllInSDKClient";
    public static boolean isMock;
    /**
     * A single listener slot: registering again replaces the previous listener, and null stops the
     * hand-off in crashLogReport.
     */
    private static KwaiCrashReportParamsListener sCrashParamsListener;

    /**
     * Looked up on every call, so a plugin loaded later, or never loaded, is seen as it stands;
     * callers must check for null.
     */
    private static ISdk channel() {
        return (ISdk) PluginsManager.getInstance().getPluginInstance(ISdk.class);
    }

    private static IUser user() {
        return (IUser) PluginsManager.getInstance().getPluginInstance(IUser.class);
    }

    private static Activity lastActivity() {
        return ActivityLifeCycleManager.getInstance().getLastActivity();
    }

    /**
     * The app-create step, from Application.onCreate: the middleware (before any log plugin starts)
     * and the game bridge's application (whose activity list gives init the game's running
     * activity). The SDK itself starts with init.
     */
    public static void onAppCreate(Application application) {
        AzerothInit.onAppCreate(application);
        AllinBridge.getInstance().setApplication(application);
    }

    /**
     * Starts the SDK once, with the game's running activity as the main one (plugins, the
     * channel's init), then tells the listener the channel.
     */
    public static void init(boolean userData, AllInInitListener listener, String appId, int[] appChannel) {
        Flog.d(TAG, "init appId: " + appId);
        // When the game bridge has no activity, KwaiGameSDK.init is skipped and only the plugin
        // check below runs. In that case init can still succeed if a channel plugin is already
        // loaded.
        Activity activity = AppBridge.getInstance().getLastActivity();
        if (activity != null) {
            KwaiGameSDK.init(activity.getApplication(), activity);
        }
        ISdk sdk = channel();
        // A missing channel plugin is the only failure reported here; the listener then gets -1
        // and no channel name.
        if (sdk == null) {
            listener.onError(-1, "no channel plugin");
            return;
        }
        listener.onSuccess(sdk.getChannel());
    }

    public static String getChannel() {
        ISdk sdk = channel();
        // Empty string instead of null when no channel plugin is loaded, so callers can compare
        // the result without a null check.
        return sdk == null ? "" : sdk.getChannel();
    }

    /** The logged-in game id; empty when logged out. */
    public static String getGameId() {
        return KwaiUserDispatcher.getInstance().getGameId();
    }

    public static boolean isNewUser() {
        GameToken token = KwaiUserDispatcher.getInstance().getLoginGameToken();
        // False both when no one is logged in (null token) and when the token marks a returning
        // user.
        return token != null && token.isNewUser();
    }

    public static void login(AllInUserListener listener) {
        // The listener is set on the dispatcher first, so it is in place before the plugin starts
        // login; the no-plugin error goes to it directly.
        KwaiUserDispatcher.getInstance().setListener(listener);
        IUser user = user();
        if (user == null) {
            listener.onError(-1, "no user plugin");
            return;
        }
        user.login();
    }

    /**
     * Logs in with that type without UI where the user plugin can; otherwise its login UI opens.
     */
    public static boolean login(AllInUserListener listener, UserType.Login loginType) {
        KwaiUserDispatcher.getInstance().setListener(listener);
        IUser user = user();
        if (user == null) {
            listener.onError(-1, "no user plugin");
            return false;
        }
        // Only an IUserV2 plugin can take the login type. When its login returns false, or the
        // plugin is a plain IUser, the plugin's default login runs and false tells the caller the
        // typed login was not taken.
        if (user instanceof IUserV2 && ((IUserV2) user).login(listener, loginType, false)) {
            return true;
        }
        user.login();
        return false;
    }

    public static void switchLogin() {
        IUser user = user();
        if (user != null) {
            user.switchLogin();
        }
    }

    public static void switchLogin(UserType.Login loginType) {
        IUser user = user();
        // IUserV2 gets the requested type; a plain IUser ignores it and runs its default switch;
        // with no plugin nothing happens.
        if (user instanceof IUserV2) {
            ((IUserV2) user).switchLogin(loginType);
        } else if (user != null) {
            user.switchLogin();
        }
    }

    /**
     * In the google channel: a single bind in its account manager (user_type in lower case, as the
     * screen compares it).
     */
    public static void bindUserAccount(UserType.Login loginType) {
        if (GoogleSDK.CHANNEL.equals(DataUtil.getChannel())) {
            showOverseaAccountManager(loginType.name().toLowerCase(Locale.US));
            return;
        }
        IUser user = user();
        // IUserV2 binds the given type; a plain IUser runs its generic bind without it; with no
        // plugin nothing happens.
        if (user instanceof IUserV2) {
            ((IUserV2) user).bind(loginType);
        } else if (user != null) {
            user.bind();
        }
    }

    /** The google channel's account manager; for other channels the user plugin's account center. */
    public static void showAccountManager() {
        if (GoogleSDK.CHANNEL.equals(DataUtil.getChannel())) {
            // "default" goes in as user_type in place of a login type name.
            showOverseaAccountManager("default");
            return;
        }
        Activity activity = lastActivity();
        // With no tracked activity, the request is dropped without any callback.
        if (activity != null) {
            showAccountCenter(activity);
        }
    }

    /**
     * Opens the google channel's account manager. Its results come through the router as JSON and
     * reach the game's user listener: bound (1017) and unbound (1020) as code 0, the rest (1015,
     * 1018, 1019 bind; 1022 unbind) with their own code.
     */
    private static void showOverseaAccountManager(String userType) {
        Activity activity = lastActivity();
        if (activity == null) {
            return;
        }
        // The callback is registered before the view is added, and it reads the dispatcher's
        // listener when a result arrives, not the listener set when the screen opened.
        KwaiRouter.getInstance().register(KwaiRouterCatalog.OVERSEA_VIEW_ACCOUNT_MANAGER, new KwaiRouter.RouterCallback() {
            @Override
            public void onResult(String json) {
                AllInUserListener listener = KwaiUserDispatcher.getInstance().getListener();
                // With no listener, for example before any login call has set one, the result is
                // dropped.
                if (listener == null) {
                    return;
                }
                JsonObject result = JsonParser.parseString(json).getAsJsonObject();
                // errorCode must be present and numeric. The reply is rebuilt under the keys
                // resultCode and message and parsed into a BindResult with Gson.
                int code = result.get("errorCode").getAsInt();
                JsonObject bind = new JsonObject();
                bind.addProperty("resultCode", code);
                bind.add("message", result.get("message"));
                BindResult bindResult = new Gson().fromJson(bind, BindResult.class);
                // Only 1020 and 1022 count as unbind results. Every other code, listed or not,
                // goes to onBindResult, with only 1017 turned into 0; for example, 1018 arrives as
                // 1018.
                if (code == 1020 || code == 1022) {
                    listener.onUnBindResult(code == 1020 ? 0 : code, bindResult);
                } else {
                    listener.onBindResult(code == 1017 ? 0 : code, bindResult);
                }
            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("user_type", userType);
        // Reuses the open container so the manager stacks as a frame over an SDK page already
        // showing; a new container is made only when none is open.
        FrameViewContainer container = FrameViewContainer.getCurrent();
        if (container == null) {
            container = FrameViewContainer.newInstance(activity);
        }
        container.addFrame(new OverseaAccountManagerView(activity, bundle));
    }

    public static boolean isAccountManagerSupport() {
        // True whenever a user plugin is loaded, whatever the channel and whatever the plugin
        // offers.
        return user() != null;
    }

    public static void showAccountCenter(Activity activity) {
        IUser user = user();
        if (user != null) {
            user.showAccountCenter(activity);
        }
    }

    public static void registerFeatures(FeaturesListType type, Map<String, String> params) {
        // Only FEED_BACK is handled; other feature types are ignored.
        if (type == FeaturesListType.FEED_BACK) {
            AllInFeedBackClient.register(params);
        }
    }

    public static void showFloat(Activity activity) {
        IUser user = user();
        if (user != null) {
            user.showFloat(activity);
        }
    }

    public static void hideFloat(Activity activity) {
        IUser user = user();
        if (user != null) {
            user.hideFloat(activity);
        }
    }

    public static void closeFloat() {
        IUser user = user();
        if (user != null) {
            user.closeFloat();
        }
    }

    public static void getUserInfo(AllInUserInfoListener listener) {
        IUser user = user();
        if (user != null) {
            user.queryUserInfo(listener);
        }
    }

    public static void logoff(AllInUserListener listener) {
        KwaiUserDispatcher.getInstance().logoff(listener);
    }

    public static void logoffAccount(AllInUserListener listener) {
        // The listener is set first, as in login, so it is in place before the plugin acts.
        KwaiUserDispatcher.getInstance().setListener(listener);
        IUser user = user();
        if (user != null) {
            user.logoffAccount();
        } else {
            listener.onError(-1, "no user plugin");
        }
    }

    /**
     * The channel's exit flow where it has one; otherwise the game gets type 0 and exits its own
     * way.
     */
    public static boolean exitApp(AllInExitListener listener) {
        ISdk sdk = channel();
        // Type 0 reaches the listener only when there is no channel plugin or its onExit returns
        // false; the return value tells the game which path ran.
        if (sdk != null && sdk.onExit(listener)) {
            return true;
        }
        listener.onExit(0);
        return false;
    }

    /** The switch comes from the game's options that the server sent at SDK start. */
    public static void getActivitySwitch(KwaiGameGiftActivityType type, KwaiGameActivitySwitchListener listener) {
        GlobalOptionBean option = ConfigTask.getOption();
        // False for every type but BIND_PHONE, and also false before the server options exist
        // (null option).
        listener.onResult(type == KwaiGameGiftActivityType.BIND_PHONE && option != null
                && option.isEnable_bind_phone_activity());
    }

    public static void checkGiftActivityStatus(KwaiGameGiftActivityType type, KwaiGameGiftActivityTypeListener listener) {
        GlobalOptionBean option = ConfigTask.getOption();
        // Unlike getActivitySwitch, missing options are reported as error -1 instead of a plain
        // false.
        if (option == null) {
            listener.onResult(-1, "no options from the server", false);
        } else {
            listener.onResult(0, "", type == KwaiGameGiftActivityType.BIND_PHONE && option.isEnable_bind_phone_activity());
        }
    }

    /** Results go to the SDK's open page (login, account manager). */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Only the current SDK container sees the result; when none is open, the result is
        // dropped.
        FrameViewContainer container = FrameViewContainer.getCurrent();
        if (container != null) {
            container.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        // setIntent comes first, so later getIntent calls on the activity return this intent and
        // not the one that started the activity.
        activity.setIntent(intent);
        FrameViewContainer container = FrameViewContainer.getCurrent();
        FrameView top = container == null ? null : container.getTopFrame();
        if (top != null) {
            // The top frame gets the extras, or an empty Bundle when the intent has none, so it
            // never receives null.
            top.onNewIntent(intent.getExtras() == null ? new Bundle() : intent.getExtras());
        }
    }

    public static void onConfigurationChanged(Activity activity, Configuration newConfig) {
        KwaiGameSDK.onConfigurationChanged(activity, newConfig);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Passed first to the permission reminder manager and then to the task dispatcher, with no
        // request-code filtering here.
        PermissionRemindManager.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        TaskDespatchManager.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    /** Pays through the channel's pay plugin; the result comes to listener. */
    public static void pay(PayModel payModel, AllInPayListener listener) {
        KwaiPayDispatcher.getInstance().pay(payModel, listener);
    }

    public static void cash(Activity activity, String account, int money, AllInCashListener listener) {
        KwaiCashDispatcher.getInstance().cash(activity, account, money, listener);
    }

    public static void showCash(Activity activity, String account) {
        ICash cash = (ICash) PluginsManager.getInstance().getPluginInstance(ICash.class);
        if (cash != null) {
            cash.showCashList(activity, account);
        }
    }

    /**
     * The role report goes to the user plugin and the SDK's events: a created role to
     * GameCreateRoleEvent, a level change to GameRoleUpdateLevel.
     */
    public static void reportExtraData(ReportModel reportModel) {
        // The plugin report runs first; the SDK's own report and events below run even when no
        // user plugin is loaded.
        IUser user = user();
        if (user != null) {
            user.reportExtraData(reportModel);
        }
        Map<String, String> params = new HashMap<>();
        // The report type is sent as its numeric code, and the role id and level as given.
        params.put("report_type", String.valueOf(reportModel.getReportType().getType()));
        params.put("role_id", reportModel.getRoleId());
        params.put("role_level", reportModel.getRoleLevel());
        SDKReport.report("allin_sdk_role_report", params);
        // Only CREATE and LEVEL post events; other report types stop after the report.
        if (reportModel.getReportType() == ReportModel.ROLE.STATE.CREATE) {
            KwaiEventCenter.getInstance().post(GameCreateRoleEvent.class).roleInfo(reportModel.getRoleId());
        } else if (reportModel.getReportType() == ReportModel.ROLE.STATE.LEVEL) {
            // The level arrives as a string. "12" posts 12, while a value such as "12a" is only
            // logged and posts no level event.
            try {
                KwaiEventCenter.getInstance().post(GameRoleUpdateLevel.class).roleLevelUpdate(Integer.parseInt(reportModel.getRoleLevel()));
            } catch (NumberFormatException e) {
                Flog.e(TAG, "role level " + reportModel.getRoleLevel());
            }
        }
    }

    public static void registerCrashReportParamsListener(KwaiCrashReportParamsListener listener) {
        sCrashParamsListener = listener;
    }

    /** Reports the game's crash; each reported param is also handed to the registered listener. */
    public static void crashLogReport(String crashType, String errorType, String errorMessage, String errorStack) {
        Map<String, String> params = new HashMap<>();
        params.put("crash_type", crashType);
        params.put("error_type", errorType);
        params.put("error_message", errorMessage);
        params.put("error_stack", errorStack);
        // The game id and app version are added here, so the report and the listener both see six
        // params.
        params.put("game_id", getGameId());
        params.put("app_version", DataUtil.getAppVersionName());
        SDKReport.report("allin_sdk_crash_log_report", params);
        if (sCrashParamsListener != null) {
            // HashMap iteration has no fixed order, so the listener gets the six params in any
            // order, each key once.
            for (Map.Entry<String, String> param : params.entrySet()) {
                sCrashParamsListener.addReportParam(param.getKey(), param.getValue());
            }
        }
    }

    /** The notice page of that type. */
    private static String noticeUrl(NoticeType type) {
        // Built on the default notice URL with app_id and the type's enum name as query
        // parameters; showGameNoticeDialog loads this page, while getGameNotice calls the user
        // host's notice endpoint instead.
        return KwaiGameConstant.getDefaultGameNoticeUrl() + "?app_id=" + DataUtil.getAppId() + "&notice_type=" + type.name();
    }

    /** The notice's content from the SDK server. */
    public static void getGameNotice(final NoticeType type, final GameNoticeCallback callback) {
        // The request runs on a worker thread, and exactly one of onSuccess or onFail is then
        // posted to the main thread.
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("app_id", DataUtil.getAppId());
                params.put("notice_type", type.name());
                Request request = OkHttpManager.getDefaultRequestBuild()
                        .url(OkHttpManager.buildUrl(KwaiGameConstant.getUserHost() + "notice?", params)).build();
                // code and message are assigned on both the try path and the catch path, so they
                // are definitely set for the final copies the inner Runnable needs.
                int code;
                String content = null;
                String message;
                try (Response response = OkHttpManager.getOkHttpClient(null).newCall(request).execute()) {
                    JSONObject body = new JSONObject(response.body().string());
                    // A missing result counts as -1; only result 1 reads content.
                    code = body.optInt("result", -1);
                    message = body.optString("error_msg", "");
                    if (code == 1) {
                        // optString gives an empty string when content is absent, so result 1
                        // always leads to onSuccess, possibly with an empty text.
                        content = body.optString("content");
                    }
                } catch (Exception e) {
                    code = -1;
                    // String.valueOf turns a null exception message into the text "null", so
                    // onFail never gets a null message.
                    message = String.valueOf(e.getMessage());
                }
                final int finalCode = code;
                final String finalContent = content;
                final String finalMessage = message;
                ThreadUtil.executeUI(new Runnable() {
                    @Override
                    public void run() {
                        // Success is decided by content, not by code; content is non-null only
                        // after result 1.
                        if (finalContent != null) {
                            callback.onSuccess(finalContent);
                        } else {
                            callback.onFail(finalCode, finalMessage);
                        }
                    }
                });
            }
        });
    }

    /** Shows the notice page over the running activity. */
    public static void showGameNoticeDialog(NoticeType type) {
        Activity activity = lastActivity();
        // A finishing activity is skipped because a page added to it would not stay on screen.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(GameNoticeView.GAME_NOTICE_URL, noticeUrl(type));
        // The type is passed by ordinal, so the view maps it back by position in NoticeType;
        // reordering the enum changes what is sent.
        bundle.putInt(GameNoticeView.GAME_NOTICE_TYPE, type.ordinal());
        FrameViewContainer container = FrameViewContainer.getCurrent();
        if (container == null) {
            container = FrameViewContainer.newInstance(activity);
        }
        container.addFrame(new GameNoticeView(activity, bundle));
    }

    public static void setPermissionListener(PermissionRemindManager.PermissionAgreeClickListener listener) {
        PermissionRemindManager.getInstance().setPrivacyListener(listener);
    }

    public static void showPrivacyProtocol(String protocol) {
        PermissionRemindManager.getInstance().showPrivacyProtocol(protocol);
    }

    /** A quick entry to the game is a pinned launcher shortcut; it needs launcher support. */
    public static boolean checkQuickJumpEnable(String gameId) {
        // The manager is null when the SDK has no application context yet.
        ShortcutManager manager = GlobalData.getContext() == null ? null
                : GlobalData.getContext().getSystemService(ShortcutManager.class);
        return manager != null && manager.isRequestPinShortcutSupported();
    }

    /** Asks the launcher to pin a shortcut that starts this app for gameId. */
    public static void quickJump(String gameId, QuickJumpListener listener) {
        if (!checkQuickJumpEnable(gameId)) {
            listener.result(-1, "quick entry not supported");
            return;
        }
        Application app = GlobalData.getContext();
        // The app's own launcher intent, so the shortcut opens this app; the quick_jump_game_id
        // extra carries gameId into the started activity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            listener.result(-1, "no launcher activity");
            return;
        }
        launch.setAction(Intent.ACTION_MAIN).putExtra("quick_jump_game_id", gameId);
        // The shortcut id is quick_jump_ plus gameId: gameId 123 gives quick_jump_123, so each
        // game gets its own shortcut id and a repeated request uses the same id.
        ShortcutInfo shortcut = new ShortcutInfo.Builder(app, "quick_jump_" + gameId)
                .setShortLabel(GlobalData.getAppName())
                .setIntent(launch)
                .build();
        // requestPinShortcut only asks the launcher; true means the request was accepted for the
        // user to confirm, not that the shortcut is pinned, and the listener then gets 0 with
        // "requested".
        boolean requested = app.getSystemService(ShortcutManager.class).requestPinShortcut(shortcut, null);
        listener.result(requested ? 0 : -1, requested ? "requested" : "launcher refused");
    }

    /** Opens the user's profile in the Kwai app, when installed. */
    public static void showProfile(Activity activity, String openId) {
        // openId becomes the path of a view URI, and startInKwaiApp limits the intent to the
        // package in KwaiGameConstant.PACKAGE_NAME_KWAI.
        startInKwaiApp(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://profile/" + openId)));
    }

    /** Saves the picture to the device's Pictures folder; false when it can't be read or written. */
    public static boolean save(Activity activity, File file) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File target = new File(dir, file.getName());
        // The source must be a regular file, and the Pictures folder must exist or be created;
        // either failure returns false before any stream opens.
        if (!file.isFile() || (!dir.isDirectory() && !dir.mkdirs())) {
            return false;
        }
        try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(target)) {
            // Copies in 8 KB chunks, writing only the bytes each read returned; an existing file
            // of the same name is overwritten.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            Flog.e(TAG, "save: " + e.getMessage());
            return false;
        }
        // Scanning registers the new picture with the media store so gallery apps show it; it runs
        // only after a full copy.
        MediaScannerConnection.scanFile(activity, new String[]{target.getAbsolutePath()}, null, null);
        return true;
    }

    /** Shares the picture to the Kwai app. */
    public static void share(Activity activity, File file, String desc, String extraJson) {
        // The file goes out as ShareFileProvider's content URI, and the read grant lets the
        // receiving app open it.
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, ShareFileProvider.getUri(activity, file))
                .putExtra(Intent.EXTRA_TEXT, desc).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startInKwaiApp(activity, intent);
    }

    /** Sends a link message to a friend through the Kwai app. */
    public static void shareMessage(Activity activity, String openId, String targetOpenId, String url, String title,
                                    String description, String image) {
        // The friend's open id travels as target_open_id and the title as the subject; the text is
        // the description, a space and the url, so "Play now" and a url give "Play now" followed
        // by that url.
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, description + " " + url)
                .putExtra("target_open_id", targetOpenId);
        startInKwaiApp(activity, intent);
    }

    private static void startInKwaiApp(Activity activity, Intent intent) {
        // The package is set before the resolve check, so the intent can only resolve to that app.
        // With a null activity or the app not installed, the call is logged and dropped, and the
        // share calls give the game no result.
        intent.setPackage(KwaiGameConstant.PACKAGE_NAME_KWAI);
        if (activity == null || intent.resolveActivity(activity.getPackageManager()) == null) {
            Flog.e(TAG, "the Kwai app is not installed");
            return;
        }
        activity.startActivity(intent);
    }

    /** Uploads the SDK's recent log under flagName; code 1 is uploaded. */
    public static void uploadLog(String flagName, LogReportManager.LogUploadListener listener) {
        LogReportManager.uploadLog(flagName, listener);
    }

    public static void printlnLog(ILog.LogLevel level, String message) {
        // INFO, WARN and ERROR map to their Flog level, and every other level is logged as debug.
        switch (level) {
            case INFO:
                Flog.i(TAG, message);
                break;
            case WARN:
                Flog.w(TAG, message);
                break;
            case ERROR:
                Flog.e(TAG, message);
                break;
            default:
                Flog.d(TAG, message);
        }
    }
}
