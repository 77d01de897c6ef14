/*
 * Covers Launcher commands: init answers launch data naming the google channel and the app,
 * starting the game stores the Play Services advertising id, setConfig values are read back by
 * getConfig, and log writes the game's message at its level. Tests that need a running game start
 * it themselves; tearDown clears the static isUserTest flag and stops the game after each test.
 */
package com.kwai.opensdk.allin.gamebridge.bridges;

import static com.kwai.opensdk.allin.gamebridge.GameSide.about;
import static com.kwai.opensdk.allin.gamebridge.GameSide.await;
import static com.kwai.opensdk.allin.gamebridge.GameSide.received;
import static com.kwai.opensdk.allin.gamebridge.GameSide.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.kwai.common.KwaiGameConstant;
import com.kwai.common.KwaiGameSDK;
import com.kwai.common.SdkTestSupport;
import com.kwai.common.utils.DataUtil;
import com.kwai.opensdk.allin.gamebridge.GameSide;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LauncherBridgeTest {

    @After
    public void tearDown() {
        // isUserTest is static, so it is reset here to keep one test's value out of the next.
        KwaiGameConstant.isUserTest = false;
        GameSide.stopGame();
    }

    @Test
    public void initStartsTheSdkAndAnswersTheLaunchData() throws Exception {
        GameSide.startGame();
        // The launch data sits in the init answer's response.data.launchData.
        JSONObject launchData = await(about("Launcher", "init")).getJSONObject("response").getJSONObject("data")
                .getJSONObject("launchData");
        assertEquals("google", launchData.getString("channel"));
        assertEquals("warrior_android", launchData.getString("appId"));
        assertTrue(KwaiGameSDK.getApplicationContext() != null);
    }

    @Test
    public void startStoresTheAdvertisingIdOfPlayServicesAsTheGaid() throws Exception {
        GameSide.startGame();
        // The id is stored asynchronously, so the test waits until getGaId is non-empty before
        // comparing it with the id kept in the shared preferences it reads.
        SdkTestSupport.await(() -> !DataUtil.getGaId().isEmpty());
        assertEquals(RuntimeEnvironment.getApplication().getSharedPreferences("advertising_id_stand_in", 0).getString("id", null),
                DataUtil.getGaId());
    }

    @Test
    public void setConfigIsReadBackByGetConfig() throws Exception {
        send("Launcher", "setConfig", 0, "{\"env\":\"staging\",\"scopes\":[\"user_info\",\"friends\"]}");
        received();
        // getConfig answers synchronously; scopes comes back as a JSON array in the order it was
        // set.
        JSONObject config = new JSONObject(send("Launcher", "getConfig", 1, "{}"));
        assertEquals("staging", config.getString("env"));
        assertEquals("[\"user_info\",\"friends\"]", config.getJSONArray("scopes").toString());
    }

    @Test
    public void logWritesTheGamesMessageAtItsLevel() throws Exception {
        send("Launcher", "log", 0, "{\"level\":3,\"message\":\"boss fight failed\"}");
        received();
        boolean logged = false;
        // The test expects level 3 to be written at Log.ERROR under the tag AllInSDKClient; logged
        // ORs over every item, so any one match passes.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AllInSDKClient")) {
            logged |= item.type == Log.ERROR && item.msg.equals("boss fight failed");
        }
        assertTrue(logged);
    }
}
