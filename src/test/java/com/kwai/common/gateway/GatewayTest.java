/*
 * Runs Gateway against a LocalSdkServer in three steps: fetch a game zone, fetch that zone's
 * server list with a page size of 10, then stop the server and ask for the list again. The
 * listener fields record which callback fired. The second request must fail with the
 * no-server-list code and still hand back the 25 servers from the first, successful call.
 */
package com.kwai.common.gateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.kwai.common.KwaiGameConstant;
import com.kwai.common.SdkTestSupport;
import com.kwai.common.gateway.bean.KwaiGatewayServerListInfo;
import com.kwai.common.gateway.listener.KwaiGatewayServerListListener;
import com.kwgames.packagefactory.stub.LocalSdkServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GatewayTest {
    /**
     * -1 means no zone id has arrived yet, and the first wait polls for any other value.
     */
    private long zoneId = -1;
    private KwaiGatewayServerListInfo success;
    private KwaiGatewayServerListInfo fallback;
    /**
     * Zero means onFail has not run, and the waits treat any nonzero code as a failure that has
     * arrived.
     */
    private int failCode;

    private KwaiGatewayServerListListener listener() {
        return new KwaiGatewayServerListListener() {
            @Override
            public void onSuccess(KwaiGatewayServerListInfo info) {
                success = info;
            }

            @Override
            public void onFail(int code, String msg, KwaiGatewayServerListInfo info) {
                failCode = code;
                fallback = info;
            }
        };
    }

    @Test
    public void serverListIsPulledPageByPageAndServedFromCacheWhenTheServerIsDown() throws Exception {
        SdkTestSupport.bind();
        KwaiGameConstant.isUserTest = false;
        LocalSdkServer server = new LocalSdkServer();
        server.pointSdkAt();

        Gateway.getInstance().getGameZone((code, id, name, info) -> zoneId = id);
        SdkTestSupport.await(() -> zoneId != -1);
        Gateway.getInstance().getServerList(zoneId, 10, listener());
        SdkTestSupport.await(() -> success != null || failCode != 0);

        // three pages of 10, 10 and 5 servers, merged into one list
        assertEquals(25, success.getData().getDatas().size());
        // The raw JSON kept in the reply is checked as well, so the stored text must hold the
        // merged 25 entries and not just the parsed object.
        assertEquals(25, new JSONObject(success.getOriginJSON()).getJSONObject("data").getJSONArray("datas").length());

        // With the server stopped, the second request can only fail. The wait relies on failCode
        // still being 0 after the first, successful run.
        server.stop();
        Gateway.getInstance().getServerList(zoneId, 10, listener());
        SdkTestSupport.await(() -> failCode != 0);

        assertEquals(Gateway.KwaiGameSDKErrorCodeGameNoServerListInfo, failCode);
        assertNotNull(fallback);
        assertEquals(25, fallback.getData().getDatas().size());
    }
}
