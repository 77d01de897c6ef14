/*
 * Sends pay and subscription commands after a visitor login and checks the onPayCallback events
 * the SDK sends back. A purchase ends in the "payResultModel error!" callback, and a product
 * answer comes only when the test has the server confirm a payment through
 * AllInServer.checkPayInfo. setUp logs in as a visitor and awaits that answer before each test;
 * tearDown stops the game.
 */
package com.kwai.opensdk.allin.gamebridge.bridges;

import static com.kwai.opensdk.allin.gamebridge.GameSide.about;
import static com.kwai.opensdk.allin.gamebridge.GameSide.await;
import static com.kwai.opensdk.allin.gamebridge.GameSide.received;
import static com.kwai.opensdk.allin.gamebridge.GameSide.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.kwai.common.AllInServer;
import com.kwai.common.plugins.router.KwaiPayDispatcher;
import com.kwai.common.pay.model.PayResultModel;
import com.kwai.opensdk.allin.gamebridge.GameSide;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Pay commands through the google channel's pay to the store stand-in, which has nothing to sell. */
@RunWith(RobolectricTestRunner.class)
public class PayBridgeTest {
    /**
     * A pay model with every field filled; its extension "x" is what the confirmed payment later
     * echoes back.
     */
    private static final String PAY_MODEL = "{\"productNum\":1,\"price\":99,\"productId\":\"gem_1\",\"productName\":\"Gems\","
            + "\"productDesc\":\"60 gems\",\"roleId\":\"r1\",\"roleLevel\":\"3\",\"roleName\":\"Hero\",\"serverId\":\"s1\","
            + "\"serverName\":\"server-1\",\"merchantName\":\"Warrior\",\"vip\":\"0\",\"payNotifyUrl\":\"\",\"appID\":\"warrior_android\","
            + "\"sign\":\"\",\"channel\":\"google\",\"userIp\":\"\",\"orderId\":\"\",\"extension\":\"x\",\"coinName\":\"USD\"}";

    @Before
    public void setUp() throws Exception {
        GameSide.startGame();
        send("Account", "login", 2, "{\"loginType\":\"VISITOR\"}");
        // The visitor login is confirmed on the guest screen and its answer awaited, so every test
        // pays as a logged-in user.
        GameSide.tap("tv_enter_game");
        await(about("Account", "login"));
        received();
    }

    @After
    public void tearDown() {
        GameSide.stopGame();
    }

    private static JSONObject payCallback() throws Exception {
        // Pay results reach the game as SDK requests, so the data is under request.data.
        return await(about("Pay", "onPayCallback")).getJSONObject("request").getJSONObject("data");
    }

    @Test
    public void payWithTheUnpaidStoreAnswersAnError() throws Exception {
        send("Pay", "pay", 0, "{\"payModel\":" + PAY_MODEL + "}");
        JSONObject data = payCallback();
        // The error callback carries msg but no productId.
        assertEquals("payResultModel error!", data.getString("msg"));
        assertFalse(data.has("productId"));
    }

    @Test
    public void aPaymentTheServerConfirmsAnswersTheProduct() throws Exception {
        send("Pay", "pay", 0, "{\"payModel\":" + PAY_MODEL + "}");
        // The store's error callback is taken first, so the next await sees only the callback
        // caused by the server confirming order_1.
        payCallback();
        PayResultModel paid = new PayResultModel();
        paid.setProductID("gem_1");
        paid.setProductName("Gems");
        AllInServer.getInstance().checkPayInfo("order_1", "x", paid);
        JSONObject data = payCallback();
        // The confirmed callback carries the product's id and name from the PayResultModel plus
        // the "x" extension.
        assertEquals("gem_1", data.getString("productId"));
        assertEquals("Gems", data.getString("productName"));
        assertEquals("x", data.getString("extension"));
    }

    @Test
    public void subscriptionGoesToTheStoreTooAndIsUnpaid() throws Exception {
        // getSupportProvider answers synchronously with a JSON array holding the single value 1.
        assertEquals("[1]", send("Pay", "getSupportProvider", 1, "{}"));
        // the game's first pay command (the pay dispatcher keeps no earlier test's listener)
        ReflectionHelpers.setField(KwaiPayDispatcher.getInstance(), "mListener", null);
        send("Pay", "renewalWithUI", 0, "{\"price\":499,\"productId\":\"vip_month\",\"productName\":\"VIP\",\"roleId\":\"r1\","
                + "\"roleName\":\"Hero\",\"serverId\":\"s1\",\"serverName\":\"server-1\",\"appID\":\"warrior_android\",\"sign\":\"\","
                + "\"channel\":\"google\",\"userIp\":\"\",\"extension\":\"\",\"firstPrice\":99,\"days\":30,\"gameId\":\"g\",\"type\":1}");
        // The subscription ends in the same error callback as a one-off purchase.
        assertEquals("payResultModel error!", payCallback().getString("msg"));
    }

    @Test
    public void payOrSubscriptionWithMissingFieldsAnswers3004() throws Exception {
        send("Pay", "pay", 0, "{\"payModel\":{\"productId\":\"gem_1\"}}");
        // An incomplete model answers code 3004; each callback is awaited before the next command,
        // so the two answers are not mixed up.
        assertEquals("3004", payCallback().getString("code"));
        send("Pay", "renewalWithUI", 0, "{\"productId\":\"vip_month\"}");
        assertEquals("3004", payCallback().getString("code"));
    }
}
