/*
 * request runs a background POST with app_id in the URL query and an empty form body. It then
 * hands the privacy-remind flag to PermissionRemindManager on the UI thread. Only a reply that
 * parses and reports success replaces the cached option and is stored through DataUtil, so a
 * failed or malformed reply keeps the previous option. Readers go through getOption, which lazily
 * parses the stored reply when nothing is cached. Each read helper treats a missing option as
 * false or 0.
 */
package com.kwai.common.internal.config;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.kwai.common.KwaiGameConstant;
import com.kwai.common.internal.log.Flog;
import com.kwai.common.internal.net.OkHttpManager;
import com.kwai.common.option.GlobalOptionBean;
import com.kwai.common.permission.PermissionRemindManager;
import com.kwai.common.utils.DataUtil;
import com.kwai.common.utils.ThreadUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Fetches the game's options (privacy remind, visitor accounts, ad rate...) at SDK start and keeps
 * the last reply. A failed fetch falls back to the reply stored by the previous start.
 */
public class ConfigTask {
    private static final String TAG = "ConfigTask";
    /**
     * Last accepted option; null until a fetch succeeds or the stored reply parses.
     */
    private static GlobalOptionBean sOption;

    public static void request() {
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                // Stays null when the call throws, the status is outside 2xx or there is no body;
                // parse then returns null.
                String body = null;
                Map<String, String> params = new HashMap<>();
                params.put("app_id", DataUtil.getAppId());
                Request request = OkHttpManager.getDefaultRequestBuild()
                        .url(OkHttpManager.buildUrl(KwaiGameConstant.getOptionConfigUrl(), params))
                        .post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), ""))
                        .build();
                // try-with-resources closes the response even when reading the body fails.
                try (Response response = OkHttpManager.getOkHttpClient(null).newCall(request).execute()) {
                    if (response.isSuccessful() && response.body() != null) {
                        body = response.body().string();
                    }
                } catch (Exception e) {
                    Flog.e(TAG, "options: " + e.getMessage());
                }
                GlobalOptionBean bean = parse(body);
                if (bean != null && bean.isSuccess()) {
                    DataUtil.saveGlobalConfig(body);
                    sOption = bean;
                }
                // Read after the update, so a failed fetch still pushes the stored option's
                // privacy flag.
                final GlobalOptionBean option = getOption();
                ThreadUtil.executeUI(new Runnable() {
                    @Override
                    public void run() {
                        // With neither a fresh nor a stored option, the permission manager's
                        // privacy flag is left as it was.
                        if (option != null) {
                            PermissionRemindManager.getInstance().setPrivacyRemind(option.isPrivacy_remind());
                        }
                    }
                });
            }
        });
    }

    private static GlobalOptionBean parse(String json) {
        try {
            // Empty text, or JSON that Gson rejects, gives null instead of an exception.
            return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, GlobalOptionBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static GlobalOptionBean getOption() {
        // When parse returns null, sOption stays null, so each later call reads and parses the
        // stored text again.
        if (sOption == null) {
            sOption = parse(DataUtil.getGlobalConfig());
        }
        return sOption;
    }

    public static boolean isShowPrivacyDialog() {
        GlobalOptionBean option = getOption();
        return option != null && option.isPrivacy_remind();
    }

    public static boolean isCreateAccountForVisitor() {
        GlobalOptionBean option = getOption();
        return option != null && option.isCreate_account_for_visitor();
    }

    public static double getADShowPayRate() {
        GlobalOptionBean option = getOption();
        // No option gives a rate of 0.
        return option == null ? 0 : option.getAd_show_pay_rate();
    }
}
