/*
 * Checks the purchase bridge end to end through StartRunner commands, reading each reply as a list
 * of strings prefixed ~CWarriorPaySDK. Setup clears the shared forgeOrder flag, then starts the
 * game and initialises the login bridge before the purchase bridge. With the plain billing client
 * nothing is sold and payment fails. With PaidBillingClient as its shadow, a purchase either
 * succeeds and leaves no unconsumed order, or, with forgeOrder set, fails and stays listed. The
 * last test creates and verifies an order directly through WarriorGameServerPurchase and then
 * lists and costs it through the bridge.
 */
package com.sdk.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.kwai.common.SdkTestSupport;
import com.kwgames.packagefactory.StartRunner;
import com.talviria.WarriorTestSupport;
import com.talviria.gameServer.purchase.WarriorGameServerPurchase;
import com.talviria.gameServer.purchase.WarriorGameServerPurchaseCreateOrderCallback;
import com.talviria.gameServer.purchase.WarriorGameServerPurchaseVerifyOrderCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class PurchaseBridgeTest {

    private StartRunner game;

    @Before
    public void startAndLogIn() throws Exception {
        // The flag is static and would otherwise carry over from the forged-order test.
        PaidBillingClient.forgeOrder = false;
        game = StartRunner.start();
        game.run("com.sdk.login.LoginBridge.InitSDK @activity");
        // Both bridges are initialised here, but Login 0 is run inside each test, so a test can
        // first check behaviour before login.
        game.run("com.sdk.purchase.PurchaseBridge.InitSDK @activity");
    }

    @After
    public void stop() {
        game.stop();
    }

    @Test
    public void unpaidStoreHasNoProductsAndPaymentFails() throws Exception {
        // Paying before any login fails with an empty detail.
        assertEquals("[~CWarriorPaySDK PayFail ]", game.run("com.sdk.purchase.PurchaseBridge.Pay gem_1,0.99").toString());
        game.run("com.sdk.login.LoginBridge.Login 0");
        // The plain client answers OK with an empty product list, which the bridge reports as
        // ReceiveFail.
        assertEquals("[~CWarriorPaySDK ReceiveFail ]", game.run("com.sdk.purchase.PurchaseBridge.PullPurchaseProducts gem_1,gem_2").toString());
        assertEquals("[~CWarriorPaySDK PayFail ]", game.run("com.sdk.purchase.PurchaseBridge.Pay gem_1,0.99").toString());
        // An empty JSON array means there are no unconsumed orders.
        assertEquals("[~CWarriorPaySDK RepairPayOrderSuccess []]", game.run("com.sdk.purchase.PurchaseBridge.GetUnconsumeOrderList").toString());
    }

    /**
     * The billing package must be instrumented, or Robolectric cannot apply the shadow to the
     * client's methods.
     */
    @Test
    @Config(shadows = PaidBillingClient.class, instrumentedPackages = "com.android.billingclient.api")
    public void paidPurchaseIsVerifiedAndCosted() throws Exception {
        game.run("com.sdk.login.LoginBridge.Login 0");
        List<String> products = game.run("com.sdk.purchase.PurchaseBridge.PullPurchaseProducts gem_1,gem_2");
        // All prices come back together in a single message.
        assertEquals(1, products.size());
        // The JSON after the prefix maps product id to formatted price; the TreeMap sorts the keys
        // so the comparison does not depend on JSON key order.
        assertEquals("{gem_1=$0.99, gem_2=$0.99}", new TreeMap<>(JSON.parseObject(products.get(0).substring("~CWarriorPaySDK ReceiveProductList ".length()))).toString());
        assertEquals("[~CWarriorPaySDK PaySuccess gem_1]", game.run("com.sdk.purchase.PurchaseBridge.Pay gem_1,0.99").toString());
        // After a successful payment, no order is left waiting to be consumed.
        assertEquals("[~CWarriorPaySDK RepairPayOrderSuccess []]", game.run("com.sdk.purchase.PurchaseBridge.GetUnconsumeOrderList").toString());
        // the purchase's BI event carries the advertising id that Play services' stand-in keeps
        SdkTestSupport.await(() -> !ShadowLog.getLogsForTag("WarriorBI").isEmpty());
        assertEquals(RuntimeEnvironment.getApplication().getSharedPreferences("advertising_id_stand_in", 0).getString("id", null),
                JSON.parseObject(ShadowLog.getLogsForTag("WarriorBI").get(0).msg).getJSONObject("data").getString("deviceId"));
    }

    @Test
    @Config(shadows = PaidBillingClient.class, instrumentedPackages = "com.android.billingclient.api")
    public void failedVerifyKeepsTheOrderAndItCannotBeCosted() throws Exception {
        // Purchases now carry the profile id "forged", so they no longer name the order the bridge
        // created.
        PaidBillingClient.forgeOrder = true;
        game.run("com.sdk.login.LoginBridge.Login 0");
        assertEquals("[~CWarriorPaySDK PayFail ]", game.run("com.sdk.purchase.PurchaseBridge.Pay gem_1,0.99").toString());
        String list = game.run("com.sdk.purchase.PurchaseBridge.GetUnconsumeOrderList").get(0);
        // The kept order shows its product and a serial id starting with S; CostOrder takes that
        // serial id.
        assertTrue(list, list.matches("~CWarriorPaySDK RepairPayOrderSuccess \\[\\{\"productId\":\"gem_1\",\"serialId\":\"S[^\"]+\"}]"));
        // Extracts the serial id; for example, "serialId":"S9" gives S9.
        String serialId = list.replaceAll(".*\"serialId\":\"([^\"]+)\".*", "$1");
        // An order that failed verification cannot be consumed, and neither can a serial id that
        // does not exist.
        assertEquals("[~CWarriorPaySDK ConsumePayOrderFail ]", game.run("com.sdk.purchase.PurchaseBridge.CostOrder " + serialId).toString());
        assertEquals("[~CWarriorPaySDK ConsumePayOrderFail ]", game.run("com.sdk.purchase.PurchaseBridge.CostOrder unknown").toString());
    }

    @Test
    public void verifiedOrderLeftByAnEarlierSessionIsListedAndCosted() throws Exception {
        game.run("com.sdk.login.LoginBridge.Login 0");
        // A one-element array lets the anonymous callback hand the new id back to the test.
        final String[] serialId = new String[1];
        Map<String, Object> order = new HashMap<>();
        order.put("productId", "gem_2");
        order.put("amount", 1.99);
        order.put("type", "1");
        WarriorGameServerPurchase.getInstance().createOrder(order, new WarriorGameServerPurchaseCreateOrderCallback() {
            @Override
            public void onSuccess(String id) {
                serialId[0] = id;
            }

            @Override
            public void onFailed(String errorCode) {
            }
        });
        // createOrder completes asynchronously, and waitIdle returns only after the queued work
        // has run, so serialId[0] is set by the time it returns.
        WarriorTestSupport.waitIdle();
        Map<String, Object> verify = new HashMap<>();
        verify.put("serialId", serialId[0]);
        verify.put("dataJson", "{\"productId\":\"gem_2\",\"obfuscatedProfileId\":\"" + serialId[0] + "\"}");
        verify.put("sign", "signature");
        WarriorGameServerPurchase.getInstance().verifyOrder(verify, new WarriorGameServerPurchaseVerifyOrderCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailed(String errorCode) {
            }
        });
        WarriorTestSupport.waitIdle();

        // The verified order is listed even though the bridge never saw its purchase.
        assertEquals("[~CWarriorPaySDK RepairPayOrderSuccess [{\"productId\":\"gem_2\",\"serialId\":\"" + serialId[0] + "\"}]]",
                game.run("com.sdk.purchase.PurchaseBridge.GetUnconsumeOrderList").toString());
        // Costing it succeeds, and the next listing shows it is gone.
        assertEquals("[~CWarriorPaySDK ConsumePayOrderSuccess ]", game.run("com.sdk.purchase.PurchaseBridge.CostOrder " + serialId[0]).toString());
        assertEquals("[~CWarriorPaySDK RepairPayOrderSuccess []]", game.run("com.sdk.purchase.PurchaseBridge.GetUnconsumeOrderList").toString());
    }
}
