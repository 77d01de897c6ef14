/*
 * Drives KwaiHttp's annotation-built API calls against an in-process HttpServer on the loopback
 * address. setUp starts the server on a free port and points the SDK's online and pay hosts at it.
 * The handler records the request URI, Content-Type and body, and answers with whatever status and
 * reply the test set. Each test builds a call from Api, subscribes and waits for either callback.
 * It then checks what the server received, what the subscriber got, and that the callback ran on
 * the main looper.
 */
package com.kwai.common.internal.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.kwai.common.KwaiGameConstant;
import com.kwai.common.SdkTestSupport;
import com.kwai.common.internal.net.annotation.POST;
import com.kwai.common.internal.net.annotation.Param;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class KwaiHttpTest {
    /**
     * The calls parse into this type: result and name come from the reply JSON, and originJSON
     * must equal the unparsed reply text.
     */
    static class Reply {
        int result;
        String name;
        String originJSON;
    }

    interface Api {
        /**
         * JSON call: the two inPath params fill %1$s and %2$s in order, and user and level become
         * the JSON body. The first test asserts that the server sees this path under /game.
         */
        @POST(host = KwaiHttpHost.USER, path = "/login?platform=%1$s&app_id=%2$s", paramToJson = true)
        KwaiHttp.KwaiHttpDescriber<Reply> login(@Param(value = "platform", inPath = true) String platform,
                                                @Param(value = "app_id", inPath = true) String appId,
                                                @Param("user") String user, @Param("level") int level);

        /**
         * Form call to the PAY host: without paramToJson, the params go form-encoded in
         * declaration order, as the second test asserts.
         */
        @POST(host = KwaiHttpHost.PAY, path = "/api/order/query")
        KwaiHttp.KwaiHttpDescriber<Reply> query(@Param("order_id") String orderId, @Param("app_id") String appId);
    }

    private HttpServer server;
    /**
     * These fields are written on the server's handler thread and read on the test thread, hence
     * volatile.
     */
    private volatile String requestUri;
    private volatile String requestType;
    private volatile String requestBody;
    /**
     * The status and body the handler answers with; a test sets them before it makes its call.
     */
    private volatile int status = 200;
    private volatile String reply = "";
    private Reply response;
    private Exception failure;
    private boolean onMainThread;

    @Before
    public void setUp() throws IOException {
        SdkTestSupport.bind();
        // Port 0 lets the system pick a free port, which is read back below to build the host URL.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requestUri = exchange.getRequestURI().toString();
            requestType = exchange.getRequestHeaders().getFirst("Content-Type");
            requestBody = read(exchange.getRequestBody());
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        });
        server.start();
        // The test flags are cleared before HOST_ONLINE and hostPay are pointed at this server,
        // which is the host the assertions expect the calls to reach.
        KwaiGameConstant.isUserTest = false;
        KwaiGameConstant.isPayTest = false;
        KwaiGameConstant.HOST_ONLINE = "http://127.0.0.1:" + server.getAddress().getPort();
        KwaiGameConstant.hostPay = KwaiGameConstant.HOST_ONLINE;
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private KwaiHttp.KwaiHttpSubscriber<Reply> subscriber() {
        return new KwaiHttp.KwaiHttpSubscriber<Reply>() {
            @Override
            public void onResponse(Reply body) {
                // Both callbacks record the thread, so either outcome can be checked for running
                // on the main looper.
                onMainThread = Looper.myLooper() == Looper.getMainLooper();
                response = body;
            }

            @Override
            public void onFailure(Exception e) {
                onMainThread = Looper.myLooper() == Looper.getMainLooper();
                failure = e;
            }
        };
    }

    @Test
    public void jsonRequestIsBuiltFromTheAnnotationsAndTheReplyArrivesParsedOnTheMainThread() throws Exception {
        reply = "{\"result\":1,\"name\":\"ann\"}";
        KwaiHttp.ins().create(Api.class).login("mock", "app1", "ann", 3).subscribe(subscriber());
        SdkTestSupport.await(() -> response != null || failure != null);

        assertEquals("/game/login?platform=mock&app_id=app1", requestUri);
        assertTrue(requestType.startsWith("application/json"));
        assertEquals("{\"user\":\"ann\",\"level\":3}", requestBody);
        assertEquals(1, response.result);
        assertEquals("ann", response.name);
        assertEquals(reply, response.originJSON);
        assertTrue(onMainThread);
    }

    @Test
    public void formRequestWithAnHttpErrorFailsWithTheCauseKept() throws Exception {
        // A 500 status with a parseable JSON body: the call must still fail, and the failure must
        // carry an IOException as its cause.
        status = 500;
        reply = "{\"result\":1}";
        KwaiHttp.ins().create(Api.class).query("o1", "a1").subscribe(subscriber());
        SdkTestSupport.await(() -> response != null || failure != null);

        assertEquals("/api/order/query", requestUri);
        assertEquals("order_id=o1&app_id=a1", requestBody);
        assertTrue(failure.getCause() instanceof IOException);
        assertTrue(onMainThread);
    }

    private static String read(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        // With a 1024-byte buffer, read returns at least one byte or -1 at end of stream, so the
        // loop stops only at the end.
        while ((n = is.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
