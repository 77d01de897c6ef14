/*
 * Runs an in-app purchase from start to finish: it creates an order on the game server, launches
 * the Google Play purchase, verifies the receipt with the server (up to five attempts), and then
 * consumes the order, reporting to analytics along the way. The current product, amount, serial id
 * and callback for a purchase are kept in singleton fields. pay sets these fields, later callbacks
 * read them, and clearTempData resets them. Serial ids that are still waiting to be consumed are
 * stored in an SQLite table and copied into an in-memory map, so they can be listed and finished
 * after a restart. init must run first, because every public entry point fails with "1001" until
 * it has.
 */
package com.talviria.gameServer.purchase.bridge;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.android.billingclient.api.Purchase;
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
import com.talviria.gameServer.purchase.WarriorGameServerPurchaseReplenishOrderCallback;
import com.talviria.gameServer.purchase.WarriorGameServerPurchaseVerifyOrderCallback;
import com.talviria.gameServer.purchase.googlePay.WarriorGooglePay;
import com.talviria.gameServer.purchase.googlePay.WarriorGooglePayProductListCallback;
import com.talviria.gameServer.purchase.googlePay.WarriorGooglePayPurchaseCallback;
import com.talviria.thread.Handler;
import com.talviria.thread.HttpThread;
import com.talviria.warriorAnalytics.WarriorAnalytics;
import com.talviria.warriorAnalytics.WarriorThinkingAnalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Server and store callbacks read the values that pay stored in fields rather than receiving them
 * as arguments, so the fields hold the state of one purchase flow at a time.
 */
public class WarriorPay {
    private static final String TAG = "WarriorPay";
    /**
     * Created lazily on the first getInstance call.
     */
    private static WarriorPay m_Inst;

    private WarriorPayCallback m_WarriorPayCallback;
    private WarriorPayReplenishOrderCallback m_WarriorPayReplenishOrderCallback;

    private Purchase m_CurrentPurchase;
    private String m_CurrentProductId;
    private double m_CurrentProductAmount;
    private String m_CurrentSerialId;
    /**
     * Every reported revenue is the price times this factor: a 4.99 product becomes about 3.493 in
     * each analytics event.
     */
    private float m_RevenueCoefficient;
    private Activity m_Activity;
    private String[] m_DbPurchaseFields;
    /**
     * Maps serial id to product id for orders whose verification has started but that have not
     * been consumed yet. It mirrors the rows of m_PurchaseDataTable.
     */
    private Map<String,String> m_PurchaseOrderMap;
    private String m_PurchaseDataTable;
    /**
     * Counts verify requests for the current purchase. It is reset to 0 before the first request,
     * and the fifth failure ends the flow.
     */
    private int m_TotalVerifyNum;//totalVerifyNum至少验证一次


    private boolean m_isInited;


    public WarriorPay() {
        m_TotalVerifyNum = 0;
        m_CurrentPurchase = null;
        m_CurrentProductId="";
        m_CurrentProductAmount = 0;
        m_CurrentSerialId = "";
        m_RevenueCoefficient = 0.7f;
        m_Activity = null;
        m_WarriorPayCallback = null;
        m_DbPurchaseFields = null;
        m_PurchaseOrderMap = new HashMap<String, String>();
        m_PurchaseDataTable = "warrior_game_purchase";
        m_isInited = false;
    }

    public static WarriorPay getInstance() {
        if (null == m_Inst) {
            m_Inst = new WarriorPay();
        }
        return m_Inst;
    }

    /**
     * Only the first call has any effect; later calls just log in debug mode and return.
     */
    public void init(Activity activity) {
        if(m_isInited){
            if(WarriorGame.getInstance().getDebugMode()){
                Log.d(TAG,"init: 重复初始化");
            }
            return;
        }
        m_isInited = true;
        m_Activity = activity;
        WarriorGooglePay.getInstance().init(activity);
        // Must run before launchAndReadDataTable, because it fills m_DbPurchaseFields, which the
        // table read and every add or delete index into.
        createPurchaseDataTable();
        launchAndReadDataTable();
    }

    public void pullProductInfoList( List<String> _ProductIdList, WarriorGooglePayProductListCallback _GooglePayProductListCallback){
        if(!m_isInited){
            _GooglePayProductListCallback.onFailed("1001");
            return;
        }
        WarriorGooglePay.getInstance().pullProductInfoList(_ProductIdList,_GooglePayProductListCallback);
    }

    /**
     * The product, amount and callback are stored before the server order is created, because the
     * create, store, verify and cost callbacks all read them from fields.
     */
    public void pay(String _ProductId, double productAmount, final WarriorPayCallback _WarriorPayCallback) {
        if(!m_isInited){
            _WarriorPayCallback.onFailed("1001");
            return;
        }
        m_CurrentProductId = _ProductId;
        m_CurrentProductAmount = productAmount;
        m_WarriorPayCallback = _WarriorPayCallback;
        // State 1 is reported before the server order exists, so it is sent even if order creation
        // fails.
        event2WarriorAnalytics(1);
        Map<String,Object> paramMap = new HashMap<String, Object>();
        paramMap.put("productId",_ProductId);
        paramMap.put("amount",productAmount);
        paramMap.put("type","1");
        // On success the returned serial id becomes the current one and the store purchase starts.
        // On failure the caller gets the server's message and the temporary state is cleared.
        WarriorGameServerPurchase.getInstance().createOrder(paramMap, new WarriorGameServerPurchaseCreateOrderCallback() {
            @Override
            public void onSuccess(String _SerialId) {
                m_CurrentSerialId = _SerialId;
                pullUpPayment();
            }
            @Override
            public void onFailed(String _ErrorMsg) {
                m_WarriorPayCallback.onFailed(_ErrorMsg);
                clearTempData();
            }
        });
    }

    /**
     * Answers with the locally stored unconsumed orders followed by the server's list. The server
     * entries are appended without removing duplicates. The callback field is set to null after
     * either outcome.
     */
    public void getUnconsumeOrderList(final WarriorPayReplenishOrderCallback _WarriorPayReplenishOrderCallback) {
        if(!m_isInited){
            _WarriorPayReplenishOrderCallback.onFailed("1001");
            return;
        }
        m_WarriorPayReplenishOrderCallback = _WarriorPayReplenishOrderCallback;
        WarriorGameServerPurchase.getInstance().replenishOrder(new WarriorGameServerPurchaseReplenishOrderCallback() {
            @Override
            public void onSuccess(List<Map<String, String>> _UnConsumeObjList) {
                // getNotCostProductData builds a new list, so appending server entries leaves
                // m_PurchaseOrderMap unchanged.
                List<Map<String, String>> retList = getNotCostProductData();
                for (Map<String, String> itemMap : _UnConsumeObjList) {
                    retList.add(itemMap);
                }
                m_WarriorPayReplenishOrderCallback.onSuccess(retList);
                m_WarriorPayReplenishOrderCallback = null;
            }

            @Override
            public void onFailed(String _ErrorMsg) {
                m_WarriorPayReplenishOrderCallback.onFailed(_ErrorMsg);
                m_WarriorPayReplenishOrderCallback = null;
            }
        });
    }

    /**
     * Consumes one pending order by its serial id. The local record is deleted only when the
     * server call succeeds, so after a failure the order still appears in the next
     * getUnconsumeOrderList.
     */
    public void replenishOrder(final String _SerialId, final WarriorPayCostOrderCallback _WarriorPayCostOrderCallback) {
        if(!m_isInited){
            _WarriorPayCostOrderCallback.onFailed("1001");
            return;
        }
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("serialId",_SerialId);
        WarriorGameServerPurchase.getInstance().costOrder(paramMap, new WarriorGameServerPurchaseCostOrderCallback() {
            @Override
            public void onSuccess() {
                deletePurchaseOrderData(_SerialId);
                _WarriorPayCostOrderCallback.onSuccess();
            }

            @Override
            public void onFailed(String _ErrorMsg) {
                _WarriorPayCostOrderCallback.onFailed(_ErrorMsg);
            }
        });
    }

    /**
     * Passes the server serial id and the logged-in user id to the store. After a successful
     * purchase, four analytics reports are sent before verification starts.
     */
    private void pullUpPayment() {
        WarriorGooglePay.getInstance().pay(m_CurrentProductId, m_CurrentSerialId, WarriorGameServerLogin.getInstance().getUserId(), new WarriorGooglePayPurchaseCallback() {
            @Override
            public void onSuccess(Purchase _Purchase) {
                event2BI();
                event2Appsflyer();
                event2WarriorAnalytics(2);
                event2TAUserProperty();
                m_CurrentPurchase = _Purchase;
                // Resets the count so the five-attempt limit applies to this purchase alone.
                m_TotalVerifyNum = 0;
                verifyOrder(m_CurrentPurchase);
            }
            @Override
            public void onFailed(String _ErrorMsg) {
                m_WarriorPayCallback.onFailed(_ErrorMsg);
                clearTempData();
            }
        });
    }

    /**
     * The count is raised on each call, and a retry is a new call made from the failure callback.
     * Failures 1 through 4 re-enter this method; the fifth failure reports the error to the
     * caller.
     */
    private void verifyOrder(Purchase _Purchase) {
        m_TotalVerifyNum++;
        Map<String,Object> paramMap = new HashMap<String, Object>();
        paramMap.put("dataJson", _Purchase.getOriginalJson());
        paramMap.put("sign", _Purchase.getSignature());
        paramMap.put("serialId", m_CurrentSerialId);
        // The order is recorded locally before the request goes out, so a purchase that is paid
        // but not yet confirmed survives a restart. A retry puts the same key in the map again, so
        // no extra in-memory entry is added.
        addPurchaseOrderData(m_CurrentSerialId, m_CurrentProductId);
        WarriorGameServerPurchase.getInstance().verifyOrder(paramMap, new WarriorGameServerPurchaseVerifyOrderCallback() {
            @Override
            public void onSuccess() {
                verifyOrderFinish();
            }

            @Override
            public void onFailed(String _ErrorMsg) {
                // Example: with four earlier failures the count is 5 here, so it resets to 0 and
                // the flow ends; with a count of 3 the verify is sent again.
                if(m_TotalVerifyNum >= 5){
                    m_TotalVerifyNum = 0;
                    m_WarriorPayCallback.onFailed(_ErrorMsg);
                    clearTempData();
                }else {
                    // Without a stored Purchase there is nothing left to resend, so the failure is
                    // reported straight away.
                    if(null != m_CurrentPurchase){
                        verifyOrder(m_CurrentPurchase);
                    }else {
                        m_WarriorPayCallback.onFailed(_ErrorMsg);
                        clearTempData();
                    }
                }
            }
        });
    }

    /**
     * Reports state 3, then asks the server to consume the verified order. On failure the local
     * record is kept, so the order can later be finished through replenishOrder.
     */
    private void verifyOrderFinish() {
        event2WarriorAnalytics(3);
        Map<String,Object> paramMap = new HashMap<String, Object>();
        paramMap.put("serialId",m_CurrentSerialId);
        WarriorGameServerPurchase.getInstance().costOrder(paramMap, new WarriorGameServerPurchaseCostOrderCallback() {
            @Override
            public void onSuccess() {
                event2WarriorAnalytics(4);
                // This must run before clearTempData, which sets m_CurrentSerialId to null.
                deletePurchaseOrderData(m_CurrentSerialId);
                m_WarriorPayCallback.onSuccess();
                clearTempData();
            }

            @Override
            public void onFailed(String _ErrorMsg) {
                m_WarriorPayCallback.onFailed(_ErrorMsg);
                clearTempData();
            }
        });
    }

    /**
     * The serial id is written to both the id and serialId columns; launchAndReadDataTable accepts
     * only rows where the two match.
     */
    private void addPurchaseOrderData(String _SerialId, String _ProductId) {
        m_PurchaseOrderMap.put(_SerialId,_ProductId);
        Map<String,String> paramMap = new HashMap<String, String>();
        paramMap.put(m_DbPurchaseFields[0],_SerialId);
        paramMap.put(m_DbPurchaseFields[1],_SerialId);
        paramMap.put(m_DbPurchaseFields[2],_ProductId);
        WarriorSQLiteTools.getInstance().replaceData("warrior_sdk_db", m_PurchaseDataTable, paramMap);
        if (WarriorGame.getInstance().getDebugMode()) {
            Log.e(TAG, "存储内购数据到本地 订单号：" + _SerialId + "  productId" + _ProductId);
        }
    }

    private void deletePurchaseOrderData(String _SerialId) {
        m_PurchaseOrderMap.remove(_SerialId);
        // Rows are matched on the id column, which addPurchaseOrderData fills with the serial id.
        String whereStr = m_DbPurchaseFields[0] + "=?";
        String[] whereArray = new String[]{_SerialId};
        WarriorSQLiteTools.getInstance().deleteData("warrior_sdk_db", m_PurchaseDataTable, whereStr, whereArray);
        if (WarriorGame.getInstance().getDebugMode()) {
            Log.e(TAG, "删除本地内购订单号数据：" + _SerialId);
        }
    }

    /**
     * Sets the column names used by every later read and write of the table. SQLite does not
     * enforce the varchar lengths.
     */
    private void createPurchaseDataTable() {
        m_DbPurchaseFields = new String[]{"id", "serialId", "productId"};
        Map<String, String> field_DataType_Map = new HashMap<String, String>();
        field_DataType_Map.put(m_DbPurchaseFields[0], "varchar(20)");
        field_DataType_Map.put(m_DbPurchaseFields[1], "varchar(20)");
        field_DataType_Map.put(m_DbPurchaseFields[2], "varchar(30)");
        WarriorSQLiteTools.getInstance().createDataTable("warrior_sdk_db", m_PurchaseDataTable, field_DataType_Map);
    }

    /**
     * Loads the pending rows into m_PurchaseOrderMap at startup. A null query result is treated as
     * no pending rows, and rows whose id differs from serialId are skipped.
     */
    private void launchAndReadDataTable() {
        List<Map<String, String>> unConsumeObjList = WarriorSQLiteTools.getInstance().queryData("warrior_sdk_db", m_PurchaseDataTable, m_DbPurchaseFields, null, null, null, null, null, null);
        if (null == unConsumeObjList) {
            return;
        }

        for (int index = 0; index < unConsumeObjList.size(); index++) {
            Map<String, String> item = unConsumeObjList.get(index);
            if (TextUtils.equals(item.get(m_DbPurchaseFields[0]), item.get(m_DbPurchaseFields[1]))) {
                m_PurchaseOrderMap.put(item.get(m_DbPurchaseFields[1]), item.get(m_DbPurchaseFields[2]));
            }
        }
        if (WarriorGame.getInstance().getDebugMode()) {
            Log.d(TAG, "本地沒有消耗的订单列表: " + JSON.toJSONString(m_PurchaseOrderMap));
        }
    }

    /**
     * Each entry uses the keys "serialId" and "productId", the same keys the server's unconsumed
     * list is merged with. The order follows HashMap iteration and is not fixed.
     */
    private List<Map<String, String>> getNotCostProductData() {
        List<Map<String, String>> retList = new ArrayList<Map<String, String>>();
        for (String serialId : m_PurchaseOrderMap.keySet()) {
            String productId = m_PurchaseOrderMap.get(serialId);
            Map<String, String> item = new HashMap<String, String>();
            item.put("serialId", serialId);
            item.put("productId", productId);
            retList.add(item);
        }
        return retList;
    }

    /**
     * m_CurrentPurchase and m_TotalVerifyNum are left unchanged here; pullUpPayment overwrites
     * both for the next purchase.
     */
    private void clearTempData() {
        m_CurrentSerialId = null;
        m_CurrentProductId = null;
        m_CurrentProductAmount = 0;
        m_WarriorPayCallback = null;
    }

    /**
     * Reports the scaled revenue in USD with a quantity of 1 and the product id as the content id.
     */
    private void event2Appsflyer() {
        double productAmount = m_CurrentProductAmount * (double) m_RevenueCoefficient;
        Map<String,Object> eventValue = new HashMap<String,Object>();
        eventValue.put("af_revenue",productAmount);            //如果有收益
        eventValue.put("af_currency","USD");          //货币代码
        eventValue.put("af_quantity",1);             //此字段用于指示购买的数量。
        eventValue.put("af_content_id",this.m_CurrentProductId);        //此字段用于指示以某种方式描述内容的ID。
        AppsFlyerLib.getInstance().logEvent(m_Activity,
                "af_purchase",
                eventValue
        );
    }

    /**
     * State values used in this class: 1 when pay starts, 2 after a successful store purchase, 3
     * after server verification, 4 after the order is consumed.
     */
    private void event2WarriorAnalytics(int _State) {
        double productAmount = m_CurrentProductAmount * (double) m_RevenueCoefficient;
        Map<String, Object> properties = new HashMap<String, Object>();
        properties.put("product_id", m_CurrentProductId);
        properties.put("price", productAmount);
        properties.put("state", _State);
        WarriorAnalytics.getInstance().event("purchase",properties);
    }

    /**
     * Sends the scaled amount with the operation "add" under total_pay_amount, and the current
     * time with "setOnce" under first_pay_time. A JSON error is only logged.
     */
    private void event2TAUserProperty(){
        try {
            double productAmount = m_CurrentProductAmount * (double) m_RevenueCoefficient;
            JSONObject properties = new JSONObject();
            properties.put("total_pay_amount", productAmount);
            WarriorThinkingAnalytics.getInstance().setUserProperties("add", properties);

            //设置首次付款时间first_pay_time（GMT+8）
            JSONObject User_properties = new JSONObject();
            User_properties.put("first_pay_time", WarriorUtil.GetDateFormat(System.currentTimeMillis(), "GMT+8:00"));
            WarriorThinkingAnalytics.getInstance().setUserProperties("setOnce", User_properties);
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * The product, serial id and revenue are copied into the map now, before the flow can clear
     * the fields; only deviceId is added later on the HttpThread. The "imei" key carries the
     * order's serial id.
     */
    private void event2BI() {
        double productAmount = m_CurrentProductAmount * (double) m_RevenueCoefficient;
        final Map<String,Object> eventValue = new HashMap<String,Object>();
        eventValue.put("currency", "USD");          //货币代码
        eventValue.put("productId", this.m_CurrentProductId);
        eventValue.put("imei", this.m_CurrentSerialId);        //订单id
        eventValue.put("revenue", productAmount);            //如果有收益
        eventValue.put("createRoleTime", WarriorGameInfo.getInstance().getCreateRoleTimeStamp());

        // The store answers on the main thread: the advertising id is read on the HttpThread, which then sends the event.
        HttpThread.getInstance().addHandler(new Handler() {
            @Override
            public void action() {
                // If the advertising id lookup fails for any reason, deviceId is empty but the
                // event is still sent.
                String adId="";
                try {
                    adId = AdvertisingIdClient.getAdvertisingIdInfo(m_Activity).getId();
                } catch (Exception e) {
                    adId = "";
                }
                eventValue.put("deviceId", adId);
                WarriorBI.getInstance().event(WarriorEventType.Purchase, eventValue);
            }
        });
    }

}
