/*
 * Robolectric tests of two Google billing paths, each run after the SDK is started through
 * GoogleTestSupport. One test pays through KwaiPayDispatcher and waits for the pay listener's
 * error code. The other stores a purchase whose server verify failed and serves the verify
 * endpoint from a loopback HttpServer. It then reports a login success and waits until the stored
 * list is empty, then checks what the server was sent. setUp clears BillingManager's
 * retryTimestamp so the retry started by login is not skipped.
 */
package com.kwai.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.kwai.common.SdkTestSupport;
import com.kwai.common.KwaiGameConstant;
import com.kwai.common.login.GameToken;
import com.kwai.common.pay.AllInPayListener;
import com.kwai.common.pay.model.PayModel;
import com.kwai.common.pay.model.PayResultModel;
import com.kwai.common.plugins.router.KwaiPayDispatcher;
import com.kwai.common.utils.DataUtil;
import com.kwai.google.user.login.LoginListenerManager;
import com.kwgames.packagefactory.stub.LocalSdkServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {
    /**
     * DataUtil key under which purchases that failed server verify are kept as a JSON array; the
     * second test writes one entry and waits until it reads "[]".
     */
    private static final String FAIL_PRODUCT_SP = "allin_google_verify_fail_product";
    /**
     * Set from the pay listener's onError; 0 means no answer yet, which is what await polls on.
     */
    private int payError;
    private HttpServer payServer;
    /**
     * Body of the last verify request, written on the HttpServer's handler thread and read on the
     * test thread, hence volatile.
     */
    private volatile String verifyRequest;

    @Before
    public void setUp() throws Exception {
        GoogleTestSupport.start();
        // the recovery runs at most once per 10 s; an earlier test's login may have run it
        ReflectionHelpers.setField(BillingManager.getInstance(), "retryTimestamp", 0L);
    }

    @After
    public void tearDown() throws Exception {
        if (payServer != null) {
            // A delay of 0 stops the server at once without waiting for open exchanges.
            payServer.stop(0);
        }
        LocalSdkServer.shared();
    }

    @Test
    public void payWithTheUnpaidStoreFailsAsAnUnknownProduct() throws Exception {
        PayModel payModel = new PayModel();
        payModel.setOrderId("order_1");
        payModel.setProductId("gems_100");
        KwaiPayDispatcher.getInstance().pay(payModel, new AllInPayListener() {
            @Override
            public void finish(PayResultModel result) {
            }

            @Override
            public void onError(int code, String msg) {
                payError = code;
            }
        });
        // The pay result can come back on another thread, so the test polls until onError has set
        // a nonzero code.
        SdkTestSupport.await(() -> payError != 0);
        // The test expects code 3007 for a product the store does not know.
        assertEquals(3007, payError);
    }

    @Test
    public void anOrderTheServerDidNotVerifyIsVerifiedAgainAfterLoginAndDropped() throws Exception {
        // a pay server that accepts the purchase token (test only: the local SDK server refuses every store token)
        payServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        payServer.createContext("/api/google/product/verify", exchange -> {
            // The body is kept so the test can check which product and token the SDK sent.
            verifyRequest = read(exchange.getRequestBody());
            byte[] reply = "{\"code\":1,\"message\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            // The length given to sendResponseHeaders must equal the number of bytes written after
            // it.
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(reply);
            }
        });
        payServer.start();
        KwaiGameConstant.hostPay = "http://127.0.0.1:" + payServer.getAddress().getPort();
        // One stored purchase with a current timestamp, in the JSON array form the recovery reads
        // back.
        DataUtil.saveSPValue(FAIL_PRODUCT_SP, "[{\"skuType\":\"inapp\",\"purchaseToken\":\"token_1\",\"productID\":\"gems_100\",\"timestamp\":"
                + System.currentTimeMillis() + "}]");

        // Reporting a login success is what starts the re-verify of the stored purchases.
        LoginListenerManager.getInstance().onLoginSuccess(new GameToken("10001", "game_token", "sign", true, false, false, false));
        // The entry leaves the stored list once the stub answers with code 1, so "[]" marks the
        // end of the retry.
        SdkTestSupport.await(() -> "[]".equals(DataUtil.getSPValue(FAIL_PRODUCT_SP)));

        assertTrue(verifyRequest, verifyRequest.contains("product_id=gems_100"));
        assertTrue(verifyRequest, verifyRequest.contains("purchase_token=token_1"));
    }

    /**
     * Reads the stream to its end into memory; the loop ends when read returns -1 or 0.
     */
    private static String read(InputStream is) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        for (int n; (n = is.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }
}
