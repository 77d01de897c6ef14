/*
 * Runs in-app and subscription purchases through the Play Billing library and confirms each with a
 * server check before reporting success. A payment starts in querySkuDetails, which looks up the
 * product, records its type and name in productIDMap and opens the billing screen. Results arrive
 * in the listener built by initBilling, which sends each purchase to consumption (one-time) or
 * acknowledgement (subscription) and then to a server verification request. Each purchase that
 * passes consumption or acknowledgement is first written to a persisted retry list and removed
 * only after the server accepts it. handleFailOrder, triggered on network reconnect and on
 * foreground, replays both unfinished store purchases and that list. initBilling must run before
 * any purchase or query call, since all of them use the shared static billingClient.
 */
package com.kwai.google;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.kwai.common.ActivityLifeCycleManager;
import com.kwai.common.AllInServer;
import com.kwai.common.ICallback;
import com.kwai.common.TaskDespatchManager;
import com.kwai.common.internal.event.KwaiEventCenter;
import com.kwai.common.internal.event.event.KwaiMonitorEvent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kwai.common.internal.log.Flog;
import com.kwai.common.internal.net.KwaiHttp;
import com.kwai.common.pay.model.PayModel;
import com.kwai.common.pay.model.PayResultModel;
import com.kwai.common.plugins.router.KwaiUserDispatcher;
import com.kwai.common.utils.DataUtil;
import com.kwai.common.utils.ThreadUtil;
import com.kwai.google.bean.BillingBean;
import com.kwai.google.bean.FailVerifyProduct;
import com.kwai.google.bean.GoogleVerifyResponse;
import com.kwai.google.bean.ProductDetail;
import com.kwai.google.request.GoogleProductVerifyRequest;
import com.kwai.google.request.GoogleSubscriptionVerifyRequest;
import com.kwai.google.user.OverseaUserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Process-wide singleton (see getInstance) whose instance fields hold the connection flag, retry
 * throttle and per-product bookkeeping shared by all callbacks.
 */
public class BillingManager {

    private static final String TAG = "BillingManager";
    /**
     * Static and set by initBilling. Until then it is null: querySkuDetails and
     * querySkuDetailsAsync report an error instead of calling it, and queryPurchases returns
     * silently.
     */
    private static BillingClient billingClient;

    /**
     * Time of the last retry pass in handleFailOrder, in milliseconds since the epoch; it starts
     * at 0, so the first call is never throttled.
     */
    private long retryTimestamp;
    /**
     * True while a startConnection call is awaiting its setup or disconnect callback, so
     * connectBilling never overlaps two connection attempts.
     */
    private AtomicBoolean isConnecting = new AtomicBoolean(false);

    /**
     * Purchase tokens whose consume or acknowledge call failed. A later successful pass on the
     * same token removes it and passes contains=true onward, which makes interceptAllinCallback
     * suppress the payment callbacks for that retry.
     */
    private HashSet<String> unConsumeTokenSet = new HashSet<>();

    /**
     * Maps a product ID to the SKU type and product name recorded when querySkuDetails starts a
     * payment. It is read to route purchase updates and to fill the product name on success;
     * products not found here are treated as one-time (INAPP) purchases.
     */
    private HashMap<String, BillingBean> productIDMap = new HashMap<>();

    /**
     * Storage key for the JSON list of purchases that were consumed or acknowledged but not yet
     * confirmed by the server.
     */
    private final String FAIL_PRODUCT_SP = "allin_google_verify_fail_product";

    /**
     * Registers the retry hook once, when the holder class creates the instance. Both network
     * reconnection and returning to foreground call handleFailOrder, which applies its own
     * throttle and login checks.
     */
    private BillingManager() {
        TaskDespatchManager.registerTask(new TaskDespatchManager.Task() {
            @Override
            public void onNetworkConnectMaiProcess() {
                super.onNetworkConnectMaiProcess();
                Flog.d(TAG, "onNetworkConnectMaiProcess......");
                handleFailOrder();
            }

            @Override
            public void onForeground() {
                super.onForeground();
                Flog.d(TAG, "onForeground......");
                handleFailOrder();
            }
        });
    }

    /**
     * Replays unfinished purchases at most once per 10 seconds and only for a logged-in user;
     * synchronized so two triggers cannot both pass the timestamp check.
     */
    public synchronized void handleFailOrder() {
        // Example: a pass at 100000 ms sets retryTimestamp; a trigger at 105000 ms sees a gap of
        // 5000 < 10000 and returns, while one at 110000 ms proceeds.
        if (System.currentTimeMillis() - retryTimestamp < 10000) {
            Flog.d(TAG, "handleFailOrder retry time too short...");
            return;
        }
        if (!OverseaUserManager.getInstance().isLoginSuccess()) {
            Flog.d(TAG, "handleFailOrder please login first...");
            return;
        }
        // The timestamp is set only after both checks pass, so a call rejected for missing login
        // does not delay the next attempt.
        retryTimestamp = System.currentTimeMillis();
        // queryPurchases re-drives purchases the store still lists, and retryVerifyFailProduct
        // re-sends verification for ones already consumed or acknowledged. Both pass false for
        // callbacks, so replays never report to the payment callbacks.
        queryPurchases();
        retryVerifyFailProduct();
    }

    /**
     * Lazy holder idiom: INSTANCE is created, and its task registered, on the first call, and
     * class initialization guarantees a single instance.
     */
    public static BillingManager getInstance() {
        return BillingManagerHolder.INSTANCE;
    }

    private static class BillingManagerHolder {
        private static BillingManager INSTANCE = new BillingManager();
    }

    /**
     * 初始化
     */
    public void initBilling(Context context) {
        // Receives the outcome of every billing flow launched through this client. For OK results
        // each purchase is routed by the type stored in productIDMap; other codes map to payment
        // failures: 3003 for user cancel, 3017 for already owned, and 3002 for anything else.
        PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                Flog.d(TAG, "onPurchasesUpdated: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
                // An OK result with a null list falls through to the final else branch and is
                // reported as 3002.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                    for (Purchase purchase : purchases) {
                        String productID = purchase.getSku();
                        BillingBean billingBean = productIDMap.get(productID);
                        String skuType = BillingClient.SkuType.INAPP;
                        if (billingBean != null && !TextUtils.isEmpty(billingBean.getSkuType())) {
                            skuType = billingBean.getSkuType();
                        }
                        if (BillingClient.SkuType.INAPP.equals(skuType)) {
                            // Live purchases pass true so the verification result is reported to
                            // the payment callbacks.
                            handlePurchase(purchase, true);
                        } else {
                            handleSubScribePurchase(purchase, true);
                        }
                    }
                } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                    AllInServer.getInstance().onPayFail(3003, "purchasesUpdated cancel by user");
                } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                    AllInServer.getInstance().onPayFail(3017, "purchasesUpdated item already owned");
                } else {
                    AllInServer.getInstance().onPayFail(3002, "purchasesUpdated errorCode: " + billingResult.getResponseCode() + " errorMsg: " + billingResult.getDebugMessage());
                }
            }
        };
        // Pending purchases are enabled, so a purchase may arrive in the PENDING state.
        // handlePurchase then reports 3026 if consumption fails, and handleSubScribePurchase skips
        // it.
        billingClient = BillingClient.newBuilder(context).setListener(purchasesUpdatedListener).enablePendingPurchases().build();
        connectBilling();
    }

    /**
     * Starts one connection attempt. Any setup failure or later disconnect schedules another
     * through reConnectBilling, so the client keeps retrying until setup succeeds.
     */
    private void connectBilling() {
        if (isConnecting.get()) {
            Flog.d(TAG, "billing is connecting");
            return;
        }
        // Set before startConnection so a call made while the connection is pending returns early.
        isConnecting.set(true);
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Flog.d(TAG, "onBillingSetupFinished:" + billingResult.getResponseCode());
                // Cleared before reConnectBilling so the delayed connectBilling is not blocked by
                // the guard.
                isConnecting.set(false);
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    reConnectBilling();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Flog.d(TAG, "onBillingServiceDisconnected");
                isConnecting.set(false);
                reConnectBilling();
            }
        });
    }

    /**
     * Schedules connectBilling on the UI thread after 10 * 1000 = 10000 ms. Several calls may
     * queue several attempts, but the isConnecting guard drops any that start while one is in
     * progress.
     */
    private void reConnectBilling() {
        ThreadUtil.executeUIDelay(new Runnable() {
            @Override
            public void run() {
                connectBilling();
            }
        }, 10 * 1000);
    }

    /**
     * 给聚合层使用 通过productID请求谷歌信息
     */
    public void querySkuDetails(PayModel payModel) {
        // Entry point for a payment. It validates the order ID, product ID and client state,
        // reporting 3004 for missing input and 3002 for an absent or unready client, then queries
        // the one product and launches the billing screen.
        if (payModel == null) {
            AllInServer.getInstance().onPayFail(3004, "querySkuDetails payModel is null");
            return;
        }
        if (TextUtils.isEmpty(payModel.getOrderId())) {
            AllInServer.getInstance().onPayFail(3004, "querySkuDetails orderId is null");
            return;
        }

        if (TextUtils.isEmpty(payModel.getProductId())) {
            Flog.d(TAG, "product id is null");
            AllInServer.getInstance().onPayFail(3004, "querySkuDetails product  is empty");
            return;
        }

        if (billingClient == null) {
            Flog.d(TAG, "billingClient is null");
            AllInServer.getInstance().onPayFail(3002, "querySkuDetails billingClient is null");
            return;
        }

        // Besides failing this payment, an unready client triggers a reconnect so a later attempt
        // can succeed.
        if (!billingClient.isReady()) {
            Flog.d(TAG, "billingClient is not ready");
            reConnectBilling();
            AllInServer.getInstance().onPayFail(3002, "querySkuDetails billingClient is not ready");
            return;
        }
        List<String> skuListToQuery = new ArrayList<>();
        skuListToQuery.add(payModel.getProductId());
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        // 根据skuList筛选是订阅或者一次性消费
        String skuType = BillingClient.SkuType.INAPP;
        // Subscriptions query the SUBS type and everything else INAPP. The same type is stored
        // below and later decides whether the purchase is acknowledged or consumed.
        if (payModel.isSubscribe()) {
            skuType = BillingClient.SkuType.SUBS;
        }
        params.setSkusList(skuListToQuery).setType(skuType);
        // Recorded before the query, keyed by product ID, so onPurchasesUpdated can route the
        // purchase; a later payment for the same product overwrites the entry.
        productIDMap.put(payModel.getProductId(), new BillingBean(skuType, payModel.getProductName()));
        // 向谷歌下单 并弹出dialog
        billingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                        Flog.d(TAG, "onSkuDetailsResponse: errorCode: " + billingResult.getResponseCode() + " errorMsg: " + billingResult.getDebugMessage());
                        Flog.d(TAG, "onSkuDetailsResponse skuDetailsList size:" + (skuDetailsList == null ? 0 : skuDetailsList.size()));
                        // An empty or null list is reported as 3007 whatever the response code
                        // was.
                        if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
                            ThreadUtil.executeUI(new Runnable() {
                                @Override
                                public void run() {
                                    // Only the first entry is used, since exactly one product ID
                                    // was queried.
                                    SkuDetails skuDetails = skuDetailsList.get(0);
                                    // The game ID goes in the account ID field and the order ID in
                                    // the profile ID field, so both are carried on the resulting
                                    // purchase.
                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                            .setSkuDetails(skuDetails)
                                            .setObfuscatedAccountId(KwaiUserDispatcher.getInstance().getGameId())
                                            .setObfuscatedProfileId(payModel.getOrderId()).build();
                                    // 启动支付页面
                                    final Activity activity = ActivityLifeCycleManager.getInstance().getLastActivity();
                                    // The flow needs a live activity; without one the payment
                                    // fails with 1005.
                                    if (activity == null || activity.isFinishing()) {
                                        AllInServer.getInstance().onPayFail(1005, "activity error");
                                        return;
                                    }
                                    BillingResult result = billingClient.launchBillingFlow(activity, flowParams);
                                    int responseCode = result.getResponseCode();
                                    Flog.d(TAG, "launchBillingFlow: " + responseCode);
                                    // Only a failed launch is reported here; a successful launch
                                    // ends later in onPurchasesUpdated.
                                    if (responseCode != BillingClient.BillingResponseCode.OK) {
                                        AllInServer.getInstance().onPayFail(3002, "launchBillingFlow errorCode: " + result.getResponseCode() + " errorMsg: " + result.getDebugMessage());
                                    }
                                }
                            });
                        } else {
                            AllInServer.getInstance().onPayFail(3007, "querySkuDetailsAsync sku  is empty");
                        }
                    }
                });
    }

    /**
     * 给包外使用
     *
     * @param skuList  商品id列表
     * @param isSubscribe   类型
     * @param skuDetailsListener 结果
     */
    public void querySkuDetailsAsync(List<String> skuList, final boolean isSubscribe, String extra, final ICallback<List<com.kwai.common.pay.model.ProductDetail>> skuDetailsListener) {
        // Product lookup for external callers; unlike querySkuDetails it records nothing in
        // productIDMap and starts no payment. Checks before the query report -1 for client
        // problems and 3004 for an empty list, the listener may be null, and query results are
        // delivered on the UI thread.
        if (billingClient == null) {
            Flog.d(TAG, "billingClient is null");
            if (skuDetailsListener != null) {
                skuDetailsListener.onError(-1, "billingClient is null");
            }
            return;
        }

        if (!billingClient.isReady()) {
            Flog.d(TAG, "billingClient is not ready");
            reConnectBilling();
            if (skuDetailsListener != null) {
                skuDetailsListener.onError(-1, "billingClient is not ready");
            }
            return;
        }

        if (skuList == null || skuList.size() == 0) {
            Flog.d(TAG, "query product list is empty");
            if (skuDetailsListener != null) {
                skuDetailsListener.onError(3004, "query product list is null or empty");
            }
            return;
        }

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList);
        if (isSubscribe) {
            params.setType(BillingClient.SkuType.SUBS);
        } else {
            params.setType(BillingClient.SkuType.INAPP);
        }
        billingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     List<SkuDetails> skuDetailsList) {
                        int code = billingResult.getResponseCode();
                        Flog.d(TAG, "querySkuDetailsAsync code:" + code + " msg:" + billingResult.getDebugMessage());
                        if (code == BillingClient.BillingResponseCode.OK) {
                            // Entries for which ProductDetail.getInstance returns null are
                            // dropped, so the success list may be shorter than the query, or
                            // empty.
                            final List<com.kwai.common.pay.model.ProductDetail> productDetails = new ArrayList<>();
                            if (skuDetailsList != null) {
                                Flog.d(TAG, "querySkuDetailsAsync product size:" + skuDetailsList.size());
                                for (SkuDetails skuDetails : skuDetailsList) {
                                    ProductDetail productDetail = ProductDetail.getInstance(skuDetails);
                                    if (productDetail != null) {
                                        productDetails.add(productDetail);
                                    }
                                }
                            }
                            ThreadUtil.executeUI(new Runnable() {
                                @Override
                                public void run() {
                                    Flog.d(TAG, "querySkuDetailsAsync callback product size:" + productDetails.size());
                                    if (skuDetailsListener != null) {
                                        skuDetailsListener.onSuccess(productDetails);
                                    }
                                }
                            });
                        } else {
                            // Non-OK codes pass the billing response code and debug message
                            // straight to the listener.
                            ThreadUtil.executeUI(new Runnable() {
                                @Override
                                public void run() {
                                    Flog.d(TAG, "querySkuDetailsAsync error code:" + code + " errorMsg:" + billingResult.getDebugMessage());
                                    if (skuDetailsListener != null) {
                                        skuDetailsListener.onError(code, billingResult.getDebugMessage());
                                    }
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Scans purchases the store still reports as owned, one-time first and then subscriptions, and
     * runs them through the same consume and acknowledge paths with callbacks off. It does nothing
     * if the client is missing or not ready.
     */
    private void queryPurchases() {
        ThreadUtil.executeUI(new Runnable() {
            @Override
            public void run() {
                if (billingClient == null || !billingClient.isReady()) {
                    return;
                }
                Flog.d(TAG, "queryPurchases......");
                // A one-time purchase still listed here has not been consumed, so handlePurchase
                // tries again.
                Purchase.PurchasesResult purchaseResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
                // 获取所有已经支付成功的订单
                List<Purchase> purchasesList = purchaseResult.getPurchasesList();
                if (purchasesList != null) {
                    for (Purchase purchase : purchasesList) {
                        Flog.d(TAG, "queryPurchases: " + purchase.getSku());
                        handlePurchase(purchase, false);
                    }
                }

                Purchase.PurchasesResult subscribePurchaseResult = billingClient.queryPurchases(BillingClient.SkuType.SUBS);
                // 获取所有已经支付成功的订单
                List<Purchase> subscribePurchasesList = subscribePurchaseResult.getPurchasesList();
                if (subscribePurchasesList != null) {
                    for (Purchase purchase : subscribePurchasesList) {
                        Flog.d(TAG, "queryPurchases: subscribePurchasesList: " + purchase.getSku());
                        handleSubScribePurchase(purchase, false);
                    }
                }
            }
        });
    }

    /**
     * Re-sends server verification for each unexpired stored entry according to its recorded type.
     * Purchase is null and callbacks are off, so a success only removes the entry; entries of any
     * other type are ignored.
     */
    private void retryVerifyFailProduct() {
        List<FailVerifyProduct> failProductList = getFailVerifyProduct();
        if (failProductList != null) {
            for (FailVerifyProduct failVerifyProduct : failProductList) {
                if (BillingClient.SkuType.INAPP.equals(failVerifyProduct.getSkuType())) {
                    verifyProduct(failVerifyProduct.getPurchaseToken(), failVerifyProduct.getProductID(), false, null, false);
                } else if (BillingClient.SkuType.SUBS.equals(failVerifyProduct.getSkuType())) {
                    verifySubscribe(failVerifyProduct.getPurchaseToken(), failVerifyProduct.getProductID(), false, null, false);
                }
            }
        }
    }

    /***
     * 内购消耗
     */
    private synchronized void handlePurchase(Purchase purchase, final boolean handleAllinCallback) {
        // Consumes a one-time purchase and, on success, verifies it with the server. The method is
        // synchronized, but the consume result arrives later in the listener.
        String purchaseToken = purchase.getPurchaseToken();
        // 消耗
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchaseToken)
                        .build();
        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                Flog.d(TAG, "onConsumeResponse: " + billingResult.getResponseCode()
                        + " " + billingResult.getDebugMessage() + " handleAllinCallback: " + handleAllinCallback);
                Flog.d(TAG, "handlePurchase PurchaseState:" + purchase.getPurchaseState());
                // contains is true when an earlier consume of this token failed, which marks this
                // call as a retry.
                boolean contains = unConsumeTokenSet.contains(purchaseToken);
                Flog.d(TAG, "onConsumeResponse: contains: " + contains);
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (contains) {
                        unConsumeTokenSet.remove(purchaseToken);
                    }
                    // The entry is saved before the verify request, so a crash or network failure
                    // after consumption leaves it in the retry list; verifyProduct removes it on
                    // server success.
                    saveFailVerifyProduct(purchase.getSku(), purchaseToken, BillingClient.SkuType.INAPP);
                    verifyProduct(purchaseToken, purchase.getSku(), contains, purchase, handleAllinCallback);
                } else {
                    // Failures are reported only for live purchases not already in the failed set;
                    // replays and repeats stay silent.
                    if (interceptAllinCallback(handleAllinCallback, contains)) return;
                    // PENDING purchases report 3026 and other failures report 3002.
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                        AllInServer.getInstance().onPayFail(3026, "onConsumeResponse errorCode: "
                                + billingResult.getResponseCode() + " errorMsg: " + billingResult.getDebugMessage());
                    } else {
                        AllInServer.getInstance().onPayFail(3002, "onConsumeResponse errorCode: "
                                + billingResult.getResponseCode() + " errorMsg: " + billingResult.getDebugMessage());
                    }
                    // Remembered so that a later successful consume of the same token suppresses
                    // callbacks and clears it.
                    unConsumeTokenSet.add(purchaseToken);
                }
            }
        };
        // The consume result arrives in the listener above, so nothing after this call can rely on
        // its outcome.
        billingClient.consumeAsync(consumeParams, listener);
    }

    /**
     * Sends the app ID, product ID and token to the server verify endpoint. On success the stored
     * retry entry is removed whether or not callbacks are reported; callback reporting then
     * depends on handleAllinCallback and contains.
     */
    private void verifyProduct(final String purchaseToken, final String productId,
                               final boolean contains, final Purchase purchase, final boolean handleAllinCallback) {
        KwaiHttp.ins().create(GoogleProductVerifyRequest.class)
                .productVerify(DataUtil.getAppId(), productId, purchaseToken)
                .subscribe(new KwaiHttp.KwaiHttpSubscriber<GoogleVerifyResponse>() {
                    @Override
                    public void onResponse(GoogleVerifyResponse response) {
                        // A null response is replaced by a default object so the calls below need
                        // no null checks.
                        if (response == null) {
                            response = new GoogleVerifyResponse();
                        }
                        if (response.isSuccess()) {
                            removeFailVerifyProduct(productId, purchaseToken, BillingClient.SkuType.INAPP);
                        }
                        Flog.d(TAG, "productVerify: errorCode: " + response.getCode() + " errorMsg: " + response.getMessage() + " handleAllinCallback: " + handleAllinCallback);
                        if (interceptAllinCallback(handleAllinCallback, contains)) return;
                        // purchase is null on retries from retryVerifyFailProduct, but those calls
                        // also pass false for callbacks and have already returned above.
                        if (response.isSuccess() && purchase != null) {
                            Flog.d(TAG, "productVerify success");
                            PayResultModel payModel = new PayResultModel();
                            // 填入商品名称
                            BillingBean billingBean = productIDMap.get(purchase.getSku());
                            // The product name comes only from productIDMap, so it is filled only
                            // for products paid through querySkuDetails in this process.
                            if (billingBean != null && !TextUtils.isEmpty(billingBean.getProductName())) {
                                payModel.setProductName(billingBean.getProductName());
                            }
                            payModel.setProductID(purchase.getSku());
                            payModel.setExtension(purchase.getOriginalJson());
                            // 谷歌服务器返回支付成功  客户端进行data赋值
                            AllInServer.getInstance().checkPayInfo("google", purchase.getOriginalJson(), payModel);
                            // 谷歌支付成功 data上报 只有真实订单才会上报
                            reportPurchaseEvent(purchase, false);
                        } else {
                            AllInServer.getInstance().onPayFail(3002, "productVerify errorCode: " + response.getCode() + " errorMsg: " + response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        Flog.d(TAG, "productVerify: onFailure: " + e.getMessage());
                        // A network failure leaves the stored entry in place for the next
                        // handleFailOrder pass.
                        if (interceptAllinCallback(handleAllinCallback, contains)) return;
                        AllInServer.getInstance().onPayFail(3002, "productVerify errorMsg: " + e.getMessage());
                    }
                });
    }

    /***
     * 处理订阅的发货逻辑
     */
    private synchronized void handleSubScribePurchase(final Purchase purchase, final boolean handleAllinCallback) {
        // Acknowledges a subscription and then verifies it with the server, mirroring
        // handlePurchase with the SUBS type.
        final String purchaseToken = purchase.getPurchaseToken();
        AcknowledgePurchaseParams params =
                AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchaseToken)
                        .build();
        AcknowledgePurchaseResponseListener listener = new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                Flog.d(TAG, "onAcknowledgePurchaseResponse: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage() + " handleAllinCallback: " + handleAllinCallback);
                Flog.d(TAG, "handleSubScribePurchase PurchaseState:" + purchase.getPurchaseState());
                boolean contains = unConsumeTokenSet.contains(purchaseToken);
                Flog.d(TAG, "onAcknowledgePurchaseResponse: contains: " + contains);
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (contains) {
                        unConsumeTokenSet.remove(purchaseToken);
                    }
                    // Saved before verification, as in handlePurchase, so a lost server reply is
                    // retried later.
                    saveFailVerifyProduct(purchase.getSku(), purchaseToken, BillingClient.SkuType.SUBS);
                    verifySubscribe(purchaseToken, purchase.getSku(), contains, purchase, handleAllinCallback);
                } else {
                    if (interceptAllinCallback(handleAllinCallback, contains)) return;
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                        AllInServer.getInstance().onPayFail(3026, "onConsumeResponse errorCode: " + billingResult.getResponseCode() + " errorMsg: " + billingResult.getDebugMessage());
                    } else {
                        AllInServer.getInstance().onPayFail(3002, "onConsumeResponse errorCode: " + billingResult.getResponseCode() + " errorMsg: " + billingResult.getDebugMessage());
                    }
                    unConsumeTokenSet.add(purchaseToken);
                }
            }
        };
        Flog.d(TAG, "handleSubScribePurchase:  " + purchase.getOriginalJson());
        // Only PURCHASED, unacknowledged subscriptions reach acknowledgePurchase; pending or
        // already acknowledged ones get no call, no verification and no callback.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged()) {
                billingClient.acknowledgePurchase(params, listener);
            }
        }
    }

    /**
     * Same flow as verifyProduct but against the subscription endpoint; no product name is filled
     * and the event is reported as a subscription.
     */
    private void verifySubscribe(String purchaseToken, final String productId,
                                 final boolean contains, final Purchase purchase, final boolean handleAllinCallback) {
        KwaiHttp.ins().create(GoogleSubscriptionVerifyRequest.class)
                .subscribeVerify(DataUtil.getAppId(), productId, purchaseToken)
                .subscribe(new KwaiHttp.KwaiHttpSubscriber<GoogleVerifyResponse>() {
                    @Override
                    public void onResponse(GoogleVerifyResponse response) {
                        if (response == null) {
                            response = new GoogleVerifyResponse();
                        }
                        if (response.isSuccess()) {
                            removeFailVerifyProduct(productId, purchaseToken, BillingClient.SkuType.SUBS);
                        }
                        Flog.d(TAG, "productVerify: errorCode: " + response.getCode() + " errorMsg: " + response.getMessage() + " handleAllinCallback: " + handleAllinCallback);
                        // As in verifyProduct, the retry entry is cleared above before this check,
                        // so suppressed callbacks do not keep an accepted purchase in the list.
                        if (interceptAllinCallback(handleAllinCallback, contains)) return;
                        if (response.isSuccess() && purchase != null) {
                            Flog.d(TAG, "productVerify success");
                            PayResultModel payModel = new PayResultModel();
                            payModel.setProductID(purchase.getSku());
                            payModel.setExtension(purchase.getOriginalJson());
                            // 谷歌服务器返回支付成功  客户端进行data赋值
                            AllInServer.getInstance().checkPayInfo("google", purchase.getOriginalJson(), payModel);
                            // 谷歌支付成功 data上报 只有真实订单才上报
                            reportPurchaseEvent(purchase, true);
                        } else {
                            AllInServer.getInstance().onPayFail(3002, "subscribeVerify errorCode: " + response.getCode() + " errorMsg: " + response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        Flog.d(TAG, "productVerify: onFailure: " + e.getMessage());
                        if (interceptAllinCallback(handleAllinCallback, contains)) return;
                        AllInServer.getInstance().onPayFail(3002, "subscribeVerify errorMsg: " + e.getMessage());
                    }
                });
    }

    /**
     * Adds an entry with the current time to the stored list and writes the whole list back as
     * JSON. A stored entry with the same product ID blocks a new one regardless of token. Since
     * the list comes from getFailVerifyProduct, expired entries are dropped from storage on each
     * write. Exceptions are printed and swallowed.
     */
    private void saveFailVerifyProduct(String productId, String purchaseToken, String type) {
        try {
            Flog.d(TAG, "saveFailVerifyProduct: " + productId);
            List<FailVerifyProduct> list = getFailVerifyProduct();
            for (FailVerifyProduct product : list) {
                if (productId.equals(product.getProductID())) {
                    Flog.d(TAG, "fail product is exits......");
                    return;
                }
            }
            FailVerifyProduct product = new FailVerifyProduct(productId, purchaseToken, type);
            // The timestamp is saved with the entry and is presumably what isExpired checks when
            // the list is read back.
            product.setTimestamp(System.currentTimeMillis());
            list.add(product);
            String data = new Gson().toJson(list, new TypeToken<List<FailVerifyProduct>>() {
            }.getType());
            DataUtil.saveSPValue(FAIL_PRODUCT_SP, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the first entry matching both product ID and token, then rewrites the list. The list
     * is rewritten even with no match, which also drops expired entries.
     */
    private void removeFailVerifyProduct(String productId, String purchaseToken, String skuType) {
        try {
            Flog.d(TAG, "removeFailVerifyProduct: " + productId);
            List<FailVerifyProduct> list = getFailVerifyProduct();
            if (list != null) {
                for (FailVerifyProduct product : list) {
                    // 商品id 相等 并且 purchaseToken 相同
                    if (product.getProductID().equals(productId) && product.getPurchaseToken().equals(purchaseToken)) {
                        // The break right after removal keeps the for-each loop from continuing
                        // over the modified list.
                        list.remove(product);
                        break;
                    }
                }
            }
            String data = new Gson().toJson(list, new TypeToken<List<FailVerifyProduct>>() {
            }.getType());
            DataUtil.saveSPValue(FAIL_PRODUCT_SP, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads and parses the stored list, keeping only entries whose isExpired() is false. It always
     * returns a non-null list, which is empty when nothing is stored, parsing fails or every entry
     * has expired.
     */
    private List<FailVerifyProduct> getFailVerifyProduct() {
        List<FailVerifyProduct> list = new ArrayList<>();
        List<FailVerifyProduct> temp = null;
        try {
            String data = DataUtil.getSPValue(FAIL_PRODUCT_SP);
            Flog.d(TAG, "getFailVerifyProduct: " + data);
            if (!TextUtils.isEmpty(data)) {
                temp = new Gson().fromJson(data, new TypeToken<List<FailVerifyProduct>>() {
                }.getType());
                if (temp != null) {
                    for (FailVerifyProduct product : temp) {
                        if (!product.isExpired()) {
                            list.add(product);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Builds a purchase event with the public key, signature, original JSON, type and product ID,
     * then looks the product up again to add currency and price before posting it as
     * google_purchase_event. Nothing is posted if the lookup returns no product.
     */
    private void reportPurchaseEvent(Purchase purchase, boolean isSubscribe) {
        try {
            Flog.d(TAG, "reportPurchaseEvent start");
            final JSONObject purchaseJSON = new JSONObject();
            purchaseJSON.put("publicKey", DataUtil.getGooglePublicKey());
            purchaseJSON.put("signature", purchase.getSignature());
            purchaseJSON.put("originalJSON", purchase.getOriginalJson());
            purchaseJSON.put("isSubscribe", isSubscribe);
            purchaseJSON.put("productId", purchase.getSku());
            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            String skuType = isSubscribe ? BillingClient.SkuType.SUBS : BillingClient.SkuType.INAPP;
            List<String> skuListToQuery = new ArrayList<>();
            skuListToQuery.add(purchase.getSku());
            params.setSkusList(skuListToQuery).setType(skuType);
            // The lookup uses the shared billingClient without a ready check; any exception thrown
            // here is caught below and only logged.
            billingClient.querySkuDetailsAsync(params.build(),
                    new SkuDetailsResponseListener() {
                        @Override
                        public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                            if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
                                SkuDetails skuDetails = skuDetailsList.get(0);
                                try {
                                    // Amounts are in micros: 990000 becomes 990000 / 1000000f =
                                    // 0.99.
                                    float price = skuDetails.getOriginalPriceAmountMicros() / 1000000f;
                                    purchaseJSON.put("currency", skuDetails.getPriceCurrencyCode());
                                    purchaseJSON.put("price", price);
                                    KwaiEventCenter.getInstance().post(KwaiMonitorEvent.class).monitorEvent("google_purchase_event", purchaseJSON);
                                } catch (Throwable t) {
                                    t.printStackTrace();
                                }
                            }
                        }
                    });

        } catch (Throwable t) {
            t.printStackTrace();
            Flog.d(TAG, "reportPurchaseEvent: " + t.getMessage());
        }
    }

    /**
     * 根据异常拦截对应的callback回调
     */
    private boolean interceptAllinCallback(boolean handleAllinCallback, boolean contains) {
        // Returns false, allowing callbacks, only for a live purchase (handleAllinCallback true)
        // whose token was not in unConsumeTokenSet; it returns true in the other three
        // combinations.
        if (handleAllinCallback && !contains) {
            return false;
        }
        return true;
    }

}
