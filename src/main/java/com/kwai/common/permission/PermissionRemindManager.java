/*
 * Gates the SDK behind a privacy-consent dialog and shows short hint dialogs while runtime
 * permissions are being requested, all through one shared instance returned by getInstance.
 * Consent lives in two stores: the PRIVACY_AGREE string kept through DataUtil for the domestic
 * flow, and the boolean "isAgree" kept through SharedPreferencesUtil for the oversea flow;
 * isPrivacyEnable reads both. The domestic consent dialog appears once privacyRemind and sdkIsInit
 * are both true and no consent is stored, whichever of setPrivacyRemind and setSdkIsInit arrives
 * last. Agreement is passed on to allinPrivacyListener, the listenerList entries and
 * TaskDespatchManager, and a READ_PHONE_STATE request follows it. Hint dialogs wait in
 * permissionDialogs under the concatenated permission names, so the permission result can find and
 * dismiss them.
 */
package com.kwai.common.permission;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.kwai.common.ActivityLifeCycleManager;
import com.kwai.common.GlobalData;
import com.kwai.common.KwaiGameConstant;
import com.kwai.common.TaskDespatchManager;
import com.kwai.common.dialog.RemindDialog;
import com.kwai.common.internal.AllInImeiPermissionRequestActivity;
import com.kwai.common.internal.config.CommonConfig;
import com.kwai.common.internal.config.ConfigTask;
import com.kwai.common.internal.log.Flog;
import com.kwai.common.internal.manager.ResourceManager;
import com.kwai.common.internal.report.Statics;
import com.kwai.common.mock.permission.MockRemindDialog;
import com.kwai.common.permission.bean.PermissionBean;
import com.kwai.common.permission.model.PermissionModel;
import com.kwai.common.utils.DataUtil;
import com.kwai.common.utils.LanguageUtil;
import com.kwai.common.utils.PermissionUtil;
import com.kwai.common.utils.SharedPreferencesUtil;
import com.kwai.common.utils.SystemUtil;
import com.kwai.common.utils.ThreadUtil;
import com.kwai.opensdk.allin.client.AllInSDKClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

public class PermissionRemindManager {
    private static final String TAG = PermissionRemindManager.class.getSimpleName();
    /**
     * Key under which domestic consent is stored as the string "true" or "false";
     * getPrivacyAgreeState reads it back.
     */
    private static final String PRIVACY_AGREE = "all_in_privacy_agree";
    /**
     * Key set to "true" the first time a permission result containing READ_PHONE_STATE arrives;
     * requestPhoneStatePermission uses it to tell a first request from a later one.
     */
    private static final String REQUEST_PHONE_PERMISSION = "all_in_request_phone_permission";
    /**
     * Set only through setPrivacyRemind, and only while showPrivacyDialog is true; while it is
     * true, allinAgreeCallback holds agreement callbacks back until consent is stored.
     */
    private boolean privacyRemind;
    /**
     * When true, setPrivacyRemind requests READ_PHONE_STATE once config arrives, unless it has
     * just shown the consent dialog instead.
     */
    private boolean delayRequestPhoneStatePermission;
    /**
     * Single listener called only by the oversea agree paths, setOverseaPrivacyState and the agree
     * button of showOverseaPrivacyDialog.
     */
    private PermissionAgreeClickListener permissionAgreeClickListener;
    private PermissionAgreeClickListener allinPrivacyListener;
    /**
     * Becomes true once setPrivacyRemind gets past its showPrivacyDialog check;
     * setAllinPrivacyAgreeListener uses it to decide whether a new listener can be answered at
     * once or must wait for that call.
     */
    private boolean isConfigCallback;
    private ConfigResultListener configResultListener;

    /**
     * Entries are appended on the UI thread by setPrivacyAgreeListener and never removed; a
     * listener added twice is called twice on each agreement.
     */
    private List<PermissionAgreeClickListener> listenerList = new ArrayList<>();

    /**
     * Checked together with privacyRemind, so the consent dialog waits for SDK initialisation.
     */
    private boolean sdkIsInit;

    private PermissionRemindManager() {

    }

    /**
     * The instance is built when this holder class is first loaded, which the JVM does once, on
     * the first getInstance call.
     */
    private static class PermissionRemindManagerHolder {
        private static PermissionRemindManager INSTANCE = new PermissionRemindManager();
    }

    public static PermissionRemindManager getInstance() {
        return PermissionRemindManagerHolder.INSTANCE;
    }

    /**
     * Keyed by every requested permission name joined in request order, including names left out
     * of the hint text; onRequestPermissionsResult rebuilds the same key from its array, and an
     * entry still present means no result has arrived yet.
     */
    private HashMap<String, PermissionHintDialog> permissionDialogs = new HashMap<>();

    public boolean isPrivacyRemind() {
        return privacyRemind;
    }

    private String getDefaultPermissionText() {
        String defaultProtocolStr = PermissionModel.getDefaultProtocolContent(GlobalData.isOverseaEnv());
        return defaultProtocolStr;
    }

    /**
     * Builds the consent dialog without showing it. Empty protocol content falls back to the
     * built-in default, and isProtocolJson is then true, which makes updateOverseaProtocolText
     * take English labels in the oversea environment. In mock mode a MockRemindDialog with fixed
     * text replaces the real one. The text goes through Html.fromHtml, so markup in the protocol
     * content is rendered, and the dialog cannot be cancelled, so only its buttons close it.
     */
    public RemindDialog getPermissionRemindDialog(Activity activity) {
        PermissionModel permissionModel = PermissionModel.getInstance();
        String protocolStr = permissionModel.getProtocolContent();
        boolean isProtocolJson = false;
        if (TextUtils.isEmpty(protocolStr)) {
            isProtocolJson = true;
            protocolStr = getDefaultPermissionText();
        }
        RemindDialog permissionProtocolDialog;
        if (AllInSDKClient.isMock) {
            permissionProtocolDialog = new MockRemindDialog(activity);
            protocolStr = "mock 亲爱的用户，感谢您一直以来的支持！为了更好地保护您的权益，同时遵守相关监管要求，请您充分阅读并理解隐私权保护政策，具体隐私详情请分包后进行验证查看";
        } else {
            permissionProtocolDialog = new PermissionProtocolDialog(activity, "allin_permission_protocol_dialog_layout");
        }
        // These labels stay unless updateOverseaProtocolText, in the oversea environment only,
        // finds a non-empty resource to replace them.
        permissionProtocolDialog.setTitleText("温馨提示")
                .setPositiveText("同意")
                .setNegativeText("不同意")
                .dialogNotCancelable()
                .setDescText(Html.fromHtml(protocolStr))
                .setTextScrollable(true);
        updateOverseaProtocolText(permissionProtocolDialog, isProtocolJson);
        return permissionProtocolDialog;
    }

    public void setPrivacyAgreeState(boolean agree) {
        Flog.d(TAG, "setPrivacyAgreeState: " + agree);
        // Stored as text; getPrivacyAgreeState reads back true only for exactly "true", so a
        // missing value means not agreed.
        DataUtil.saveSPValue(PRIVACY_AGREE, String.valueOf(agree));
    }

    public boolean getPrivacyAgreeState() {
        String status = DataUtil.getSPValue(PRIVACY_AGREE);
        return "true".equals(status);
    }

    /**
     * permissionType is not used, and only the hint dialog is shown here; the system permission
     * prompt itself is not issued by this method.
     */
    public void requestPermissions(Activity activity, String[] permissions, PermissionUtil.PermissionType permissionType) {
        showPermissionHintDialog(activity, permissions);
    }

    public void showPermissionHintDialog(final Activity activity, final String[] permissons) {
        // Runs on the UI thread. Write-storage makes the read-storage hint redundant and fine
        // location makes the coarse-location hint redundant, so the first loop sets flags and the
        // second drops those names from the text. A null or empty array does nothing.
        ThreadUtil.executeUI(new Runnable() {
            @Override
            public void run() {
                boolean noReadExternalStorage = false;
                boolean noLocation = false;
                if (permissons != null && permissons.length > 0) {
                    for (int i = 0; i < permissons.length; i++) {
                        String permision = permissons[i];
                        if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(permision)) {
                            noReadExternalStorage = true;
                            // The scan goes on, so an ACCESS_FINE_LOCATION listed after
                            // WRITE_EXTERNAL_STORAGE is still seen.
                            continue;
                        }
                        if ("android.permission.ACCESS_FINE_LOCATION".equals(permissons[i])) {
                            noLocation = true;
                        }
                    }

                    final StringBuilder descBuf = new StringBuilder();
                    final StringBuilder keySB = new StringBuilder();
                    // Example: [WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE] gives a key holding
                    // both names joined together, but text holding only the write-storage hint.
                    for (int i = 0; i < permissons.length; i++) {
                        String permision = permissons[i];
                        // Appended before the skip checks so the key always matches the full array
                        // the permission result will report.
                        keySB.append(permision);
                        if ("android.permission.READ_EXTERNAL_STORAGE".equals(permision) && noReadExternalStorage) {
                            continue;
                        }
                        if ("android.permission.ACCESS_COARSE_LOCATION".equals(permision) && noLocation) {
                            continue;
                        }

                        PermissionModel permissionTask = PermissionModel.getInstance();
                        PermissionBean.PermissionsBean permissonBean = permissionTask.findPermissionHint(permision);
                        // Permissions without a hint in PermissionModel add nothing to the text.
                        if (permissonBean != null) {
                            descBuf.append(permissonBean.getDesc());
                            // The separator depends on the index, not on what follows, so when the
                            // last entries add nothing a trailing newline remains; for [A with a
                            // hint, B without] the text is "descA\n".
                            if (i != permissons.length - 1) {
                                descBuf.append("\n");
                            }
                        }
                    }
                    String desctext = descBuf.toString();
                    Flog.e(TAG, "showPermissionHintDialog: " + desctext + activity);
                    // No hint text means no dialog and no map entry.
                    if (TextUtils.isEmpty(desctext)) {
                        return;
                    }
                    // Mock mode returns after the text is built, so no dialog is created and
                    // nothing is stored in the map.
                    if (AllInSDKClient.isMock) {
                        return;
                    }

                    // Removes the trailing separator described above, turning "descA\n" into
                    // "descA".
                    if (desctext.endsWith("\n")) {
                        desctext = desctext.substring(0, desctext.lastIndexOf("\n"));
                    }
                    final PermissionHintDialog dialog = new PermissionHintDialog(activity).setDescText(desctext);
                    // The 500 ms delay lets a quick permission result remove the entry first, so
                    // the hint never flashes; the finishing check avoids showing on a closing
                    // activity, and an exception from show is only printed.
                    ThreadUtil.executeUIDelay(new Runnable() {
                        @Override
                        public void run() {
                            // only show if the permission result has not arrived yet
                            if (permissionDialogs.containsKey(keySB.toString())) {
                                if (activity != null && !activity.isFinishing()) {
                                    try {
                                        dialog.show();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }, 500L);
                    // The entry is added after the delayed task is scheduled; the check inside
                    // that task relies on it being present once the 500 ms have passed.
                    permissionDialogs.put(keySB.toString(), dialog);
                }
            }
        });
    }

    /**
     * activity, requestCode and grantResults are not read, so granted and denied results are
     * treated alike. A null array returns at once.
     */
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (null == permissions) {
            return;
        }
        try {
            StringBuilder keys = new StringBuilder();
            for (String s : permissions) {
                keys.append(s);
            }
            // contains runs on the joined string, so READ_PHONE_STATE anywhere in the array sets
            // the flag, whether or not it was granted.
            if (keys.toString().contains(Manifest.permission.READ_PHONE_STATE)) {
                 if (!"true".equalsIgnoreCase(DataUtil.getSPValue(REQUEST_PHONE_PERMISSION))) {
                     DataUtil.saveSPValue(REQUEST_PHONE_PERMISSION, "true");
                 }
            }
            // Only a dialog whose key matches this array exactly, in the same order, is dismissed;
            // a reordered array leaves its hint in place.
            if (permissionDialogs.containsKey(keys.toString())) {
                PermissionHintDialog dialog = permissionDialogs.remove(keys.toString());
                dialog.dismiss();
            }
            Flog.e(TAG, "onRequestPermissionsResult: " + keys.toString());
            // An empty array dismisses every pending hint except one keyed by READ_PHONE_STATE
            // alone; iter.remove keeps the iteration valid while entries are removed.
            if (permissions.length == 0) {
                Iterator<String> iter = permissionDialogs.keySet().iterator();
                while (iter.hasNext()) {
                    String key = iter.next();
                    if (Manifest.permission.READ_PHONE_STATE.equals(key)) {
                        continue;
                    }
                    permissionDialogs.get(key).dismiss();
                    iter.remove();
                }
            }
        } catch (Exception e) {
            // Any exception in this handling is printed, not rethrown.
            e.printStackTrace();
        }
    }

    /**
     * Requests READ_PHONE_STATE through AllInImeiPermissionRequestActivity on the main activity.
     * Nothing happens when it is already granted, when there is no main activity or it is
     * finishing, or below Android M.
     */
    public void requestPhoneStatePermission() {
        if (PermissionUtil.checkPermission(Manifest.permission.READ_PHONE_STATE)) {
            return;
        }
        Activity context = GlobalData.getMainActivity();
        Flog.e(TAG, "requestPhoneStatePermission:" + context);
        if (context == null || context.isFinishing()) {
            return;
        }
        String hasRequestPhonePermission = DataUtil.getSPValue(REQUEST_PHONE_PERMISSION);
        boolean hasRequest = "true".equalsIgnoreCase(hasRequestPhonePermission);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean shouldShowRequest = context.shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE);
            Flog.e(TAG, "requestPhoneStatePermission: hasRequestPhonePermission: " + hasRequest + " shouldShowRequest:" + shouldShowRequest);
            // Requests when no earlier result was recorded, or when the system says a rationale
            // should be shown. Example: flag "true" and rationale false, as after a denial with no
            // further prompts, skip the request.
            if (shouldShowRequest || !hasRequest) {
                AllInImeiPermissionRequestActivity.startActivityForRequestPermission(context, new String[]{Manifest.permission.READ_PHONE_STATE},
                        PermissionUtil.PermissionType.READ_PHONE_STATE.getRequestCode());
            }
        }
    }

    public void setPrivacyRemind(boolean privacyRemind) {
        // While showPrivacyDialog is false the whole call is ignored, so isConfigCallback stays
        // false and the config listener is not called.
        if (!showPrivacyDialog) {
            return;
        }
        this.privacyRemind = privacyRemind;
        // The config listener hears of the result before isConfigCallback is set and before the
        // agreement callback runs.
        if (configResultListener != null) {
            configResultListener.onCallBack();
        }
        isConfigCallback = true;
        // Answers a listener registered before config arrived; allinAgreeCallback holds it back
        // while consent is required and missing, and the agree button calls it later.
        allinAgreeCallback(allinPrivacyListener);
        // Returns after showing the dialog so the phone-state request waits for the agree button,
        // which makes that request itself.
        if (privacyRemind && sdkIsInit) {
            boolean isAgree = getPrivacyAgreeState();
            if (!isAgree) {
                showPermissionRemindDialog();
                return;
            }
        }
        Flog.e(TAG, "setPrivacyRemind: delayRequestPhoneStatePermission:" + delayRequestPhoneStatePermission);
        if (delayRequestPhoneStatePermission) {
            requestPhoneStatePermission();
        }
    }

    /**
     * A null listener is ignored; the call to a non-null one is posted to the UI thread.
     */
    private void allinAgreeCallback(PermissionAgreeClickListener listener) {
        if (privacyRemind && !getPrivacyAgreeState()) {
            return;
        }
        if (listener != null) {
            ThreadUtil.executeUI(new Runnable() {
                @Override
                public void run() {
                    Flog.d(TAG, "allinAgreeCallback");
                    listener.onAgree();
                }
            });
        }
    }

    public void setSdkIsInit(boolean sdkIsInit) {
        // Mirrors the check in setPrivacyRemind, so whichever call makes both values true shows
        // the dialog; passing false only records the value.
        this.sdkIsInit = sdkIsInit;
        if (privacyRemind && sdkIsInit) {
            boolean isAgree = getPrivacyAgreeState();
            if (!isAgree) {
                showPermissionRemindDialog();
            }
        }
    }

    public void setDelayRequestPhoneStatePermission(boolean delayRequestPhoneStatePermission) {
        this.delayRequestPhoneStatePermission = delayRequestPhoneStatePermission;
    }

    public void requestPermissionsInfo(String appId, PermissionModel.PermissionInfoListener listener) {
        PermissionModel permissionModel = PermissionModel.getInstance();
        permissionModel.requestPermissionsInfo(appId, listener);
    }

    /**
     * Uses the main activity, not the last resumed one, and builds and shows the dialog on the UI
     * thread.
     */
    public void showPermissionRemindDialog() {
        final Activity activity = GlobalData.getMainActivity();
        Flog.e(TAG, "showPermissionRemindDialog: " + activity);
        if (activity == null || (activity != null && activity.isFinishing())) {
            Flog.e(TAG, "activity is illegal...");
            return;
        }
        ThreadUtil.executeUI(new Runnable() {
            @Override
            public void run() {
                final RemindDialog dialog = getPermissionRemindDialog(activity);
                dialog.setNegativeClickHideDialog(true)
                        .setPositiveListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Must be written before allinAgreeCallback runs, because with
                                // privacyRemind set that method returns early while consent is
                                // missing.
                                DataUtil.saveSPValue(PRIVACY_AGREE, "true");
                                Statics.privacyDialogEvent("allin_sdk_privacy_policy_agree", null);
                                requestPhoneStatePermission();
                                ThreadUtil.executeUI(new Runnable() {
                                    @Override
                                    public void run() {
                                        // allinPrivacyListener is called from here whether or not
                                        // a listener is registered in listenerList.
                                        // TaskDespatchManager is told in either case.
                                        allinAgreeCallback(allinPrivacyListener);
                                        if (listenerList.size() > 0) {
                                            for (PermissionAgreeClickListener listener : listenerList) {
                                                listener.onAgree();
                                            }
                                        }
                                        TaskDespatchManager.onPrivacyAgree();
                                    }
                                });
                            }
                        }).setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Statics.privacyDialogEvent("allin_sdk_privacy_policy_disagree", null);
                        // Disagreeing opens a confirmation that hides this dialog and then either
                        // shows it again or exits the app.
                        showConfirmDialog(activity, dialog, false, null);
                    }
                }).setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        Statics.privacyDialogEvent("allin_sdk_privacy_policy_show", null);
                    }
                });
                // A PermissionProtocolDialog is displayed through showDialogAfterProtocolCallback;
                // other types, such as the mock dialog, are shown directly.
                if (dialog instanceof PermissionProtocolDialog) {
                    ((PermissionProtocolDialog) dialog).showDialogAfterProtocolCallback();
                } else {
                    dialog.show();
                }
            }
        });
    }


    /**
     * With showPrivacyDialog, the listener is answered now only if config has already arrived;
     * otherwise setPrivacyRemind answers it later. Without it, the listener is answered now when
     * oversea consent is stored. Either way it replaces the previous listener for the later agree
     * paths.
     */
    public void setAllinPrivacyAgreeListener(final PermissionAgreeClickListener listener) {
        if (showPrivacyDialog) {
            if (isConfigCallback) {
                allinAgreeCallback(listener);
            }
            allinPrivacyListener = listener;
        } else {
            if (getOverseaPrivacyState(GlobalData.getContext())) {
                ThreadUtil.executeUI(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onAgree();
                        }
                    }
                });
            }
            allinPrivacyListener = listener;
        }
    }

    public void setPrivacyAgreeListener(final PermissionAgreeClickListener listener) {
        // Listeners here are called only by agree clicks and setOverseaPrivacyState, never for
        // consent that was stored before they were added.
        ThreadUtil.executeUI(new Runnable() {
            @Override
            public void run() {
                listenerList.add(listener);
            }
        });
    }

    public void setPrivacyListener(PermissionAgreeClickListener permissionAgreeClickListener) {
        // Replaces the single listener notified only by the oversea agree paths.
        this.permissionAgreeClickListener = permissionAgreeClickListener;
    }

    /**
     * An empty global config gives false; when ConfigTask says no privacy dialog is shown the
     * result is true without consent; otherwise agreement in either store gives true.
     */
    public static boolean isPrivacyEnable() {
        String globalSwitch = DataUtil.getGlobalConfig();
        if (TextUtils.isEmpty(globalSwitch)) {
            return false;
        }
        if (!ConfigTask.isShowPrivacyDialog()) {
            return true;
        }
        return getInstance().getPrivacyAgreeState() || getInstance().getOverseaPrivacyState(GlobalData.getContext());
    }

    public void setConfigResultCallBackListener(ConfigResultListener configResultListener) {
        this.configResultListener = configResultListener;
    }

    /**
     * While false, setPrivacyRemind is ignored and setAllinPrivacyAgreeListener consults the
     * oversea store instead.
     */
    private boolean showPrivacyDialog = true;
    /**
     * Only ever set to true; nothing here resets it.
     */
    private boolean enableOverseaPrivacyDialog = false;

    public void enableOverseaPrivacy() {
        enableOverseaPrivacyDialog = true;
    }

    public boolean getEnableOverseaPrivacy() {
        return enableOverseaPrivacyDialog;
    }

    public void setShowPrivacyDialog(boolean showPrivacyDialog) {
        this.showPrivacyDialog = showPrivacyDialog;
    }

    /**
     * Storing false notifies nobody. On agreement, listenerList, the single listener,
     * allinPrivacyListener and TaskDespatchManager are called in that order on the caller's
     * thread; an exception stops the later calls and is printed, and both events are still sent.
     */
    public void setOverseaPrivacyState(Context activity, boolean agree) {
        SharedPreferencesUtil.setBoolean(activity, "isAgree", agree);
        if (agree) {
            try {
                if (listenerList.size() > 0) {
                    for (PermissionAgreeClickListener listener : listenerList) {
                        listener.onAgree();
                    }
                }
                if (permissionAgreeClickListener != null) {
                    permissionAgreeClickListener.onAgree();
                }
                if (allinPrivacyListener != null) {
                    allinPrivacyListener.onAgree();
                }
                TaskDespatchManager.onPrivacyAgree();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Statics.privacyDialogEvent("allin_sdk_privacy_policy_unused", null);
            Statics.privacyDialogEvent("allin_sdk_privacy_policy_agree_sync", null);
        }
    }

    public boolean getOverseaPrivacyState(Context activity) {
        // Reads false when nothing has been stored.
        return SharedPreferencesUtil.getBoolean(activity, "isAgree", false);
    }

    /**
     * Starts from the system accept-language. In the oversea environment, when the localized title
     * equals the English one, resources fell back to English, so "en" is reported. Example: system
     * "fr-FR" without a French title gives "en"; "en-US" is kept as is.
     */
    public String getLanguage() {
        String language = SystemUtil.getAcceptLanguage();
        if (GlobalData.isOverseaEnv()) {
            String enTitle = LanguageUtil.getStringByLocal(GlobalData.getContext(), "dialog_privacy_title", Locale.ENGLISH);
            String localTitle = ResourceManager.getString(GlobalData.getContext(), "dialog_privacy_title");
            // resources fell back to English, so report English instead of the system language
            if (!TextUtils.isEmpty(localTitle) && enTitle.equals(localTitle)) {
                if (!language.startsWith(Locale.ENGLISH.getLanguage())) {
                    Flog.d(TAG, "getLanguage:" + language + " replace to " + Locale.ENGLISH.getLanguage());
                    language = Locale.ENGLISH.getLanguage();
                }
            }
        }
        return language;
    }

    public void showPrivacyProtocol(String protocolName) {
        // "allin" shows the built-in consent text; any other name is opened as a page under the
        // protocol host.
        if ("allin".equals(protocolName)) {
            showAllinPrivacyDialog();
        } else {
            openProtocolActivity(protocolName);
        }
    }

    public void showAllinPrivacyDialog() {
        // Read-only view of the consent text on the last resumed activity with a single button;
        // its click only logs an event and stores no consent. Outside the oversea environment the
        // button label is replaced.
        Activity activity = ActivityLifeCycleManager.getInstance().getLastActivity();
        if (activity == null || activity.isFinishing()) {
            Flog.e(TAG, "showAllinPrivacyDialog activity is null");
            return;
        }
        RemindDialog dialog = getPermissionRemindDialog(activity);
        boolean isOversea = GlobalData.isOverseaEnv();
        if (!isOversea) {
            dialog.setPositiveText("确定");
        }
        dialog.setSingleButton().setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Statics.privacyDialogEvent("allin_sdk_privacylogin_main_click", null);
            }
        }).setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Statics.privacyDialogEvent("allin_sdk_privacylogin_main_show", null);
            }
        });
        if (dialog instanceof PermissionProtocolDialog) {
            ((PermissionProtocolDialog) dialog).showDialogAfterProtocolCallback();
        } else {
            dialog.show();
        }
    }

    public interface PermissionAgreeClickListener {
        void onAgree();
    }

    public interface ConfigResultListener {

        void onCallBack();
    }

    /**
     * The show event is sent before the dialog is displayed rather than from an onShow listener.
     * Disagreeing finishes the activity and kills the process.
     */
    public void showOverseaPrivacyDialog(final Activity activity) {
        Log.d(TAG, "showOverseaPrivacyDialog");
        Statics.privacyDialogEvent("allin_sdk_privacy_policy_show", null);
        RemindDialog dialog = getPermissionRemindDialog(activity);
        dialog.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "onCancel: ");
                Statics.privacyDialogEvent("allin_sdk_privacy_policy_disagree", null);
                activity.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }).setPositiveListener(new View.OnClickListener() {//同意
            @Override
            public void onClick(View v) {
                try {
                    Log.d(TAG, "agree: ");
                    Statics.privacyDialogEvent("allin_sdk_privacy_policy_agree", null);
                    // Stores oversea consent and notifies listeners in the same order as
                    // setOverseaPrivacyState, but without its two sync events.
                    SharedPreferencesUtil.setBoolean(activity, "isAgree", true);
                    if (listenerList.size() > 0) {
                        for (PermissionAgreeClickListener listener : listenerList) {
                            listener.onAgree();
                        }
                    }
                    if (permissionAgreeClickListener != null) {
                        permissionAgreeClickListener.onAgree();
                    }
                    if (allinPrivacyListener != null) {
                        allinPrivacyListener.onAgree();
                    }
                    TaskDespatchManager.onPrivacyAgree();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        if (dialog instanceof PermissionProtocolDialog) {
            ((PermissionProtocolDialog) dialog).showDialogAfterProtocolCallback();
        } else {
            dialog.show();
        }
    }

    public void showPrivacyPolicy(Context activity) {
        // A null context does nothing; an empty resource falls back to the fixed address, which is
        // opened with a view intent.
        if (activity == null) {
            return;
        }
        String url = ResourceManager.getString(activity, "url_product_privacy");
        if (TextUtils.isEmpty(url)) {
            url = "http://www.games.example/privacy";
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(intent);
    }

    public void showUserAgreement(Context activity) {
        // Same as showPrivacyPolicy, with the "url_user_info" resource and its own fixed fallback.
        if (activity == null) {
            return;
        }
        String url = ResourceManager.getString(activity, "url_user_info");
        if (TextUtils.isEmpty(url)) {
            url = "http://www.games.example/terms";
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(intent);
    }

    /**
     * Second-chance dialog. privacyDialog is hidden rather than dismissed so the positive button
     * can show it again; the negative button dismisses it and exits the app. isChannelLogin only
     * selects which events are sent, and a null privacyDialog is allowed.
     */
    public void showConfirmDialog(final Activity activity, final RemindDialog privacyDialog, final boolean isChannelLogin, final View.OnClickListener cancelClickListener) {
        RemindDialog confirmDialog;
        if (AllInSDKClient.isMock) {
            confirmDialog = new MockRemindDialog(activity);
        } else {
            confirmDialog = new RemindDialog(activity);
        }
        confirmDialog.setTitleText("提示")
                .setPositiveText("去同意")
                .setNegativeText("暂不")
                .setDescText("您需要同意相关协议及政策才能继续使用我们的服务哦")
                .setTextScrollable(false)
                .dialogNotCancelable()
                .setPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isChannelLogin) {
                            HashMap<String, String> params = new HashMap<>();
                            params.put("type", "agree");
                            Statics.privacyDialogEvent("allin_sdk_privacylogin_refuse_click", params);
                        } else {
                            Statics.privacyDialogEvent("allin_sdk_privacy_policy_reconfirmation_agree", null);
                        }
                        if (privacyDialog != null) {
                            privacyDialog.show();
                        }
                    }
                }).setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (privacyDialog != null) {
                    privacyDialog.dismiss();
                }
                if (isChannelLogin) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("type", "refuse");
                    Statics.privacyDialogEvent("allin_sdk_privacylogin_refuse_click", params);
                } else {
                    Statics.privacyDialogEvent("allin_sdk_privacy_policy_reconfirmation_disagree", null);
                }
                // cancelClickListener runs after exitApp is requested.
                ActivityLifeCycleManager.getInstance().exitApp();
                if (cancelClickListener != null) {
                    cancelClickListener.onClick(v);
                }
            }
        });
        confirmDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (isChannelLogin) {
                    Statics.privacyDialogEvent("allin_sdk_privacylogin_refuse_show", null);
                } else {
                    Statics.privacyDialogEvent("allin_sdk_privacy_policy_reconfirmation", null);
                }
            }
        });
        if (privacyDialog != null) {
            privacyDialog.hide();
        }
        confirmDialog.show();
    }

    public void openProtocolActivity(String dataMap) {
        try {
            // Joins host and name with "/", so "terms" becomes the host followed by "/terms"; any
            // Throwable while opening the web view is printed.
            String url = KwaiGameConstant.getProtocolHost() + "/" + dataMap;
            Activity activity = ActivityLifeCycleManager.getInstance().getLastActivity();
            RemindDialog.UrlLink.openWebView(activity, url);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only in the oversea environment; forceEn takes English resources, and an empty result
     * keeps the label already set.
     */
    public void updateOverseaProtocolText(RemindDialog dialog, boolean forceEn) {
        Application context = GlobalData.getContext();
        if (GlobalData.isOverseaEnv()) {
            String title = ResourceManager.getString(context, "dialog_privacy_title");
            if (forceEn) {
                title = LanguageUtil.getStringByLocal(context, "dialog_privacy_title", Locale.ENGLISH);
            }
            if (!TextUtils.isEmpty(title)) {
                dialog.setTitleText(title);
            }
            String textPositive = ResourceManager.getString(context, "dialog_agree");
            if (forceEn) {
                textPositive = LanguageUtil.getStringByLocal(context, "dialog_agree", Locale.ENGLISH);
            }
            if (!TextUtils.isEmpty(textPositive)) {
                dialog.setPositiveText(textPositive);
            }
            String textNegative = ResourceManager.getString(context, "dialog_cancel");
            if (forceEn) {
                textNegative = LanguageUtil.getStringByLocal(context, "dialog_cancel", Locale.ENGLISH);
            }
            if (!TextUtils.isEmpty(textNegative)) {
                dialog.setNegativeText(textNegative);
            }
        }
    }

    /**
     * Builds a fresh map of nine request values describing the app, device and language; the
     * language comes from getLanguage.
     */
    public HashMap<String, String> getProtocolCookies() {
        HashMap<String, String> params = new HashMap<>();
        String channel = DataUtil.getChannel();
        params.put("channel", channel);
        boolean isOverseaEnv = GlobalData.isOverseaEnv();
        params.put("is_oversea", String.valueOf(isOverseaEnv));
        String marketId = CommonConfig.getPublishAppMarketFromProfile();
        params.put("distribution_channel", marketId);
        String appEx = DataUtil.getAppId();
        params.put("appid", appEx);
        String lang = getLanguage();
        params.put("language", lang);
        String os = "android";
        params.put("os", os);
        String mod = SystemUtil.getManufacturer();
        params.put("mod", mod);
        String sys = SystemUtil.getSystemVersion();
        params.put("sys", sys);
        String sdkVersion = DataUtil.getSDKVersion();
        params.put("sdk_version", sdkVersion);
        return params;
    }

    public boolean isDelayAppCreate() {
        // Returns true only when "delay_app_create" equals "true" ignoring case; a missing
        // property gives false.
        Properties properties = GlobalData.getProperties();
        Boolean delayAppCreate = "true".equalsIgnoreCase(properties.getProperty("delay_app_create"));
        return delayAppCreate;
    }
}
