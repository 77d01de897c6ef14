/*
 * Switches the active game id between a sub-game and the platform around SDK calls. setup and
 * login switch to the given appId through MultiGame, and setdown switches back to the app id held
 * in CommonConfig. login also moves its pending request over to AccountBridge before starting the
 * login with AccountBridge's listener.
 */
package com.kwai.opensdk.allin.gamebridge.bridges;

import android.text.TextUtils;

import com.kwai.common.internal.config.CommonConfig;
import com.kwai.opensdk.MultiGame;
import com.kwai.opensdk.allin.client.AllInSDKClient;

import org.json.JSONObject;

public class SubGameSDKBridge extends BaseBridge {

    private static SubGameSDKBridge INSTANCE = new SubGameSDKBridge();

    public static SubGameSDKBridge getInstance() {
        return INSTANCE;
    }

    private SubGameSDKBridge() {

    }

    private String TAG = SubGameSDKBridge.class.getSimpleName();

    /**
     * Unlike login, this passes an empty or missing appId to switchGame as "".
     */
    public void setup(JSONObject dataJSON) {
        String appId = dataJSON.optString("appId", "");
        MultiGame.getInstance().switchGame(appId);
    }

    /**
     * An empty appId skips the switch, and the login runs under whichever game id is currently
     * active.
     */
    public void login(JSONObject dataJSON) {
        String appId = dataJSON.optString("appId", "");
        if (!TextUtils.isEmpty(appId)) {
            //切换到子游戏id
            MultiGame.getInstance().switchGame(appId);
        }

        //重置回调
        JSONObject loginRequest = userListenerMap.get("login");
        // Copies the stored "login" request into AccountBridge's map, because the listener given
        // to login below is AccountBridge's. When nothing is stored, AccountBridge's map is left
        // as it is.
        if (loginRequest != null) {
            AccountBridge.getInstance().getUserListenerMap().put("login", loginRequest);
        }

        //登录
        AllInSDKClient.login(AccountBridge.getInstance().getUserListener());
    }

    /**
     * Restores the platform app id from CommonConfig, undoing the switch made by setup or login.
     */
    public void setdown(JSONObject dataJSON) {
        //切换到平台id
        MultiGame.getInstance().switchGame(CommonConfig.getInstance().getAppId());
    }

}
