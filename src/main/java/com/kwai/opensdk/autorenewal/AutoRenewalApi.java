/*
 * Offers subscriptions in two ways. renewalWithUI turns a RenewalModel into a subscription
 * PayModel and hands it to the pay dispatcher, with the pay bridge's listener as the receiver.
 * renewal posts the model as JSON to the agreement endpoint on a background thread and only logs
 * the reply. getSupportProvider reports the store provider only while an IGooglePay plugin
 * instance is loaded.
 */
package com.kwai.opensdk.autorenewal;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.kwai.common.KwaiGameConstant;
import com.kwai.common.internal.log.Flog;
import com.kwai.common.internal.net.OkHttpManager;
import com.kwai.common.pay.model.PayModel;
import com.kwai.common.plugins.PluginsManager;
import com.kwai.common.plugins.interfaces.IGooglePay;
import com.kwai.common.plugins.router.KwaiPayDispatcher;
import com.kwai.common.renewal.RenewalModel;
import com.kwai.common.utils.ThreadUtil;
import com.kwai.opensdk.allin.gamebridge.bridges.PayBridge;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Auto-renewal subscriptions: the store's subscription purchase through the channel's pay plugin,
 * and the subscription agreement kept by the pay server.
 */
public class AutoRenewalApi {
    private static final String TAG = "AutoRenewalApi";
    /** The channel store's own subscriptions, the one provider this SDK has. */
    public static final int PROVIDER_STORE = 1;
    private static final AutoRenewalApi INSTANCE = new AutoRenewalApi();

    public static AutoRenewalApi getInstance() {
        return INSTANCE;
    }

    public List<Integer> getSupportProvider() {
        List<Integer> providers = new ArrayList<>();
        // A new list is built on each call, and it is empty when no plugin instance is found.
        if (PluginsManager.getInstance().getPluginInstance(IGooglePay.class) != null) {
            providers.add(PROVIDER_STORE);
        }
        return providers;
    }

    /** The store's subscription sheet; the result goes to the game's pay listener. */
    public void renewalWithUI(Activity activity, RenewalModel model) {
        // Values are read from the model's Gson JSON tree, so each key below must match a
        // RenewalModel field name as Gson writes it. Gson leaves null fields out by default, so a
        // null field gives a missing key, get returns null and the getAs call throws. The price
        // value must be an integer.
        JsonObject m = new Gson().toJsonTree(model).getAsJsonObject();
        PayModel payModel = new PayModel();
        payModel.setProductId(m.get("productId").getAsString());
        payModel.setProductName(m.get("productName").getAsString());
        payModel.setPrice(m.get("price").getAsInt());
        // A subscription order always counts one unit.
        payModel.setProductNum(1);
        payModel.setRoleId(m.get("roleId").getAsString());
        payModel.setRoleName(m.get("roleName").getAsString());
        payModel.setServerId(m.get("serverId").getAsString());
        payModel.setServerName(m.get("serverName").getAsString());
        payModel.setAppID(m.get("appID").getAsString());
        payModel.setSign(m.get("sign").getAsString());
        payModel.setChannel(m.get("channel").getAsString());
        payModel.setUserIp(m.get("userIp").getAsString());
        payModel.setExtension(m.get("extension").getAsString());
        payModel.setSubscribe(true);
        // The outcome goes to the pay bridge's listener, not back to this method's caller.
        KwaiPayDispatcher.getInstance().pay(payModel, PayBridge.getInstance().getPayListener());
    }

    /** Registers the subscription agreement (price, first price, period) with the pay server. */
    public void renewal(Activity activity, final RenewalModel model) {
        // The model is serialized on the caller's thread before the task is queued, so later
        // changes to the model don't reach the request.
        final String body = new Gson().toJson(model);
        // The blocking network call runs off the calling thread, because Android refuses network
        // access on the main thread.
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                Request request = OkHttpManager.getDefaultRequestBuild()
                        .url(KwaiGameConstant.getAgreementApply())
                        .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body))
                        .build();
                // try-with-resources closes the response. A missing body or a network error lands
                // in the catch, and success or failure is only logged, never reported to the
                // caller.
                try (Response response = OkHttpManager.getOkHttpClient(null).newCall(request).execute()) {
                    Flog.d(TAG, "agreement apply: " + response.body().string());
                } catch (Exception e) {
                    Flog.e(TAG, "agreement apply: " + e.getMessage());
                }
            }
        });
    }
}
