/*
 * Wraps the payment server's HTTP API behind a lazily created singleton: init arms it, then
 * createOrder, verifyOrder, consumeOrder and getReplenishmentList each post a JSON body to the
 * base URL joined with a fixed path. All four requests carry the same headers and treat the reply
 * alike: a status field of "200" goes to the caller's onSuccess, any other status is parsed to an
 * int and passed with the server's message to onFailed, and HTTP-layer failures and exceptions are
 * forwarded unchanged. The only shared state is the init flag and the configured id and paths.
 */
package com.talviria.purchase;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talviria.common.WarriorGameInfo;
import com.talviria.core.WarriorGame;
import com.talviria.socket.WarriorHttpCallback;
import com.talviria.socket.WarriorHttpTools;

import java.util.HashMap;
import java.util.Map;

public class WarriorPurchaseSystem {
    private static final String TAG = "WarriorPurchaseSystem";


    /**
     * Set only by init; each request method checks it first and, when false, just logs an error,
     * so the callback passed to that method is never called.
     */
    private boolean m_Inited = false;
    /**
     * Sent as the X-WRE-APP-ID header on every request; init returns without setting the init flag
     * while this is empty, which keeps all request methods inert.
     */
    private String m_AppId = "YOUR_APP_ID";
    /**
     * Each request URL is this value followed directly by one of the path fields below, with no
     * separator added, so every path must begin with a slash.
     */
    private String m_ServerUrl = "https://payment-server.example/payment";

    // 接口路径
    private String m_CreateOrderUrl = "/api/payment/create";
    private String m_VerifyOrderUrl = "/api/payment/android";
    private String m_ConsumeOrderUrl = "/api/payment/finish";
    private String m_ReplenishmentUrl = "/api/payment/supplement";


    private static WarriorPurchaseSystem m_Inst;

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static WarriorPurchaseSystem getInstance() {
        if (m_Inst == null) {
            m_Inst = new WarriorPurchaseSystem();
        }
        return m_Inst;
    }

    /**
     * Only flips the init flag; a repeat call returns early and logs just in debug mode.
     */
    public void init() {
        if(m_AppId.equals("")){
            return;
        }
        if(m_Inited){
            if(WarriorGame.getInstance().getDebugMode())
                Log.d(TAG, "init: 重复初始化");
            return;
        }
        m_Inited = true;
    }


    /**
     * Registers a new order on the payment server and reports the serial id it assigns. rechargeId
     * carries the caller's own order id, and the amount is sent as text made by string
     * concatenation, so 9.99 becomes "9.99" and 5 becomes "5.0".
     */
    public void createOrder(String userId,String rechargeId,String productId,double rechargeAmount,String rechargeInfo,final WarriorPurchaseCommonCallback callback){
        if(!m_Inited){
            Log.e(TAG,"Not initialized");
            return;
        }
        String url = m_ServerUrl+m_CreateOrderUrl;
        JSONObject params = new JSONObject();
        params.put("userId",userId);
        params.put("rechargeId",rechargeId);
        params.put("productId",productId);
        params.put("amount",rechargeAmount+"");
        params.put("rechargeInfo",rechargeInfo);
        // Same four headers as the other requests here: JSON content type, app id, the game
        // version from WarriorGameInfo and the fixed channel android.
        Map<String, String> header = new HashMap<>();
        header.put("Content-Type","application/json");
        header.put("X-WRE-APP-ID",m_AppId);
        header.put("X-WRE-VERSION", WarriorGameInfo.getInstance().getVersion());
        header.put("X-WRE-CHANNEL","android");
        WarriorHttpTools.doHttpPost(url, params.toJSONString(), header, new WarriorHttpCallback() {
            @Override
            public void onSuccess(String result) {
                // Status "200" means success and the serial id is read from the nested data
                // object; any other status is parsed as the error code, so status "500" reaches
                // the caller as onFailed(500, message).
                JSONObject jobj = JSON.parseObject(result);
                String status = jobj.getString("status");
                if(status.equals("200")){
                    JSONObject obj = jobj.getJSONObject("data");
                    String serialId = obj.getString("serialId");
                    callback.onSuccess(serialId);
                }else {
                    String message = jobj.getString("message");
                    callback.onFailed(Integer.parseInt(status),message);
                }
            }
            @Override
            public void onFailed(int status, String message) {
                // Transport-level failures keep the HTTP layer's own code and message.
                callback.onFailed(status,message);
            }
            @Override
            public void onThrow(String error) {
                // Exceptions from the HTTP layer stay on onThrow and are not folded into onFailed.
                callback.onThrow(error);
            }
        });
    }

    /**
     * 二次校验
     * @param orderId
     * @param dataJson
     * @param signature
     * @param callback
     */
    public void verifyOrder(String orderId, String dataJson, String signature,final WarriorPurchaseCommonCallback callback){
        if(!m_Inited){
            Log.e(TAG,"Not initialized");
            return;
        }
        // Posts the payment-server serial id together with the store purchase JSON and its
        // signature exactly as the caller supplies them.
        String url = m_ServerUrl+m_VerifyOrderUrl;
        JSONObject params = new JSONObject();
        params.put("serialId",orderId);
        params.put("dataJson",dataJson);
        params.put("sign",signature);
        Map<String, String> header = new HashMap<>();
        header.put("Content-Type","application/json");
        header.put("X-WRE-APP-ID",m_AppId);
        header.put("X-WRE-VERSION", WarriorGameInfo.getInstance().getVersion());
        header.put("X-WRE-CHANNEL","android");
        WarriorHttpTools.doHttpPost(url, params.toJSONString(), header, new WarriorHttpCallback() {
            @Override
            public void onSuccess(String result) {
                JSONObject jobj = JSON.parseObject(result);
                String status = jobj.getString("status");
                // On success the callback receives the status string "200" as its only argument;
                // no data field is read.
                if(status.equals("200")){
                    callback.onSuccess(status);
                }else {
                    String message = jobj.getString("message");
                    callback.onFailed(Integer.parseInt(status),message);
                }
            }
            @Override
            public void onFailed(int status, String message) {
                callback.onFailed(status,message);
            }
            @Override
            public void onThrow(String error) {
                callback.onThrow(error);
            }
        });
    }

    /**
     * 通知充值结束
     * @param orderId
     * @param callback
     */
    public void consumeOrder(String orderId,final WarriorPurchaseCommonCallback callback) {
        if(!m_Inited){
            Log.e(TAG,"Not initialized");
            return;
        }
        // Only the serial id is sent; the reply is handled as in verifyOrder, with "200" passed to
        // onSuccess.
        String url = m_ServerUrl+m_ConsumeOrderUrl;
        JSONObject params = new JSONObject();
        params.put("serialId",orderId);
        Map<String, String> header = new HashMap<>();
        header.put("Content-Type","application/json");
        header.put("X-WRE-APP-ID",m_AppId);
        header.put("X-WRE-VERSION", WarriorGameInfo.getInstance().getVersion());
        header.put("X-WRE-CHANNEL","android");
        WarriorHttpTools.doHttpPost(url, params.toJSONString(), header, new WarriorHttpCallback() {
            @Override
            public void onSuccess(String result) {
                JSONObject jobj = JSON.parseObject(result);
                String status = jobj.getString("status");
                if(status.equals("200")){
                    callback.onSuccess(status);
                }else {
                    String message = jobj.getString("message");
                    callback.onFailed(Integer.parseInt(status),message);
                }
            }
            @Override
            public void onFailed(int status, String message) {
                callback.onFailed(status,message);
            }
            @Override
            public void onThrow(String error) {
                callback.onThrow(error);
            }
        });
    }



    /**
     * Fetches the payment server's records for one user and hands back the response's data array
     * re-serialized as a single JSON string, for example "[]" when the array is empty.
     */
    public void getReplenishmentList(String userId,final WarriorPurchaseCommonCallback callback){
        if(!m_Inited){
            Log.e(TAG,"Not initialized");
            return;
        }
        String url = m_ServerUrl+m_ReplenishmentUrl;
        JSONObject params = new JSONObject();
        params.put("userId",userId);
        Map<String, String> header = new HashMap<>();
        header.put("Content-Type","application/json");
        header.put("X-WRE-APP-ID",m_AppId);
        header.put("X-WRE-VERSION", WarriorGameInfo.getInstance().getVersion());
        header.put("X-WRE-CHANNEL","android");
        WarriorHttpTools.doHttpPost(url, params.toJSONString(), header, new WarriorHttpCallback() {
            @Override
            public void onSuccess(String result) {

                JSONObject jobj = JSON.parseObject(result);
                String status = jobj.getString("status");
                if(status.equals("200")){
                    JSONArray dataArray = jobj.getJSONArray("data");
                    callback.onSuccess(dataArray.toJSONString());
                }else {
                    String message = jobj.getString("message");
                    callback.onFailed(Integer.parseInt(status),message);
                }
            }
            @Override
            public void onFailed(int status, String message) {
                callback.onFailed(status,message);
            }
            @Override
            public void onThrow(String error) {
                callback.onThrow(error);
            }
        });
    }
}
