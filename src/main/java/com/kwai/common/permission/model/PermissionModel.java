/*
 * Fetches the privacy protocol text and the per-permission hints from the user host on a worker
 * thread. post turns any failure into an empty string. A reply with result 1 is stored in the
 * singleton's fields, and listeners hear back on the main thread. Callers read the stored text,
 * use needRefreshProtocol to learn whether a fetch has succeeded, and look hints up by permission
 * name.
 */
package com.kwai.common.permission.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.kwai.common.KwaiGameConstant;
import com.kwai.common.internal.log.Flog;
import com.kwai.common.internal.net.OkHttpManager;
import com.kwai.common.permission.PermissionRemindManager;
import com.kwai.common.permission.bean.PermissionBean;
import com.kwai.common.utils.DataUtil;
import com.kwai.common.utils.ThreadUtil;

import org.json.JSONObject;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The privacy protocol text and the permission hints, fetched from the SDK server.
 */
public class PermissionModel {
    private static final String TAG = "PermissionModel";
    private static final PermissionModel INSTANCE = new PermissionModel();
    private String mProtocolContent = "";
    /**
     * Set true only after a successful fetch and never reset, so once one fetch works
     * needRefreshProtocol answers false for the rest of the process.
     */
    private boolean mProtocolFetched;
    /**
     * Replaced only by a successful hint reply, so a later failed request keeps the earlier hints.
     */
    private PermissionBean mPermissionBean;

    public interface ProtocolListener {
        void callback();
    }

    public interface PermissionInfoListener {
        void onResult(boolean success);
    }

    public static PermissionModel getInstance() {
        return INSTANCE;
    }

    /** The built-in protocol text, used until the server's has been fetched. */
    public static String getDefaultProtocolContent(boolean oversea) {
        // Both texts link the terms and privacy pages under the protocol host; oversea picks
        // English, otherwise the text is Chinese.
        String host = KwaiGameConstant.getProtocolHost();
        if (oversea) {
            return "Welcome! Before you start, please read our <a href=\"" + host + "/terms\">Terms of Service</a> and "
                    + "<a href=\"" + host + "/privacy\">Privacy Policy</a>. They explain what data we collect, why, and "
                    + "the rights you have. Tap Agree to accept them and continue.";
        }
        return "亲爱的用户，欢迎使用！在使用前请阅读<a href=\"" + host + "/terms\">《用户协议》</a>和"
                + "<a href=\"" + host + "/privacy\">《隐私政策》</a>，了解我们收集的信息、用途以及您享有的权利。"
                + "点击“同意”即表示您已阅读并同意上述协议。";
    }

    /** "" until fetched. */
    public String getProtocolContent() {
        return mProtocolContent;
    }

    public boolean needRefreshProtocol() {
        return !mProtocolFetched;
    }

    /** Fetches the protocol text; the listener is called on the main thread either way. */
    public void requestProtocolContent(final ProtocolListener listener) {
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                // On a network failure post returns "", and the JSONObject constructor then throws
                // on it; the throw is caught and logged below.
                String body = post(KwaiGameConstant.getUserHost() + "protocol/content", new FormBody.Builder()
                        .add("app_id", DataUtil.getAppId())
                        .add("language", PermissionRemindManager.getInstance().getLanguage()).build());
                try {
                    JSONObject json = new JSONObject(body);
                    // A reply whose result is not 1 leaves the content and the fetched flag as
                    // they were.
                    if (json.optInt("result") == 1) {
                        mProtocolContent = json.optString("content");
                        mProtocolFetched = true;
                    }
                } catch (Exception e) {
                    Flog.e(TAG, "protocol: " + e.getMessage());
                }
                // The listener runs whether or not the fetch worked, so callers tell the two apart
                // through needRefreshProtocol.
                ThreadUtil.executeUI(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.callback();
                        }
                    }
                });
            }
        });
    }

    /** Fetches the permission hints. */
    public void requestPermissionsInfo(final String appId, final PermissionInfoListener listener) {
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                // A null appId is sent as an empty value.
                String body = post(KwaiGameConstant.getUserHost() + "permission/info",
                        new FormBody.Builder().add("app_id", appId == null ? "" : appId).build());
                PermissionBean bean = null;
                try {
                    // An empty body from a failed call skips parsing. Malformed JSON throws and is
                    // logged, which leaves bean null.
                    bean = TextUtils.isEmpty(body) ? null : new Gson().fromJson(body, PermissionBean.class);
                } catch (Exception e) {
                    Flog.e(TAG, "permission info: " + e.getMessage());
                }
                // Final so that the main-thread runnable can capture it. It needs both a parsed
                // bean and a result of 1.
                final boolean success = bean != null && bean.isSuccess();
                if (success) {
                    mPermissionBean = bean;
                }
                // Unlike the protocol request, nothing is posted to the main thread when listener
                // is null.
                if (listener != null) {
                    ThreadUtil.executeUI(new Runnable() {
                        @Override
                        public void run() {
                            listener.onResult(success);
                        }
                    });
                }
            }
        });
    }

    /** The hint of that permission, or null. */
    public PermissionBean.PermissionsBean findPermissionHint(String permission) {
        if (mPermissionBean == null || mPermissionBean.getPermissions() == null) {
            return null;
        }
        // Scans in reply order. The first entry whose name exactly equals permission wins, and
        // entries with a null name are skipped.
        for (PermissionBean.PermissionsBean bean : mPermissionBean.getPermissions()) {
            if (bean.getName() != null && bean.getName().equals(permission)) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Blocks until the call ends. A non-2xx status, a missing body or any exception all give "",
     * and try-with-resources closes the response in every case.
     */
    private static String post(String url, FormBody body) {
        Request request = OkHttpManager.getDefaultRequestBuild().url(url).post(body).build();
        try (Response response = OkHttpManager.getOkHttpClient(null).newCall(request).execute()) {
            return response.isSuccessful() && response.body() != null ? response.body().string() : "";
        } catch (Exception e) {
            Flog.e(TAG, url + ": " + e.getMessage());
            return "";
        }
    }
}
