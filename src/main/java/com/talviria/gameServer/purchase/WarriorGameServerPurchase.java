/*
 * Sends the four purchase requests (create, verify, cost and replenish an order) to their game
 * server URLs and turns each reply into a callback. Each public method first checks isCanRequest,
 * then stores its callback in the field for its type and queues httpPOST on HttpThread. httpPOST
 * posts JSON with the app headers plus the login token, and requestCallback uses RequestType to
 * choose the stored callback and how the reply is parsed. Only one callback per type is kept, so
 * overlapping requests of one type share whichever callback was stored last. Failure codes are
 * 1000 when not logged in, a fixed code per type when the HTTP request fails, and the server's
 * errorCode when it answers with a bad status or state.
 */
package com.talviria.gameServer.purchase;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talviria.core.WarriorGame;
import com.talviria.gameServer.core.WarriorGameServer;
import com.talviria.gameServer.login.WarriorGameServerLogin;
import com.talviria.thread.Handler;
import com.talviria.thread.HttpThread;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class WarriorGameServerPurchase {

    private static final String TAG = "WarriorGSPurchase";
    private static WarriorGameServerPurchase m_Inst;

    /**
     * Carried from the public method through httpPOST to requestCallback, where it selects the
     * stored callback and the parsing rules.
     */
    private enum RequestType {
        CreateOrder,
        VerifyOrder,
        CostOrder,
        ReplenishOrder
    }

    /**
     * One pending callback per request type; requestCallback clears each one after its reply has
     * been delivered.
     */
    private WarriorGameServerPurchaseCreateOrderCallback m_CreateOrderCallback;
    private WarriorGameServerPurchaseVerifyOrderCallback m_VerifyOrderCallback;
    private WarriorGameServerPurchaseCostOrderCallback m_CostOrderCallback;
    private WarriorGameServerPurchaseReplenishOrderCallback m_ReplenishOrderCallback;

    public static WarriorGameServerPurchase getInstance(){
        if(m_Inst == null){
            m_Inst = new WarriorGameServerPurchase();
        }
        return m_Inst;
    }

    public void createOrder(final Map<String, Object> parameters,final WarriorGameServerPurchaseCreateOrderCallback callback){

        // Reported at once on the caller's thread, without storing the callback or queuing a
        // request.
        if(!isCanRequest()){
			callback.onFailed("1000");
			return;
		}

        // Adds userId and afId to the caller's own map before it is serialized, so the map must
        // accept put; unlike login, the JSON is built here at call time.
        parameters.put("userId",WarriorGameServerLogin.getInstance().getUserId());
        parameters.put("afId",WarriorGameServer.getInstance().getAppsFlyerId());
        m_CreateOrderCallback=callback;
        startUpThread(WarriorGameServer.getInstance().getCreateOrderUrl(),JSON.toJSONString(parameters),RequestType.CreateOrder);

    }

    public void verifyOrder(final Map<String, Object> parameters, final WarriorGameServerPurchaseVerifyOrderCallback verifyOrderCallback){

    	if(!isCanRequest()){
			verifyOrderCallback.onFailed("1000");
			return;
		}

        m_VerifyOrderCallback = verifyOrderCallback;
        // Verify and cost send the caller's parameters as given, with no userId added.
        startUpThread(WarriorGameServer.getInstance().getVerifyOrderUrl(),JSON.toJSONString(parameters),RequestType.VerifyOrder);

    }

    public void costOrder(final Map<String, Object> parameters, final WarriorGameServerPurchaseCostOrderCallback costOrderCallback){

    	if(!isCanRequest()){
			costOrderCallback.onFailed("1000");
			return;
		}

        m_CostOrderCallback = costOrderCallback;
        startUpThread(WarriorGameServer.getInstance().getCostOrderUrl(),JSON.toJSONString(parameters),RequestType.CostOrder);

    }

    public void replenishOrder(WarriorGameServerPurchaseReplenishOrderCallback replenishOrderCallback){

    	if(!isCanRequest()){
			replenishOrderCallback.onFailed("1000");
			return;
		}

        m_ReplenishOrderCallback = replenishOrderCallback;
        // The body is empty; the server can identify the player only from the X-WRE-TOKEN header.
        startUpThread(WarriorGameServer.getInstance().getReplenishOrderUrl(),"",RequestType.ReplenishOrder);

    }

    private boolean isCanRequest(){

    	// Only the login flag is checked; the token and user id are read later without their own
    	// checks.
    	if(!WarriorGameServerLogin.getInstance().isLoginIn()){
			if(WarriorGame.getInstance().getDebugMode()){
				Log.e(TAG,"WarriorGameServer not login in");
			}
			return false;
		}
    	return true;

	}

    private void startUpThread(final String url, final String param, final RequestType requestType){

        HttpThread.getInstance().addHandler(new Handler(){

            @Override
            public void action(){
                httpPOST(url,param,requestType);
            }

        });

    }

    private void httpPOST(String url,String sendMsg,RequestType requestType){

    	if(WarriorGame.getInstance().getDebugMode()){
			Log.e(TAG,"httpPOST url:"+url);
			Log.e(TAG,"httpPOST sendMsg:"+sendMsg);
		}

        // isSuccess becomes true only for HTTP 200 with the body fully read; result then holds
        // that body, the error body, or an exception message.
        boolean isSuccess = false;
        String result="";
        HttpsURLConnection connection = null;

        try {

            URL _url = new URL(url);
            connection = (HttpsURLConnection) _url.openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);

            connection.setRequestProperty("Content-Type","application/json");
            connection.setRequestProperty("X-WRE-APP-ID", WarriorGame.getInstance().getGameConfig("warrior_server_app_id"));
            connection.setRequestProperty("X-WRE-APP-NAME", WarriorGame.getInstance().getGameConfig("warrior_server_app_name"));
            connection.setRequestProperty("X-WRE-VERSION", WarriorGameServer.getInstance().getAppVersion());
            connection.setRequestProperty("X-WRE-CHANNEL",WarriorGame.getInstance().getGameConfig("warrior_server_app_channel"));
            // Token from the last successful login; it is the only per-player value sent by
            // replenishOrder.
            connection.setRequestProperty("X-WRE-TOKEN",WarriorGameServerLogin.getInstance().getToken());

            connection.getOutputStream().write(sendMsg.getBytes());
            connection.getOutputStream().close();

            StringBuffer sb;
            BufferedReader br;
            InputStream inputStream;
            String msg;

            int responseCode = connection.getResponseCode();

            if (responseCode == 200) {

                inputStream = connection.getInputStream();
                br = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                sb = new StringBuffer();
                while ((msg = br.readLine()) != null) {
                    sb.append(msg);
                }
                br.close();
                result = sb.toString();
                isSuccess = true;

            }else{

                isSuccess = false;
                // For a non-200 reply the error body is read; if getErrorStream returns null,
                // building the reader throws, and the catch replaces result with that exception's
                // message.
                inputStream = connection.getErrorStream();
                br = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                sb = new StringBuffer();
                while ((msg = br.readLine()) != null) {
                    sb.append(msg);
                }
                br.close();
                result = sb.toString();
                Log.d(TAG, "httpPOST 2 访问URL失败：" + result);

            }

        }catch (Exception e){

            // getMessage may be null, so result can reach requestCallback as null.
            result = e.getMessage();
            Log.d(TAG, "httpPOST 访问URL失败：" + result);

        }finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

        // Runs on every path, after the connection has been released.
        requestCallback(isSuccess,result,requestType);

    }

    private void requestCallback(boolean isSuccess, String result,RequestType requestType){

		switch (requestType){

			case CreateOrder:{

				if (WarriorGame.getInstance().getDebugMode()) {
					Log.d(TAG, "创建订单! isSuccess： " + isSuccess + "  result:" + result);
				}

				if(isSuccess){

					// This case has no try, so a 200 body that is not JSON or lacks status throws
					// out of requestCallback before the callback is called or cleared.
					JSONObject resultJson = JSON.parseObject(result);
					String status = resultJson.getString("status");
					// Example: a body with status "200" and data.serialId gives
					// onSuccess(serialId); any other status gives onFailed with the body's
					// errorCode.
					if (status.equals("200")) {
						JSONObject dataJson = resultJson.getJSONObject("data");
						String serialId = dataJson.getString("serialId");
						m_CreateOrderCallback.onSuccess(serialId);
					} else {
						String errorCode = resultJson.getString("errorCode");
                        m_CreateOrderCallback.onFailed(errorCode);
					}

				}else{
					Log.e(TAG,result);
					m_CreateOrderCallback.onFailed("1002");
				}
                m_CreateOrderCallback = null;
                break;

            }
			case VerifyOrder:{

                // Outcomes: state 1 gives onSuccess; another state gives the server's errorCode;
                // an unreadable body or a missing state (unboxing a null Integer) keeps 1010; an
                // HTTP failure gives 1003.
                String errorCode = "1010";

				if(isSuccess){

					try {
						JSONObject resultJson = JSONObject.parseObject(result);
                        JSONObject dataJson = resultJson.getJSONObject("data");
                        int state = dataJson.getInteger("state");
						if(state != 1){
                            isSuccess = false;
                            errorCode = resultJson.getString("errorCode");
                        }
					} catch (Exception e) {
						isSuccess = false;
						if (WarriorGame.getInstance().getDebugMode()) {
							Log.d(TAG, "验证订单解析json失败! isSuccess： " + isSuccess + "  result:" + result);
						}
					}

				}else{
                    errorCode = "1003";
				}

                if (WarriorGame.getInstance().getDebugMode()) {
                    Log.d(TAG, "验证! isSuccess： " + isSuccess + "  result:" + result);
                }

                // Cleared before the call: a failed verify is retried from inside onFailed, which
                // sets the callback for the next attempt.
                WarriorGameServerPurchaseVerifyOrderCallback verifyOrderCallback = m_VerifyOrderCallback;
                m_VerifyOrderCallback = null;
				if(isSuccess){
                    verifyOrderCallback.onSuccess();
				}else{
                    verifyOrderCallback.onFailed(errorCode);
                }
                break;

            }
			case CostOrder:{

                // Outcomes: state 1 gives onSuccess, another state gives the server's errorCode,
                // and an HTTP failure gives 1004; 1010 is never sent, because a parse failure
                // leaves isSuccess true.
                String errorCode = "1010";

			    if(isSuccess){

                    try {

                        JSONObject resultJson = JSONObject.parseObject(result);
                        JSONObject dataJson = resultJson.getJSONObject("data");
                        int state = dataJson.getInteger("state");

                        if(state != 1){
                            isSuccess = false;
                            errorCode = resultJson.getString("errorCode");
                        }

                    } catch (Exception e) {
                        // an unreadable response leaves the result as it is
                    }

                }else{
			        errorCode = "1004";
                }

				if (WarriorGame.getInstance().getDebugMode()) {
					Log.d(TAG, "消耗订单! isSuccess： " + isSuccess + "  result:" + result);
				}

				if(isSuccess){
					m_CostOrderCallback.onSuccess();
				}else{
					m_CostOrderCallback.onFailed(errorCode);
				}
                // Cleared after the call, unlike verify, so a cost request started from inside the
                // callback loses its callback here.
                m_CostOrderCallback = null;
                break;

            }
			case ReplenishOrder:{

                String errorCode = "1010";

				if (WarriorGame.getInstance().getDebugMode()) {
					Log.d(TAG, "补单 服务器数据! isSuccess： " + isSuccess + "  result:" + result);
				}

				// A raw list of maps, one per order, with every value turned into a String, so a
				// value 5 arrives as "5".
				List list = new ArrayList();

				if(isSuccess){

					try {

						JSONObject resultJson = JSONObject.parseObject(result);

						//判断有否有订单字段
						boolean b = resultJson.containsKey("data");

						// A 200 reply without data succeeds with an empty list.
						if (b) {

							JSONArray ja = resultJson.getJSONArray("data");

							for (int i = 0; i < ja.size(); i++) {

								JSONObject jo = ja.getJSONObject(i);
								Map orderData = new HashMap();
								Iterator<Map.Entry<String, Object>> it = jo.entrySet().iterator();
								while (it.hasNext()) {
									Map.Entry<String, Object> entry = it.next();
									// A null value makes toString throw; the catch only logs, so
									// the orders already added are still delivered through
									// onSuccess.
									orderData.put(entry.getKey(), entry.getValue().toString());
								}
								list.add(orderData);

							}

						}

					}catch (Exception e){
						if (WarriorGame.getInstance().getDebugMode()) {
							Log.d(TAG, "补单! 解析json数据失败 isSuccess： " + isSuccess + "  result:" + result);
						}
					}

				}else{
					// 1009 is the only failure code here, because parse errors still count as
					// success.
					errorCode = "1009";
				}

				if (WarriorGame.getInstance().getDebugMode()) {
					Log.d(TAG, "补单 服务器数据加本地数据! isSuccess： " + isSuccess + "  list:" + JSON.toJSONString(list));
				}

				if(isSuccess){
					m_ReplenishOrderCallback.onSuccess(list);
				}else{
					m_ReplenishOrderCallback.onFailed(errorCode);
				}
                m_ReplenishOrderCallback = null;
                break;

            }
			// All four RequestType values have cases above, so this branch only logs.
			default:{
				if(WarriorGame.getInstance().getDebugMode()){
					Log.d(TAG, "充值模块未知回调类型! isSuccess： " + isSuccess + "  result:" + result);
				}
				break;
			}
		}
        
    }

}
