/*
 * Forwards cash requests from the game to AllInSDKClient using ActivityLifeCycleManager's last
 * activity. Each listener outcome becomes a JSON message sent through AllinBridge.sendAllinRequest
 * under "Cash", named after the outcome method. showCashList opens the cash list for an account.
 */
package com.kwai.opensdk.allin.gamebridge.bridges;

import com.kwai.common.ActivityLifeCycleManager;
import com.kwai.common.internal.log.Flog;
import com.kwai.common.pay.AllInCashListener;
import com.kwai.opensdk.allin.client.AllInSDKClient;
import com.kwai.opensdk.allin.gamebridge.AllinBridge;

import org.json.JSONException;
import org.json.JSONObject;

public class CashBridge extends BaseBridge {

    public void cash(JSONObject jsonObject) {
        Flog.d(getTag(), "cash: " + jsonObject.toString());
        String account = jsonObject.optString("account");
        // A missing money value reads as 0.
        int money = jsonObject.optInt("money");
        AllInSDKClient.cash(ActivityLifeCycleManager.getInstance().getLastActivity(), account, money, new AllInCashListener() {
            @Override
            public void onCashSuccess(String s) {
                // If put fails, the message is still sent without the "result" field. Failure
                // messages carry "code" and "msg" instead.
                JSONObject response = new JSONObject();
                try {
                    response.put("result", s);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AllinBridge.getInstance().sendAllinRequest("Cash", "onCashSuccess", response);
            }

            @Override
            public void onCashFailure(int i, String s) {
                JSONObject response = new JSONObject();
                try {
                    response.put("code", i);
                    response.put("msg", s);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AllinBridge.getInstance().sendAllinRequest("Cash", "onCashFailure", response);
            }

            @Override
            public void onCashCancel(String s) {
                JSONObject response = new JSONObject();
                try {
                    response.put("result", s);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AllinBridge.getInstance().sendAllinRequest("Cash", "onCashCancel", response);
            }
        });
    }

    public void showCashList(JSONObject jsonData) {
        Flog.d(getTag(), "showCashList");
        // A missing account becomes an empty string.
        String account = jsonData.optString("account", "");
        AllInSDKClient.showCash(ActivityLifeCycleManager.getInstance().getLastActivity(), account);
    }
}
