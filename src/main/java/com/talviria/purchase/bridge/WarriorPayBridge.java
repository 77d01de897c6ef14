/*
 * Drives one in-app purchase: pay creates a game-server order, then a payment-server order tied to
 * it, launches Google Play billing, verifies the purchase with the payment server (retrying
 * failure responses), and asks the game server to cost the order. The current purchase lives in
 * instance fields that all these callbacks share, so one purchase is tracked at a time and
 * clearTempData resets it. Before verification the serial id and product id go into a SQLite table
 * and an in-memory map, removed only after the cost succeeds, so unfinished orders are reloaded by
 * init.
 */
package com.talviria.purchase.bridge;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.android.billingclient.api.Purchase;
import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;
import com.talviria.bi.WarriorBI;
import com.talviria.common.AdvertisingIdClient;
import com.talviria.common.WarriorEventType;
import com.talviria.common.WarriorGameInfo;
import com.talviria.common.WarriorUtil;
import com.talviria.core.WarriorGame;
import com.talviria.dbHelper.WarriorSQLiteTools;
import com.talviria.gameServer.login.WarriorGameServerLogin;
import com.talviria.gameServer.purchase.WarriorGameServerPurchase;
import com.talviria.gameServer.purchase.WarriorGameServerPurchaseCostOrderCallback;
import com.talviria.gameServer.purchase.WarriorGameServerPurchaseCreateOrderCallback;
import com.talviria.gameServer.purchase.bridge.WarriorPayReplenishOrderCallback;
import com.talviria.gameServer.purchase.googlePay.WarriorGooglePay;
import com.talviria.gameServer.purchase.googlePay.WarriorGooglePayProductListCallback;
import com.talviria.gameServer.purchase.googlePay.WarriorGooglePayPurchaseCallback;
import com.talviria.purchase.WarriorPurchaseCommonCallback;
import com.talviria.purchase.WarriorPurchaseSystem;
import com.talviria.warriorAnalytics.WarriorAnalytics;
import com.talviria.warriorAnalytics.WarriorThinkingAnalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 内购桥接器
 */
public class WarriorPayBridge {
    private static final String TAG = "WarriorPayBridge";
    private static WarriorPayBridge m_Inst;

    /**
     * Counts verifyOrder attempts for the current purchase; reset to zero when a Google purchase
     * succeeds and again after the fifth failed attempt.
     */
    private int m_TotalVerifyNum = 0;
    /**
     * Kept so a failed verification can be retried with the same purchase.
     */
    private Purchase m_CurrentPurchase = null;
    private String m_CurrentProductId = "";
    private double m_CurrentProductAmount = 0;
    private String m_CurrentGameOrderId = ""; // 游戏服订单号
    private String m_CurrentSerialId = ""; // 支付服订单号
    /**
     * Multiplied into every reported revenue figure: a 9.99 product is reported as about 6.993.
     */
    private float m_RevenueCoefficient = 0.7f; // 收入系数
    private Activity m_Activity = null;
    /**
     * Receives the outcome of the purchase started by pay; replaced by each pay call and set to
     * null by clearTempData.
     */
    private WarriorPayBridgeCallback m_WarriorPayCallback;
    private WarriorPayReplenishOrderCallback m_WarriorPayReplenishOrderCallback;

    // 本地未消耗订单维护
    // 本地维护一份未消耗的订单列表数据库
    // dbData Fields
    // id(和serialId一样) serialId productId
    private String[] m_DbPurchaseFields = null;
    private String m_PurchaseDataTable = "warrior_pay_bridge";
    /**
     * In-memory copy of the pending rows, serial id to product id, kept in step with the table by
     * addPurchaseOrderData and deletePurchaseOrderData.
     */
    private Map<String,String> m_PurchaseOrderMap = new HashMap<>();

    private boolean m_Inited = false;

    public static WarriorPayBridge getInstance() {
        if (m_Inst == null) {
            m_Inst = new WarriorPayBridge();
        }
        return m_Inst;
    }

    /**
     * A repeat call returns before anything else, so the first Activity passed stays in use for
     * billing and analytics.
     */
    public void init(Activity activity){
        if(m_Inited){
            if (WarriorGame.getInstance().getDebugMode())
                Log.d(TAG, "init: 重复初始化");
            return;
        }
        m_Activity = activity;
        WarriorGooglePay.getInstance().init(activity);
        WarriorPurchaseSystem.getInstance().init();

        createPurchaseDataTable();
        launchAndReadDataTable();

        m_Inited = true;
    }

    /**
     * Besides creating the table in warrior_sdk_db, this assigns m_DbPurchaseFields, which is why
     * init calls it before launchAndReadDataTable.
     */
    private void createPurchaseDataTable(){
        m_DbPurchaseFields = new String[]{"id","serialId","productId"};
        Map<String,String> fieds = new HashMap<>();
        fieds.put(m_DbPurchaseFields[0],"varchar(20)");
        fieds.put(m_DbPurchaseFields[1],"varchar(20)");
        fieds.put(m_DbPurchaseFields[2],"varchar(30)");
        WarriorSQLiteTools.getInstance().createDataTable("warrior_sdk_db",m_PurchaseDataTable,fieds);
    }

    private void launchAndReadDataTable(){
        // 初始化从数据库读取本地未完成订单
        List<Map<String,String>> dbData = WarriorSQLiteTools.getInstance().queryData("warrior_sdk_db",
                m_PurchaseDataTable,m_DbPurchaseFields,null,null,null,null,null,null);
        // A null query result leaves the pending map empty.
        if(dbData==null)
            return;
        for(int i=0;i<dbData.size();i++){
            Map<String,String> item = dbData.get(i);
            // Only rows whose id equals their serialId are loaded, matching how
            // addPurchaseOrderData writes the same value to both columns; any other row stays in
            // the table but is ignored.
            if(TextUtils.equals(item.get(m_DbPurchaseFields[0]),item.get(m_DbPurchaseFields[1]))){
                m_PurchaseOrderMap.put(item.get(m_DbPurchaseFields[1]),item.get(m_DbPurchaseFields[2]));
            }
        }
        if(WarriorGame.getInstance().getDebugMode())
            Log.d(TAG,"本地沒有消耗的订单列表: "+JSON.toJSONString(m_PurchaseOrderMap));
    }

    /**
     * 拿到所有未消耗的内购商品信息
     * @return
     */
    private List<Map<String,String>> getNotConsumeProductData(){
        // Builds one map per pending order with serialId and productId keys, in the HashMap's
        // iteration order; the list is empty when nothing is pending.
        List<Map<String,String>> data = new ArrayList<>();
        Iterator<String> keys = m_PurchaseOrderMap.keySet().iterator();
        while (keys.hasNext()){
            String key = keys.next();
            Map<String,String> item = new HashMap<>();
            item.put("serialId",key);
            item.put("productId",m_PurchaseOrderMap.get(key));
            data.add(item);
        }
        return data;
    }

    /**
     * Called when a purchase ends so the next pay call starts without the previous ids, amount or
     * callback.
     */
    private void clearTempData(){
        m_CurrentGameOrderId = null;
        m_CurrentSerialId = null;
        m_CurrentProductId = null;
        m_CurrentProductAmount = 0;
        m_WarriorPayCallback = null;
    }

    /**
     * Runs on every verification attempt, so the same serial id can be written several times; in
     * the map the latest product id wins.
     */
    private void addPurchaseOrderData(String serialId,String productId){
        m_PurchaseOrderMap.put(serialId,productId);
        Map<String,String> dbData = new HashMap<>();
        dbData.put(m_DbPurchaseFields[0],serialId);
        dbData.put(m_DbPurchaseFields[1],serialId);
        dbData.put(m_DbPurchaseFields[2],productId);
        WarriorSQLiteTools.getInstance().replaceData("warrior_sdk_db",m_PurchaseDataTable, dbData);
        if(WarriorGame.getInstance().getDebugMode())
        Log.e(TAG, "存储内购数据到本地 订单号：" + serialId+"  productId"+productId);
    }
    /**
     * Drops the order from the map and deletes table rows whose id column matches the serial id.
     */
    private void deletePurchaseOrderData(String serialId){
        m_PurchaseOrderMap.remove(serialId);
        String orderClause = m_DbPurchaseFields[0]+"=?";
        String[] orderArgs = new String[]{serialId};
        WarriorSQLiteTools.getInstance().deleteData("warrior_sdk_db",m_PurchaseDataTable,orderClause,orderArgs);
        if(WarriorGame.getInstance().getDebugMode())
            Log.e(TAG, "删除本地内购订单号数据：" + serialId);
    }

    /**
     * Logs one unit of the current product to AppsFlyer, with the coefficient-scaled amount as USD
     * revenue.
     */
    private void event2Appsflyer(){
        double call = m_CurrentProductAmount * m_RevenueCoefficient;
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put(AFInAppEventParameterName.REVENUE, call);
        eventValue.put(AFInAppEventParameterName.CURRENCY,"USD");
        eventValue.put(AFInAppEventParameterName.QUANTITY, 1);
        eventValue.put(AFInAppEventParameterName.CONTENT_ID, m_CurrentProductId);
        AppsFlyerLib.getInstance().logEvent(m_Activity, AFInAppEventType.PURCHASE, eventValue);
    }
    /**
     * state marks the purchase stage; pay and its callbacks send 1 through 4 in order.
     */
    private void event2WarriorAnalytics(int state){
        double call = m_CurrentProductAmount * m_RevenueCoefficient;
        Map<String, Object> value = new HashMap<>();
        value.put("product_id",m_CurrentProductId);
        value.put("price",call);
        value.put("state",state);
        WarriorAnalytics.getInstance().event("purchase",value);
    }
    /**
     * Adds the scaled amount to the user's running total_pay_amount and sets first_pay_time,
     * formatted in GMT+8, only if not set before; a JSON error is logged and skips the rest of the
     * block.
     */
    private void event2TAUserProperty(){

        try {
            double totalAmount = m_CurrentProductAmount * m_RevenueCoefficient;
            JSONObject properties = new JSONObject();
            properties.put("total_pay_amount", totalAmount);
            WarriorThinkingAnalytics.getInstance().setUserProperties("add",properties);
            JSONObject properties2 = new JSONObject();
            String time = WarriorUtil.GetDateFormat(System.currentTimeMillis(),"GMT+8:00");
            properties2.put("first_pay_time", time);
            WarriorThinkingAnalytics.getInstance().setUserProperties("setOnce",properties2);
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
    }
    // 上报内购数据到BI
    private void event2BI(){
        double call = m_CurrentProductAmount * m_RevenueCoefficient;
        Map<String,Object> data = new HashMap<>();
        data.put("currency","USD");
        data.put("productId",m_CurrentProductId);
        // The imei field carries the payment-server serial id.
        data.put("imei",m_CurrentSerialId);
        data.put("revenue", call);
        data.put("createRoleTime", WarriorGameInfo.getInstance().getCreateRoleTimeStamp());
        // deviceId falls back to this empty value when reading the advertising id throws, so the
        // event is still sent.
        String adid = "";
        try {
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(m_Activity);
            adid = adInfo.getId();
            data.put("deviceId",adid);
        } catch (Exception e) {
            data.put("deviceId",adid);
        }
        WarriorBI.getInstance().event(WarriorEventType.Purchase,data);
    }



    /**
     * 执行支付
     */
    private void doGooglePay(){
        // Launches billing tagged with the payment-server serial id and the game user id. On
        // success the four analytics calls run first, then the verify counter is reset so the new
        // purchase gets its full set of attempts.
        WarriorGooglePay.getInstance().pay(m_CurrentProductId,m_CurrentSerialId,WarriorGameServerLogin.getInstance().getUserId(),new WarriorGooglePayPurchaseCallback() {
            @Override
            public void onSuccess(final Purchase purchase) {
                // 购买成功 验证订单
                event2BI();
                event2Appsflyer();
                event2WarriorAnalytics(2); // pay success
                event2TAUserProperty();
                m_CurrentPurchase = purchase;
                m_TotalVerifyNum = 0;
                verifyOrder(m_CurrentPurchase);
            }
            @Override
            public void onFailed(String errCode) {
                // The billing error code arrives as a string and is parsed into the int code given
                // to the caller.
                m_WarriorPayCallback.onFailed(Integer.parseInt(errCode),"google支付失败");
                clearTempData();
            }
        });
    }
    /**
     * 校验订单
     * @param purchase
     */
    private void verifyOrder(Purchase purchase){
        // Incremented before the request, so the first attempt counts as 1; with the check in
        // onFailed, attempts 1 to 4 retry on failure and a failure on attempt 5 is reported.
        m_TotalVerifyNum++;
        if(WarriorGame.getInstance().getDebugMode())
            Log.e(TAG,"开始校验订单->dataJson:"+purchase.getOriginalJson()+"; signature:"+purchase.getSignature());
        // Saved before the server call, so a purchase paid on Google but not yet verified stays
        // recorded and is reloaded by the next init.
        addPurchaseOrderData(m_CurrentSerialId,m_CurrentProductId); // 缓存未消耗的订单号
        WarriorPurchaseSystem.getInstance().verifyOrder(m_CurrentSerialId, purchase.getOriginalJson(),
                purchase.getSignature(), new WarriorPurchaseCommonCallback() {
            @Override
            public void onSuccess(String... args) {
                verifyOrderFinish();
            }
            @Override
            public void onFailed(int errCode, String errMsg) {
                if(m_TotalVerifyNum >= 5){
                    m_TotalVerifyNum = 0;
                    m_WarriorPayCallback.onFailed(errCode,errMsg);
                    clearTempData();
                }else{
                    // Retries reuse the stored purchase rather than the method parameter.
                    if(m_CurrentPurchase != null)
                        verifyOrder(m_CurrentPurchase);
                    else {
                        m_WarriorPayCallback.onFailed(errCode,errMsg);
                        clearTempData();
                    }
                }
            }
            @Override
            public void onThrow(String error) {
                // Exceptions are reported with code 6002 and are not retried.
                m_WarriorPayCallback.onFailed(6002,error);
            }
        });
    }

    /**
     * 校验订单后的消耗订单
     */
    private void verifyOrderFinish(){
        event2WarriorAnalytics(3); // verify success
        Map<String,Object> orderParams = new HashMap<>();
        // The game server receives its own order id under the serialId key, not the payment-server
        // serial id.
        orderParams.put("serialId",m_CurrentGameOrderId);
        WarriorGameServerPurchase.getInstance().costOrder(orderParams, new WarriorGameServerPurchaseCostOrderCallback() {
            @Override
            public void onSuccess() {
                event2WarriorAnalytics(4); // cost order success
                // The pending record is removed only after the game server confirms; a cost
                // failure leaves it in the table and map.
                deletePurchaseOrderData(m_CurrentSerialId);
                m_WarriorPayCallback.onSuccess();
                clearTempData();
            }

            @Override
            public void onFailed(String errCode) {
                m_WarriorPayCallback.onFailed(Integer.parseInt(errCode),"消耗订单失败");
                clearTempData();
            }
        });
    }



    /**
     * 从google play上获取商品信息列表
     * @param ids
     * @param callback
     */
    public void pullProductInfoList(List<String> ids,WarriorGooglePayProductListCallback callback){
        // Before init the callback gets error code "1001" and Google Play is not queried.
        if(!m_Inited)
            callback.onFailed("1001");
        else{
            WarriorGooglePay.getInstance().pullProductInfoList(ids,callback);
        }
    }

    /**
     * 充值
     * @param productId
     * @param callback
     */
    public void pay(final String productId,final double amount,final WarriorPayBridgeCallback callback){
        if(!m_Inited){
            callback.onFailed(1001,"Not init");
            return;
        }
        // Stores the state every later step reads; it stays in these fields until clearTempData
        // runs.
        m_CurrentProductId = productId;
        m_CurrentProductAmount = amount;
        m_WarriorPayCallback = callback;
        event2WarriorAnalytics(1); // create order

        Map<String,Object> params = new HashMap<>();
        params.put("productId",productId);
        params.put("amount",amount);
        params.put("type","1");
        WarriorGameServerPurchase.getInstance().createOrder(params, new WarriorGameServerPurchaseCreateOrderCallback() {
            @Override
            public void onSuccess(String orderId) {
                // 游戏服创建订单成功,创建支付服务的订单
                m_CurrentGameOrderId = orderId;
                WarriorPurchaseSystem.getInstance().createOrder(
                        WarriorGameServerLogin.getInstance().getUserId(),
                        m_CurrentGameOrderId,
                        m_CurrentProductId,
                        m_CurrentProductAmount,
                        "", new WarriorPurchaseCommonCallback() {
                    @Override
                    public void onSuccess(String... args) {
                        // args[0] is the serial id that WarriorPurchaseSystem.createOrder passes
                        // on success; it tags the Google purchase and keys the local pending
                        // record.
                        m_CurrentSerialId = args[0];
                        if(WarriorGame.getInstance().getDebugMode())
                            Log.e(TAG,"充值创建订单成功");
                        doGooglePay();
                    }
                    @Override
                    public void onFailed(int errCode, String errMsg) {
                        m_WarriorPayCallback.onFailed(errCode,errMsg);
                        clearTempData();
                    }
                    @Override
                    public void onThrow(String error) {
                        // Payment-server exceptions are reported with code 6001.
                        m_WarriorPayCallback.onFailed(6001,error);
                        clearTempData();
                    }
                });
            }
            @Override
            public void onFailed(String errCode) {
                // The game server's string error code is parsed into the int code given to the
                // caller.
                m_WarriorPayCallback.onFailed(Integer.parseInt(errCode),"游戏服创建订单失败");
                clearTempData();
            }
        });
    }

}
