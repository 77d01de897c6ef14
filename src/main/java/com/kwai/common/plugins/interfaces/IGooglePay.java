/*
 * Store pay plugin: pays from a PayModel, reports which methods it supports, gives extra data, and
 * queries product details into a callback typed by T.
 */
package com.kwai.common.plugins.interfaces;

import com.kwai.common.ICallback;
import com.kwai.common.pay.model.PayModel;
import com.kwai.common.plugins.IPlugin;

import java.util.List;
import java.util.Map;

/** The store pay plugin. */
public interface IGooglePay<T> extends IPlugin {
    Map<String, String> getExtraData();

    boolean isMethodSupport(String methodName);

    void pay(PayModel payModel);

    void queryProductDetails(List<String> productIds, boolean isSubscription, ICallback<T> callback);
}
