/*
 * Holds the game server base URL and endpoint paths, and builds full request URLs and HTTP headers
 * from them, taking app id, name and channel from WarriorGame's config. init, run once, queues a
 * job on HttpThread that GETs the whitelist URL and, on success, replaces the base URL with the
 * one from the response's data object. Every URL getter concatenates at call time, so URLs built
 * after that job ends use the new server. isRequestDynamicFinish reports when the job has ended,
 * whether or not it succeeded.
 */
package com.talviria.gameServer.core;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talviria.core.WarriorGame;
import com.talviria.gameServer.login.WarriorGameServerLogin;
import com.talviria.thread.Handler;
import com.talviria.thread.HttpThread;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class WarriorGameServer
{
private static final String TAG = "WarriorGameServer";

private static WarriorGameServer m_Inst;

/**
 * volatile because the queued job writes it while the URL getters read it.
 */
private volatile String m_ServerUrl = "https://gameserver.example";
private String m_LoginUrl = "/gameapi/v1/users/login";
private String m_UploadDataUrl = "/gameapi/v1/data/game";
private String m_RequestDataUrl = "/gameapi/v1/data/getGameDataByUserId";
private String m_ClearGameDataUrl = "/gameapi/v1/data/clear";

private String m_ModifyDiamondDataUrl = "/gameapi/v1/data/gem/add";

private String m_RedeemCodeUrl = "/gameapi/v1/code/getAward";
private String m_CostRedeemCodeUrl = "/gameapi/v1/code/costCode";
private String m_CreateOrderUrl = "/gameapi/v1/payment/createRecharge";
private String m_VerifyOrderUrl = "/gameapi/v1/payment/android";
private String m_CostOrderUrl = "/gameapi/v1/payment/cost";
private String m_ReplenishOrderUrl = "/gameapi/v1/payment/add";

private String m_RequestMailListUrl = "/gameapi/v1/mail/getUserMail";
private String m_ChangeMailStateUrl = "/gameapi/v1/mail/changeMailState";




/**
 * Sent as the X-WRE-VERSION header.
 */
private String m_AppVersion = "1.0.2";
private boolean m_IsInited = false;
/**
 * Turns true once the dynamic-param job ends by any caught path, including an empty whitelist URL;
 * it does not mean the server URL changed.
 */
private volatile boolean m_IsRequestDynamicParams = false;

private String m_AppsFlyerId = null;
public static WarriorGameServer getInstance()
{
    if(m_Inst == null)
    {
        m_Inst = new WarriorGameServer();
    }
    return m_Inst;
}

/**
 * m_IsInited is set before queueing, so this method queues the fetch at most once.
 */
public void init()
{
    if(m_IsInited == true)
    {
        Log.e(TAG,"重复初始化");
        return;
    }

    m_IsInited = true;
    requestGameDynamicParam();
}

public boolean isRequestDynamicFinish() {return m_IsRequestDynamicParams;}


public void setAppsFlyerId(String arg_Id)
{
    m_AppsFlyerId = arg_Id;
}

public String getAppsFlyerId()
{
    return m_AppsFlyerId;
}

/**
 * Wraps getGameDynamicParam in a Handler given to HttpThread instead of calling it directly;
 * isRequestDynamicFinish reports when it has run.
 */
private void requestGameDynamicParam()
{
    HttpThread.getInstance().addHandler(new Handler() {
        @Override
        public void action()
        {
            getGameDynamicParam();
        }
    });
}

public String getServerUrl() {
    return m_ServerUrl;
}

public String getAppVersion()
{
    return m_AppVersion;
}

public String getLoginUrl()
{
    return m_ServerUrl + m_LoginUrl;
}

public String getUploadGameDataUrl()
{
    return m_ServerUrl + m_UploadDataUrl;
}

/**
 * Adds uuid and appId query parameters, read from the login module and the config at call time.
 */
public String getRequestGameDataUrl()
{
    return m_ServerUrl + m_RequestDataUrl + "?uuid=" + WarriorGameServerLogin.getInstance().getUuid() + "&appId=" + WarriorGame.getInstance().getGameConfig("warrior_server_app_id");
}


public String getClearGameDataUrl()
{
    return m_ServerUrl + m_ClearGameDataUrl + "?uuid=" + WarriorGameServerLogin.getInstance().getUuid();
}

public String getModifyDiamondUrl()
{
    // Ends with "?gem=", so callers append the amount; 50 gives .../gem/add?gem=50.
    return m_ServerUrl + m_ModifyDiamondDataUrl + "?gem=";
}

public String getRedeemCodeRewardUrl()
{
    return m_ServerUrl + m_RedeemCodeUrl ;
}

public String getCostRedeemCodeUrl()
{
    return m_ServerUrl + m_CostRedeemCodeUrl;
}

public String getCreateOrderUrl() { return m_ServerUrl + m_CreateOrderUrl; }

public String getVerifyOrderUrl() { return m_ServerUrl + m_VerifyOrderUrl; }

public String getCostOrderUrl() { return m_ServerUrl + m_CostOrderUrl; }

public String getReplenishOrderUrl() { return m_ServerUrl + m_ReplenishOrderUrl; }


public String getRequestMailListUrl() { return m_ServerUrl + m_RequestMailListUrl; }

public String getChangeMailStateUrl() { return m_ServerUrl + m_ChangeMailStateUrl; }


/**
 * Builds a fresh map per call; the token header is added only when arg_NeedToken is true.
 */
public Map<String, String> getHeaders(boolean arg_NeedToken)
{
    Map<String, String> map = new HashMap<String, String>();

    map.put("Content-Type", "application/json");//设置属性数据类型
    map.put("X-WRE-APP-ID",WarriorGame.getInstance().getGameConfig("warrior_server_app_id"));//设置默认属性
    map.put("X-WRE-APP-NAME",WarriorGame.getInstance().getGameConfig("warrior_server_app_name"));
    map.put("X-WRE-VERSION",getAppVersion());
    map.put("X-WRE-CHANNEL",WarriorGame.getInstance().getGameConfig("warrior_server_app_channel"));

    if(arg_NeedToken == true) {
        map.put("X-WRE-TOKEN", WarriorGameServerLogin.getInstance().getToken());
    }

    return map;
}

private void getGameDynamicParam()
{
    // Absent keys come back as "", so an unset whitelist URL skips the request and just marks it
    // finished.
    String heartboat_url = WarriorGame.getInstance().getGameConfig("warrior_server_whitelist_url");

    if("".equals(heartboat_url))
    {
        if(WarriorGame.getInstance().getDebugMode() == true)
        {
            Log.e(TAG,"warrior_server_whitelist_url is null");
        }
        m_IsRequestDynamicParams = true;
        return;
    }

    HttpsURLConnection connection = null;
    try {
        URL geturl = new URL(heartboat_url);
        // The cast needs an https URL; an http one throws ClassCastException, which the outer
        // catch logs.
        connection = (HttpsURLConnection) geturl.openConnection();

        connection.setRequestMethod("GET");
        connection.setRequestProperty("accept", "*/*");
        connection.setRequestProperty("connection", "Keep-Alive");
        connection.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");

        //设置超时
        connection.setConnectTimeout(6000);
        // Connect and read each wait at most 6000 ms; a timeout lands in the outer catch and
        // leaves m_ServerUrl unchanged.
        connection.setReadTimeout(6000);

        connection.connect();

        if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
            // 取得输入流，并使用Reader读取
            InputStream is = connection.getInputStream();
            // Lines are joined without separators, which is enough for JSON.
            BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            StringBuffer sb = new StringBuffer();
            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();

            JSONObject recvJson;
            JSONObject recvJsonData;
            String jsonData = "";
            try
            {
                recvJson = JSON.parseObject(sb.toString());
                // Only the "data" object is used; it is re-serialised and handed to
                // WarriorGameServerDynamicParamResult, whose server URL replaces m_ServerUrl.
                recvJsonData = recvJson.getJSONObject("data");
                WarriorGameServerDynamicParamResult res = new WarriorGameServerDynamicParamResult(JSON.toJSONString(recvJsonData));
                m_ServerUrl = res.getGameServerUrl();



                jsonData = JSON.toJSONString(recvJsonData);
                Log.d(TAG,"GetGameDynamicParam result : " + jsonData + "   m_ServerUrl:" + m_ServerUrl);

            }catch (Exception e)
            {
                Log.e(TAG,"无法解析json数据(" + e.getMessage()+ ") -> " + jsonData);
            }
        }
        else
        {
            // A non-200 status keeps the current server URL.
            Log.d(TAG,"访问url报错 : " + connection.getResponseCode());
        }

    } catch (Exception e)
    {
        Log.e(TAG,"GetGameDynamicParam 访问url报错:" + e.toString());
    } finally {
        if (connection != null) {
            connection.disconnect();
        }
    }

    // Reached after success and after every caught failure, so isRequestDynamicFinish turns true
    // either way.
    m_IsRequestDynamicParams = true;
}



}
