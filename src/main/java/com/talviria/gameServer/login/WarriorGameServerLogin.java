/*
 * Sends the login request to the game server on the HttpThread worker and keeps the reply in one
 * shared instance. login queues the work, and loginGameServer posts the JSON body. On an HTTP 200
 * reply loginGameServer stores the uuid, token, user id and whole parsed reply, then calls the
 * callback once with onSuccess(userId, loginTime) or onFailed("1003"). The getters return whatever
 * the last successful reply stored, so they give null, or false for isLoginIn, until one has
 * arrived. The purchase requests send the token kept here as their X-WRE-TOKEN header.
 */
package com.talviria.gameServer.login;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talviria.core.WarriorGame;
import com.talviria.gameServer.core.WarriorGameServer;
import com.talviria.thread.Handler;
import com.talviria.thread.HttpThread;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

/**
 * 游戏服务器登陆
 *
 */
public class WarriorGameServerLogin{

    private static final String TAG = "WarriorGameServerLogin";
    /**
     * Single shared instance, created on the first getInstance call; all the login state below
     * lives on it.
     */
    private static WarriorGameServerLogin m_Inst;

    private String m_Uuid = null;
    private String m_Token = null;
    private String m_UserId = null;
    /**
     * Whole parsed reply of the last successful login, token included; the token is removed only
     * from the copy that is logged.
     */
    private JSONObject m_LoginResult = null;

    /**
     * Set true only after a 200 reply has been parsed; nothing in this class sets it back to
     * false.
     */
    private boolean m_IsLogin = false;

    public static WarriorGameServerLogin getInstance() {
        if (m_Inst == null) {
            m_Inst = new WarriorGameServerLogin();
        }
        return m_Inst;
    }

    /**
     * The map is turned into JSON inside action, so it is read when the queued handler runs, not
     * when login is called, and the callback is then called from that same handler.
     */
    public void login(final Map<String, Object> parameters,final WarriorGameServerLoginCallback callback){

        HttpThread.getInstance().addHandler(new Handler(){

            @Override
            public void action(){
                String parameterJson = JSON.toJSONString(parameters);
                loginGameServer(parameterJson,callback);
            }

        });

    }

    public String getUuid(){
        return m_Uuid;
    }

    public String getUserId(){
        return m_UserId;
    }

    public String getToken(){
        return m_Token;
    }

    public boolean isLoginIn(){
        return m_IsLogin;
    }

    public JSONObject getLoginResult(){
        if(m_LoginResult == null){
            if(WarriorGame.getInstance().getDebugMode()){
                Log.e(TAG,"WarriorGameServerLogin not logged in");
            }
            return null;
        }
        return m_LoginResult;
    }

    private void loginGameServer(String param,WarriorGameServerLoginCallback callback){

        // success starts true and is cleared on a non-200 code or any exception; loginTime stays
        // empty unless a 200 reply is parsed.
        boolean success = true;
        String loginTime = "";
        HttpsURLConnection connection = null;

        try {

            URL url = new URL(WarriorGameServer.getInstance().getLoginUrl());
            connection = (HttpsURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);

            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("X-WRE-APP-ID", WarriorGame.getInstance().getGameConfig("warrior_server_app_id"));
            connection.setRequestProperty("X-WRE-APP-NAME", WarriorGame.getInstance().getGameConfig("warrior_server_app_name"));
            connection.setRequestProperty("X-WRE-VERSION", WarriorGameServer.getInstance().getAppVersion());
            connection.setRequestProperty("X-WRE-CHANNEL", WarriorGame.getInstance().getGameConfig("warrior_server_app_channel"));

            // getBytes without a charset encodes the body in the platform default, while the reply
            // below is read as UTF-8.
            connection.getOutputStream().write(param.getBytes());
            connection.getOutputStream().close();

            if (connection.getResponseCode() == 200) {

                InputStream inputStream = connection.getInputStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                StringBuffer sb = new StringBuffer();
                String msg;
                while ((msg = br.readLine()) != null) {
                    sb.append(msg);
                }
                br.close();

                JSONObject resultJson = JSON.parseObject(sb.toString());
                // uuid and token are stored before userId is read; if userId is missing, unboxing
                // the null Integer throws, the outer catch reports failure, and m_Uuid and m_Token
                // keep the new values while m_IsLogin stays as it was.
                m_Uuid = resultJson.getString("uuid");
                m_Token = resultJson.getString("token");
                m_UserId = Integer.toString(resultJson.getInteger("userId"));
                loginTime = resultJson.getString("loginTime");
                m_IsLogin = true;

                // m_LoginResult is set before the logged copy is built, so an exception in here is
                // only logged and the login still counts as a success.
                try {
                    m_LoginResult = resultJson;
                    // the token is left out of the logged result
                    JSONObject loggedJson = new JSONObject(resultJson);
                    loggedJson.remove("token");
                    String loginJson = JSON.toJSONString(loggedJson);
                    if (WarriorGame.getInstance().getDebugMode()) {
                        Log.d(TAG, "游戏服登陆成功! ：" + loginJson);
                    }
                } catch (Exception e) {
                    e.getMessage();
                    Log.d(TAG,"游戏服登陆失败 1: " +e.getMessage());
                }

            }else{
                success = false;
                String error = "code:"+connection.getResponseCode();
                Log.d(TAG,"游戏服登陆失败 "+error);
            }

        }catch (Exception e){
            success = false;
            Log.d(TAG,"游戏服登陆失败 1: " +e.getMessage());
        }finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

        // The callback runs after the connection is released; a non-200 code and any exception
        // both end in the single code 1003.
        if(success){
            callback.onSuccess(m_UserId,loginTime);
        }else{
            callback.onFailed("1003");
        }

    }

}
