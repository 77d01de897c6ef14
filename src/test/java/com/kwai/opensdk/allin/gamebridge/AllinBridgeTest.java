/*
 * Robolectric tests of AllinBridge's command entry. GameSide.send wraps router, function, return
 * type and data into the game's command JSON, and GameSide.received idles the main looper and
 * drains the SDK's messages. setUp drains old messages first so each test sees only its own. The
 * tests check answers returned directly by receiveProxyCommand and onCommonError messages for
 * unknown routes. They also check that sub-game setup or login switches MultiGame, and the user
 * listener, until setdown.
 */
package com.kwai.opensdk.allin.gamebridge;

import static com.kwai.opensdk.allin.gamebridge.GameSide.received;
import static com.kwai.opensdk.allin.gamebridge.GameSide.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.kwai.common.plugins.router.KwaiUserDispatcher;
import com.kwai.opensdk.MultiGame;
import com.kwai.opensdk.allin.gamebridge.bridges.AccountBridge;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The command entry: routing, versions, return types and errors. */
@RunWith(RobolectricTestRunner.class)
public class AllinBridgeTest {

    @Before
    public void setUp() throws Exception {
        // Drops messages left over from an earlier test.
        received();
    }

    @Test
    public void getAccountAnswersAtOnceWithEmptyFieldsBeforeLogin() throws Exception {
        // Logs out first so no account from another test is current; the logout's messages are
        // then drained.
        send("Account", "logout", 2, "{}");
        received();
        // With return type 1 the account comes back as the call's return value.
        JSONObject account = new JSONObject(send("Account", "getAccount", 1, "{}"));
        assertEquals("", account.getString("gameUserId"));
        assertEquals("", account.getString("gameUserToken"));
        assertFalse(account.getBoolean("newUser"));
        assertEquals("", account.getString("bindType"));
    }

    @Test
    public void unknownRouterOrFunctionIsToldThroughCommonError() throws Exception {
        // Unknown routes return an empty string and report through a message instead.
        assertEquals("", send("Nope", "x", 1, "{}"));
        assertEquals("", send("Account", "nope", 1, "{}"));
        List<JSONObject> messages = received();
        assertEquals(2, messages.size());
        // Errors go out as a request to App/onCommonError, in the SDK-to-game direction and with
        // no callback wanted, as the header checks below show.
        JSONObject request = messages.get(0).getJSONObject("request");
        assertEquals("App", request.getString("router"));
        assertEquals("onCommonError", request.getString("function"));
        assertEquals(-1, request.getJSONObject("data").getInt("code"));
        assertEquals("not support router: Nope", request.getJSONObject("data").getString("msg"));
        assertEquals("not support function: nope", messages.get(1).getJSONObject("request").getJSONObject("data").getString("msg"));
        JSONObject header = messages.get(0).getJSONObject("header");
        assertEquals("1.0.0", header.getString("messageVersion"));
        assertEquals("Android", header.getString("platForm"));
        assertEquals("SDKToGame", header.getString("navigation"));
        assertFalse(header.getBoolean("needCallback"));
    }

    @Test
    public void baseRouterAnswersNothing() throws Exception {
        // The "base" router neither returns an answer nor sends a message.
        assertEquals("", send("base", "getAccount", 1, "{}"));
        assertTrue(received().isEmpty());
    }

    @Test
    public void commandWithBadOrMissingVersionIsStillDispatched() throws Exception {
        // Version "2", no version and "1.2.0" must each still reach getAccount.
        for (String header : new String[]{"{\"messageVersion\":\"2\"}", "{}", "{\"messageVersion\":\"1.2.0\"}"}) {
            String answer = AllinBridge.receiveProxyCommand("{\"header\":" + header
                    + ",\"request\":{\"router\":\"Account\",\"function\":\"getAccount\",\"returnType\":1}}");
            assertTrue(header, answer.contains("gameUserId"));
        }
    }

    @Test
    public void subGameSetupRunsTheSubGameUntilSetdown() throws Exception {
        send("SubGameSDK", "setup", 0, "{\"appId\":\"sub_game\"}");
        received();
        // Setup makes the given appId the current parasitic app id.
        assertEquals("sub_game", MultiGame.getInstance().getCurrentParasiticAppId());
        send("SubGameSDK", "setdown", 0, "{}");
        received();
        assertFalse(MultiGame.getInstance().isInParasiticGame());
    }

    @Test
    public void subGameLoginWithoutCallbackStillLogsIn() throws Exception {
        send("SubGameSDK", "login", 0, "{\"appId\":\"sub_game\"}");
        received();
        assertTrue(MultiGame.getInstance().isInParasiticGame());
        // The sub-game login makes AccountBridge's listener the dispatcher's user listener, even
        // with no callback asked.
        assertSame(AccountBridge.getInstance().getUserListener(), KwaiUserDispatcher.getInstance().getListener());
        send("SubGameSDK", "setdown", 0, "{}");
        received();
        assertFalse(MultiGame.getInstance().isInParasiticGame());
    }
}
