/*
 * Runs the player login flow. It first checks that the game server's dynamic request has finished,
 * then gets a login code, either the device's Android id for tourists or the Facebook login's user
 * id. It passes that code to WarriorGameServerLogin and relays the outcome as a
 * WarriorLoginUnifyResult. Each stage sends a "login" analytics event whose login_result marks
 * progress: 11 on start, 12 once a code is obtained, 1 or 0 for game server success or failure,
 * and 13 or 14 for a Facebook failure. The caller's callback is kept in a shared field and cleared
 * after it fires, so a reply that later finds it null is dropped.
 */
package com.talviria.gameServer.login.bridge;

import android.app.Activity;
import android.util.Log;

import com.talviria.common.WarriorLoginType;
import com.talviria.gameServer.core.WarriorGameServer;
import com.talviria.gameServer.login.WarriorGameServerLogin;
import com.talviria.gameServer.login.WarriorGameServerLoginCallback;
import com.talviria.gameServer.login.thirdPartyLogin.WarriorFBLoginResult;
import com.talviria.gameServer.login.thirdPartyLogin.WarriorFacebookLogin;
import com.talviria.gameServer.login.thirdPartyLogin.WarriorLoginCallBack;
import com.talviria.gameServer.login.thirdPartyLogin.WarriorTouristLogin;
import com.talviria.warriorAnalytics.WarriorAnalytics;

import java.util.HashMap;
import java.util.Map;

/**
 * 登陆游戏服
 * 包含facebook登陆、游客登陆
 *
 */
public class WarriorLogin {

    private static final String TAG = "WarriorLogin";
    private static WarriorLogin m_Inst;
    /**
     * Login type of the most recent login call; event2WarriorAnalytics reads it, so events from an
     * earlier login still in flight are labelled with the newer type.
     */
    private int m_CurrentLoginType;
    /**
     * Cleared after each success or failure delivered from the Facebook or game server replies, so
     * each caller hears at most once from those paths; the 1000 and 1001 failures leave it set.
     */
    private WarriorLoginCallBack<WarriorLoginUnifyResult> m_WarriorLoginCallBack;

    public static WarriorLogin getInstance() {
        if (m_Inst == null) {
            m_Inst = new WarriorLogin();
        }
        return m_Inst;
    }

    public void login(Activity activity, int loginType, WarriorLoginCallBack<WarriorLoginUnifyResult> warriorLoginCallBack){

        m_CurrentLoginType = loginType;
        m_WarriorLoginCallBack = warriorLoginCallBack;

        //检测游戏服动态是否请求完成并返回有效值。
        if(!WarriorGameServer.getInstance().isRequestDynamicFinish()){
            // Fails before any analytics event is sent.
            m_WarriorLoginCallBack.onFailed("1000");
            return;
        }

        event2WarriorAnalytics(11);

        try{
            if(loginType == WarriorLoginType.Tourist){

                // getAndroidId runs synchronously; anything it throws goes to the catch below.
                String androidId = WarriorTouristLogin.getInstance().getAndroidId(activity);
                event2WarriorAnalytics(12);
                loginGameServer(androidId);

            }else if(loginType == WarriorLoginType.Facebook){

                WarriorFacebookLogin.getInstance().login(activity, new WarriorLoginCallBack<WarriorFBLoginResult>() {
                    @Override
                    public void onSuccess(WarriorFBLoginResult fbLoginResult) {
                        event2WarriorAnalytics(12);
                        loginGameServer(fbLoginResult.getUserId());
                    }
                    @Override
                    public void onFailed(String errorCode) {
                        // The Facebook failure code 1004 is counted as result 14, and every other
                        // code as 13.
                        if(errorCode.equals("1004")){
                            event2WarriorAnalytics(14);
                        }else{
                            event2WarriorAnalytics(13);
                        }
                        if(m_WarriorLoginCallBack == null){
                            return ;
                        }
                        m_WarriorLoginCallBack.onFailed(errorCode);
                        m_WarriorLoginCallBack = null;
                    }
                });
            }else{
                // An unknown login type has already sent event 11 and ends with 1001.
                m_WarriorLoginCallBack.onFailed("1001");
            }
        }catch (Exception e){
            Log.e(TAG,"login error -> "+e.getMessage());
            if(m_WarriorLoginCallBack != null){
                // String.valueOf turns a null exception message into the text "null", which
                // becomes the error code.
                m_WarriorLoginCallBack.onFailed(String.valueOf(e.getMessage()));
                m_WarriorLoginCallBack = null;
            }
        }


    }

    private void loginGameServer(String code){

        Map<String, Object> parameters = new HashMap<String, Object>();
        // The code is the only value that varies; the share and scene fields are always sent as
        // the string "0".
        parameters.put("code", code);
        parameters.put("shareType", "0");
        parameters.put("shareFromUuid", "0");
        parameters.put("shareFromImage", "0");
        parameters.put("sceneId", "0");

        WarriorGameServerLogin.getInstance().login(parameters, new WarriorGameServerLoginCallback() {
            @Override
            public void onSuccess(String userId, String loginTime) {
                // The analytics event is sent even when the stored callback has already been
                // cleared.
                event2WarriorAnalytics(1);
                WarriorLoginUnifyResult warriorLoginUnifyResult = new WarriorLoginUnifyResult(userId, loginTime);
                if(m_WarriorLoginCallBack == null){
                    return ;
                }
                m_WarriorLoginCallBack.onSuccess(warriorLoginUnifyResult);
                m_WarriorLoginCallBack = null;
            }

            @Override
            public void onFailed(String errorCode) {
                event2WarriorAnalytics(0);
                Log.e(TAG, String.valueOf(errorCode));
                if(m_WarriorLoginCallBack == null){
                    return ;
                }
                m_WarriorLoginCallBack.onFailed(errorCode);
                m_WarriorLoginCallBack = null;
            }
        });

    }

    private void event2WarriorAnalytics(int result){

        String loginTypeDesc = "游客";
        // Any type other than Facebook, an unknown one included, is labelled as a tourist login.
        if(m_CurrentLoginType == WarriorLoginType.Facebook){
            loginTypeDesc = "facebook";
        }

        Map<String, Object> statisticalParameters = new HashMap<String, Object>();
        statisticalParameters.put("login_type", loginTypeDesc);
        statisticalParameters.put("login_result", result);

        WarriorAnalytics.getInstance().event("login", statisticalParameters);

    }

}
