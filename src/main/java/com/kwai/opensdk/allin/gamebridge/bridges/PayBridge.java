/*
 * Turns payment and auto-renewal requests from the game's JSON into model objects and starts them
 * through the SDK. Payment outcomes are reported back as "Pay"/"onPayCallback" requests. pay and
 * renewalWithUI read every field with strict getters, so one missing or mistyped key fails the
 * whole request with code "3004" before the SDK is called. Payment results reach the game through
 * a single lazily created listener, which sends product details on success and a fixed error
 * message otherwise.
 */
package com.kwai.opensdk.allin.gamebridge.bridges;

import android.text.TextUtils;

import com.kwai.common.GlobalData;
import com.kwai.common.internal.log.Flog;
import com.kwai.common.pay.AllInPayListener;
import com.kwai.common.pay.model.PayModel;
import com.kwai.common.pay.model.PayResultModel;
import com.kwai.common.renewal.RenewalModel;
import com.kwai.opensdk.allin.client.AllInSDKClient;
import com.kwai.opensdk.allin.gamebridge.AllinBridge;
import com.kwai.opensdk.autorenewal.AutoRenewalApi;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PayBridge extends BaseBridge {

    public static final String TAG = PayBridge.class.getSimpleName();
    /**
     * Built on the first call to getPayListener and reused for every later payment.
     */
    private AllInPayListener payListener;
    private static PayBridge INSTANCE = new PayBridge();

    public static PayBridge getInstance() {
        return INSTANCE;
    }

    private PayBridge() {
    }

    public AllInPayListener getPayListener() {
        if (payListener == null)
            payListener = new AllInPayListener() {
                @Override
                public void finish(PayResultModel payResult) {
                    Flog.d(TAG, "onPayCallback finish:");
                    // data stays null when the SDK passes a null result. org.json's put stores
                    // nothing for a null value, so a result whose three fields are all null leaves
                    // data empty.
                    JSONObject data = null;
                    if (payResult != null) {
                        data = new JSONObject();
                        try {
                            data.put("productId", payResult.getProductID());
                            data.put("productName", payResult.getProductName());
                            data.put("extension", payResult.getExtension());
                        } catch (JSONException exception) {
                            exception.printStackTrace();
                        }
                    }
                    // A null or empty data object is reported as an error object carrying only
                    // msg, and the return skips the normal send below.
                    if (data == null || data.length() == 0) {
                        try {
                            JSONObject error = new JSONObject();
                            error.put("msg", "payResultModel error!");
                            Flog.d(TAG, "onPayCallback finish error payResultModel: " + payResult);
                            AllinBridge.getInstance().sendAllinRequest("Pay", "onPayCallback", error);
                            return;
                        } catch (JSONException exception) {
                            exception.printStackTrace();
                        }
                    }
                    Flog.d(TAG, "onPayCallback finish");
                    AllinBridge.getInstance().sendAllinRequest("Pay", "onPayCallback", data);
                }

                @Override
                public void onError(int code, String err) {
                    // Only err is logged. The game receives neither code nor err, only the same
                    // fixed msg sent for an empty result.
                    JSONObject error = new JSONObject();
                    try {
                        error.put("msg", "payResultModel error!");
                        Flog.d(TAG, "onPayCallback error onError: " + err);
                        AllinBridge.getInstance().sendAllinRequest("Pay", "onPayCallback", error);
                    } catch (JSONException exception) {
                        // If building the error object throws, whatever it holds so far is still
                        // sent, so the game still gets a callback.
                        exception.printStackTrace();
                        Flog.d(TAG, "onPayCallback");
                        AllinBridge.getInstance().sendAllinRequest("Pay", "onPayCallback", error);
                    }
                }
            };
        return payListener;
    }

    /**
     * Reads the payModel object from pData. A null pData, a missing or empty payModel, or any
     * exception while reading the fields sets code to "3004" and sends an error instead of paying.
     * Every key read below is required, so a payModel without vip, or with price given as "abc",
     * fails the same way.
     */
    public void pay(JSONObject pData) {
        Flog.d(TAG, "pay start!");
        PayModel payModel = new PayModel();
        String code = "";
        String msg = "";
        JSONObject payModelData = null;
        if (pData != null) {
            payModelData = pData.optJSONObject("payModel");
        }
        if (payModelData == null || ((payModelData).length() <= 0)) {
            code = String.valueOf(3004);
            msg = TAG + " pay params error!";
        } else {
            try {
                payModel.setProductNum(payModelData.getInt("productNum"));
                payModel.setPrice(payModelData.getInt("price"));
                payModel.setProductId(payModelData.getString("productId"));
                payModel.setProductName((payModelData.getString("productName")));
                payModel.setProductDesc((payModelData.getString("productDesc")));
                payModel.setRoleId(payModelData.getString("roleId"));
                payModel.setRoleLevel(payModelData.getString("roleLevel"));
                payModel.setRoleName(payModelData.getString("roleName"));
                payModel.setServerId(payModelData.getString("serverId"));
                payModel.setServerName((payModelData.getString("serverName")));
                payModel.setMerchantName(payModelData.getString("merchantName"));
                payModel.setVip(payModelData.getString("vip"));
                payModel.setPayNotifyUrl(payModelData.getString("payNotifyUrl"));
                payModel.setAppID((payModelData.getString("appID")));
                payModel.setCoinName("CNY");
                payModel.setSign(payModelData.getString("sign"));
                payModel.setChannel(payModelData.getString("channel"));
                payModel.setUserIp(payModelData.getString("userIp"));
                payModel.setOrderId(payModelData.getString("orderId"));
                payModel.setExtension((payModelData.getString("extension")));
                payModel.setCoinName((payModelData.getString("coinName")));
            } catch (Exception e) {
                e.printStackTrace();
                code = String.valueOf(3004);
                msg = TAG + " pay params error!";
            }
        }

        // A non-empty code means the input was rejected. The error goes out as a Pay onPayCallback
        // request with code as a string, and the method returns without calling the SDK.
        if (!TextUtils.isEmpty(code) || !TextUtils.isEmpty(code)) {
            JSONObject data = new JSONObject();
            try {
                data.put("code", code);
                data.put("msg", msg);
                Flog.d(TAG, "onPayCallback PayModel data error! code = " + code + " msg = " + msg);
                AllinBridge.getInstance().sendAllinRequest("Pay", "onPayCallback", data);
                return;
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
        }
        // Reached only when every field was read without an exception; the result comes back
        // through the shared pay listener.
        AllInSDKClient.pay(payModel, getPayListener());
    }

    /**
     * Unlike pay, the renewal fields sit directly in pData rather than in a nested object. All
     * sixteen keys are required: firstPrice is read as a long, and the type key is stored as the
     * provider.
     */
    public void renewalWithUI(JSONObject pData) {
        Flog.d(TAG, "renewalWithUI start!");
        RenewalModel renewalModelData = new RenewalModel();
        String code = "";
        String msg = "";
        if (pData == null || pData.length() <= 0) {
            code = String.valueOf(3004);
            msg = TAG + " renewalWithUI params error!";
        } else {
            try {
                renewalModelData.setPrice(pData.getInt("price"));
                renewalModelData.setProductId(pData.getString("productId"));
                renewalModelData.setProductName(pData.getString("productName"));
                renewalModelData.setRoleId(pData.getString("roleId"));
                renewalModelData.setRoleName(pData.getString("roleName"));
                renewalModelData.setServerId(pData.getString("serverId"));
                renewalModelData.setServerName(pData.getString("serverName"));
                renewalModelData.setAppID((pData.getString("appID")));
                renewalModelData.setSign(pData.getString("sign"));
                renewalModelData.setChannel(pData.getString("channel"));
                renewalModelData.setUserIp(pData.getString("userIp"));
                renewalModelData.setExtension((pData.getString("extension")));
                renewalModelData.setFirstPrice(pData.getLong("firstPrice"));
                renewalModelData.setDays(pData.getInt("days"));
                renewalModelData.setGameId(pData.getString("gameId"));
                renewalModelData.setProvider(pData.getInt("type"));
            } catch (Exception e) {
                e.printStackTrace();
                code = String.valueOf(3004);
                msg = TAG + " renewalWithUI params error!";
            }
        }

        // A rejected input is reported through the same Pay onPayCallback channel with code
        // "3004", as pay errors are.
        if (!TextUtils.isEmpty(code) || !TextUtils.isEmpty(code)) {
            JSONObject data = new JSONObject();
            try {
                data.put("code", code);
                data.put("msg", msg);
                Flog.d(TAG, "onPayCallback RenewalModel data error! code = " + code + " msg = " + msg);
                AllinBridge.getInstance().sendAllinRequest("Pay", "onPayCallback", data);
                return;
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
        }
        // Both renewal calls receive the main activity held in global data and the same model, in
        // this order.
        AutoRenewalApi.getInstance().renewalWithUI(GlobalData.getMainActivity(),renewalModelData);
        AutoRenewalApi.getInstance().renewal(GlobalData.getMainActivity(),renewalModelData);
    }

    public List<Integer> getSupportProvider(JSONObject ppdata) {
        return AutoRenewalApi.getInstance().getSupportProvider();
    }
}
