package com.kwai.common.mock.login;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.kwai.common.AllInServer;
import com.kwai.common.internal.manager.ToastManager;
import com.kwai.common.login.LoginResponse;
import com.kwai.common.mock.login.bean.GameLoginBean;
import com.kwai.common.mock.login.model.MockLoginModel;
import com.kwai.common.utils.KwaiUtil;
import com.kwai.common.utils.PreferenceUtil;

import org.json.JSONObject;

/**
 * Mock-mode login: the tester types a test account, the SDK server's login check answers, and the
 * login is kept for the refresh path of the next start.
 */
public class KwaiMockLogin {
    private static final String CHANNEL = "mock";
    private static final KwaiMockLogin INSTANCE = new KwaiMockLogin();

    public static KwaiMockLogin getInstance() {
        return INSTANCE;
    }

    public void login(final Activity activity, final boolean isSwitch) {
        final Dialog dialog = new Dialog(activity);
        dialog.setTitle("Mock 登录");
        LinearLayout ll = new LinearLayout(activity);
        ll.setOrientation(LinearLayout.VERTICAL);
        int padding = KwaiUtil.dp2px(16);
        ll.setPadding(padding, 0, padding, padding);
        final EditText account = new EditText(activity);
        account.setHint("test account");
        account.setSingleLine();
        ll.addView(account, new LinearLayout.LayoutParams(KwaiUtil.dp2px(300), ViewGroup.LayoutParams.WRAP_CONTENT));
        Button button = new Button(activity);
        button.setText("登录");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String user = account.getText().toString().trim();
                if (TextUtils.isEmpty(user)) {
                    ToastManager.showToast(activity, "please input a test account");
                    return;
                }
                dialog.dismiss();
                check(toJSON("user", user, null, null), isSwitch);
            }
        });
        ll.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(ll);
        dialog.show();
    }

    /** Logs in again with the kept login's token; a refused token drops the kept login. */
    public void refreshToken(boolean fromLogin) {
        GameLoginBean saved = PreferenceUtil.getGameLogin();
        if (saved == null) {
            AllInServer.getInstance().onLoginFail(2010, "please first login");
            return;
        }
        check(toJSON("game_id", saved.getGame_id(), "game_token", saved.getGame_token()), false);
    }

    public void loginOut() {
        MockLoginModel.getInstance().setCurrentGameLogin(null);
        PreferenceUtil.saveGameLogin(null);
        AllInServer.getInstance().onLoginOut();
    }

    public void logoffAccount() {
        MockLoginModel.getInstance().setCurrentGameLogin(null);
        PreferenceUtil.saveGameLogin(null);
        AllInServer.getInstance().onLogoffAccount();
    }

    private static String toJSON(String k1, String v1, String k2, String v2) {
        try {
            JSONObject json = new JSONObject().put(k1, v1);
            if (k2 != null) {
                json.put(k2, v2);
            }
            return json.toString();
        } catch (Exception e) {
            return "{}";
        }
    }

    private void check(final String requestJSON, final boolean isSwitch) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                LoginResponse response = AllInServer.getInstance().checkUserInfoAsync(CHANNEL, requestJSON, isSwitch);
                GameLoginBean bean = response == null ? null : new Gson().fromJson(response.getDataSrc(), GameLoginBean.class);
                if (bean != null && bean.isSuccess()) {
                    MockLoginModel.getInstance().setCurrentGameLogin(bean);
                    PreferenceUtil.saveGameLogin(bean);
                } else {
                    PreferenceUtil.saveGameLogin(null);
                }
            }
        });
    }
}
