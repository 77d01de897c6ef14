/*
 * Drives AllInServer's login, order and pay checks against the local SDK server, collecting every
 * listener callback into one list in the order they arrive. Each test then waits on the main
 * looper and compares that list as text, so both the error codes and the order of callbacks are
 * checked.
 */
package com.kwai.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.kwai.common.internal.event.KwaiEventHandler;
import com.kwai.common.internal.event.event.KwaiMonitorEvent;
import com.kwai.common.internal.net.OkHttpManager;
import com.kwai.common.login.GameToken;
import com.kwai.common.pay.AllInPayListener;
import com.kwai.common.pay.model.PayModel;
import com.kwai.common.pay.model.PayResultModel;
import com.kwai.common.plugins.router.KwaiPayDispatcher;
import com.kwai.common.plugins.router.KwaiUserDispatcher;
import com.kwai.common.user.AllInUserListener;
import com.kwai.common.user.account.AccountModel;
import com.kwai.common.user.account.BindResult;
import com.kwgames.packagefactory.stub.LocalSdkServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class AllInServerTest {
    /**
     * Shared by the user, pay and monitor listeners, so a single list holds the order of all their
     * callbacks.
     */
    private final List<String> events = new ArrayList<>();
    private LocalSdkServer server;

    @Before
    public void setUp() throws Exception {
        SdkTestSupport.bind();
        server = LocalSdkServer.shared();
        // Login results from checkUserInfoAsync come back through this dispatcher's listener.
        KwaiUserDispatcher.getInstance().setListener(new UserListener());
    }

    private GameToken token() {
        GameToken token = new GameToken("10001", "t", "s", false, false, false, false);
        token.setResultCode(1);
        return token;
    }

    @Test
    public void withoutNetworkTheLoginFailsWith1000() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the login check returns null and reports error 1000 once the
        // looper runs.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertNull(AllInServer.getInstance().checkUserInfoAsync("google", token(), false));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[error 1000]", events.toString());
    }

    @Test
    public void aChannelOtherThanKsOrGoogleIsNotAnswered() {
        // A channel other than ks or google gets a null return and no callback at all, not even an
        // error.
        assertNull(AllInServer.getInstance().checkUserInfoAsync("wechat", token(), false));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[]", events.toString());
    }

    @Test
    public void anOrderTheServerHasNotSeenPaidFailsThePay() throws Exception {
        // Creates a real order on the local server first, so the order id passed to the pay is one
        // the server issued.
        Request request = new Request.Builder().url(server.getBaseUrl() + "/api/order")
                .post(new FormBody.Builder().add("app_id", "a").add("product_id", "p1").build()).build();
        String orderId;
        try (Response response = OkHttpManager.getOkHttpClient(null).newCall(request).execute()) {
            orderId = new JSONObject(response.body().string()).getString("order_id");
        }
        PayModel payModel = new PayModel();
        payModel.setOrderId(orderId);
        payModel.setProductId("p1");
        KwaiPayDispatcher.getInstance().pay(payModel, new PayListener());
        // the pay's own answer (no pay plugin, or the channel's unpaid store) comes first
        SdkTestSupport.await(() -> events.size() == 1);
        // Clears that first answer so that the assertion sees only the order check's callback.
        events.clear();
        // The code passed in, 3003, is the code the pay listener's error reports.
        AllInServer.getInstance().checkOrderInfo("google", 3003, "{}", payModel);
        SdkTestSupport.await(() -> events.size() == 1);
        assertEquals("[error 3003]", events.toString());
    }

    @Test
    public void aPayResultReachesTheGameAndThePayMonitor() throws Exception {
        // Registers the handler that receives the SDK's monitor events.
        new MonitorHandler().register();
        // A pay is started so that a pay listener is in place for checkPayInfo to answer.
        KwaiPayDispatcher.getInstance().pay(new PayModel(), new PayListener());
        SdkTestSupport.await(() -> events.size() == 1);
        events.clear();
        PayResultModel model = new PayResultModel();
        model.setProductID("p1");
        AllInServer.getInstance().checkPayInfo("o1", "{\"order\":\"o1\"}", model);
        SdkTestSupport.await(() -> events.size() == 2);
        // The monitor event comes before the game's finish callback, and finish carries the raw
        // JSON as its extension.
        assertEquals("[monitor pay_event o1, finish p1 {\"order\":\"o1\"}]", events.toString());
    }

    private class MonitorHandler extends KwaiEventHandler implements KwaiMonitorEvent {
        @Override
        public void monitorEvent(String event, JSONObject data) {
            // optString gives "" when the data has no order key, so a missing order would show in
            // the line.
            events.add("monitor " + event + " " + data.optString("order"));
        }
    }

    private class PayListener implements AllInPayListener {
        @Override
        public void finish(PayResultModel result) {
            events.add("finish " + result.getProductID() + " " + result.getExtension());
        }

        @Override
        public void onError(int code, String msg) {
            events.add("error " + code);
        }
    }

    /**
     * Only onSuccess and onError are recorded; the other user callbacks are left empty because
     * these tests never assert them.
     */
    private class UserListener implements AllInUserListener {
        @Override
        public void onSuccess(AccountModel account) {
            events.add("success");
        }

        @Override
        public void onBindResult(int code, BindResult result) {
        }

        @Override
        public void onUnBindResult(int code, BindResult result) {
        }

        @Override
        public void onLogout() {
        }

        @Override
        public void onLogoffAccount() {
        }

        @Override
        public void onSwitchAccount(AccountModel account) {
        }

        @Override
        public void onQueryResult(String result) {
        }

        @Override
        public void onError(int code, String msg) {
            events.add("error " + code);
        }

        @Override
        public void onCertificationCompletion(int code, String msg) {
        }
    }
}
