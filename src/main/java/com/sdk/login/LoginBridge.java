/*
 * Runs a WarriorLogin login for Unity and records when the player's role was created. Login uses
 * the activity stored by InitSDK. Its result reaches Unity later as LoginSuccess or LoginFail.
 */
package com.sdk.login;

import android.app.Activity;

import com.unity3d.player.UnityPlayerActivity;
import com.talviria.common.WarriorGameInfo;
import com.talviria.gameServer.login.bridge.WarriorLogin;
import com.talviria.gameServer.login.bridge.WarriorLoginUnifyResult;
import com.talviria.gameServer.login.thirdPartyLogin.WarriorLoginCallBack;

public class LoginBridge {
    private static Activity m_BindAct;
    private static String TAG = "LoginBridge";

    public static void InitSDK(Activity act){
        m_BindAct = act;
    }

    public static void Login(String config){
        // config is the account type as a decimal string. Non-numeric text throws
        // NumberFormatException before any login starts.
        int accountType = Integer.parseInt(config);

        WarriorLogin.getInstance().login(m_BindAct, accountType, new WarriorLoginCallBack<WarriorLoginUnifyResult>() {
            @Override
            public void onSuccess(WarriorLoginUnifyResult result) {
                // The payload is "serverUserId,loginTime"; user 1001 at time 500 sends "1001,500".
                UnityPlayerActivity.CallToUnity("~CWarriorLoginSDK", "LoginSuccess", result.getServerUserId() + "," + result.getLoginTime());
            }
            @Override
            public void onFailed(String error) {
                // The error text is not passed on, so Unity gets an empty payload.
                UnityPlayerActivity.CallToUnity("~CWarriorLoginSDK", "LoginFail", "");
            }
        });
    }

    /**
     * config must parse as a long. The value is passed on as is, with no unit change here.
     */
    public static void SetCreateRoleTimeStamp(String config)
    {
        long timeStamp = Long.parseLong(config);
        WarriorGameInfo.getInstance().setCreateRoleTimeStamp(timeStamp);
    }
}
