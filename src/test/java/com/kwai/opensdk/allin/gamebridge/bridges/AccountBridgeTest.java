/*
 * Drives the Account router the way a game would: each test sends a command through GameSide,
 * works the SDK's screens by view id or dialog text, then waits for the message the SDK sends back
 * and checks its fields. setUp starts a fresh game and sends a logout before every test, so no
 * login carries over; tearDown stops the game. Logins come in two forms, a visitor login confirmed
 * on the guest screen and a Google login picked on the login screen, and later commands such as
 * getAccount, getGameUser and bindAccount read the account those logins leave behind.
 */
package com.kwai.opensdk.allin.gamebridge.bridges;

import static com.kwai.opensdk.allin.gamebridge.GameSide.about;
import static com.kwai.opensdk.allin.gamebridge.GameSide.await;
import static com.kwai.opensdk.allin.gamebridge.GameSide.received;
import static com.kwai.opensdk.allin.gamebridge.GameSide.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.kwai.common.SdkTestSupport;
import com.kwai.common.internal.config.ConfigTask;
import com.kwai.common.internal.web.KwaiWebViewActivity;
import com.kwai.opensdk.allin.gamebridge.GameSide;
import com.kwgames.packagefactory.stub.LocalSdkServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Account commands, through the google channel to the local SDK server. */
@RunWith(RobolectricTestRunner.class)
public class AccountBridgeTest {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        activity = GameSide.startGame();
        // The logout runs before every test so each one begins without a login, and received()
        // takes up the start-up and logout messages before the test body sends anything.
        send("Account", "logout", 2, "{}");
        received();
    }

    /** A visitor login: the guest account screen shows the new account and the player enters the game. */
    private static JSONObject visitorLogin() throws Exception {
        send("Account", "login", 2, "{\"loginType\":\"VISITOR\"}");
        // The visitor login is confirmed by tapping the enter-game button on the guest account
        // screen, and only then is the login answer awaited.
        GameSide.tap("tv_enter_game");
        // Returns response.data.accountInfo of the login answer, which holds gameUserId and
        // gameUserToken.
        return answer("login").getJSONObject("data").getJSONObject("accountInfo");
    }

    /** Account/login without a type: the player picks Google on the login screen. */
    private static void googleLogin() throws Exception {
        send("Account", "login", 2, "{}");
        ((ViewGroup) GameSide.view("ll_sub_login_area")).getChildAt(2).performClick();
    }

    /** The Unbind button of the showing confirm dialog (null without one). */
    private static TextView unbindButton() {
        // getShownDialogs also lists dialogs already dismissed, so only one still showing counts;
        // findText runs once to test and again to return the button.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && SdkTestSupport.findText(dialog, "Unbind") != null) {
                return SdkTestSupport.findText(dialog, "Unbind");
            }
        }
        return null;
    }

    @After
    public void tearDown() {
        GameSide.stopGame();
    }

    private static JSONObject answer(String function) throws Exception {
        // Waits for the SDK's message about this Account function and returns its response object,
        // from which callers read data or error.
        return await(about("Account", function)).getJSONObject("response");
    }

    @Test
    public void visitorLoginAnswersTheAccountUntilLogout() throws Exception {
        JSONObject accountInfo = visitorLogin();
        String gameUserId = accountInfo.getString("gameUserId");
        assertFalse(gameUserId.isEmpty());
        assertFalse(accountInfo.getString("gameUserToken").isEmpty());
        // getAccount is read synchronously from send's return value and must name the same
        // gameUserId the login answered.
        assertEquals(gameUserId, new JSONObject(send("Account", "getAccount", 1, "{}")).getString("gameUserId"));

        send("Account", "logout", 2, "{}");
        // After logout the answer's data object is empty, and getAccount still answers but with an
        // empty gameUserId.
        assertEquals(0, answer("logout").getJSONObject("data").length());
        assertEquals("", new JSONObject(send("Account", "getAccount", 1, "{}")).getString("gameUserId"));
    }

    @Test
    public void gameUserAnswersTheLoggedInUser() throws Exception {
        String gameUserId = visitorLogin().getString("gameUserId");
        send("Account", "getGameUser", 2, "{}");
        assertEquals(gameUserId, answer("getGameUser").getJSONObject("data").getJSONObject("userInfo").getString("gameUserId"));
    }

    @Test
    public void aLoginWhoseTokenCarriesAddictionInfoHandsItToTheGame() throws Exception {
        googleLogin();
        // The first Google login only yields the gameUserId under which the local server is then
        // given the addiction status.
        String gameUserId = answer("login").getJSONObject("data").getJSONObject("accountInfo").getString("gameUserId");
        send("Account", "logout", 2, "{}");
        answer("logout");
        // The status is set after logging out, so it is the second login of the same Google
        // account that finds it.
        LocalSdkServer.shared().setAddiction(gameUserId, JsonParser.parseString("{\"status\":1,\"game_time_left\":600}").getAsJsonObject());
        // the same Google account again: the update comes before the login's answer
        googleLogin();
        // The update comes as a request from the SDK (request.data), not a response; the server's
        // game_time_left of 600 reaches the game as gameTimeLeft.
        JSONObject info = await(about("Account", "onDidAddictInfoUpdate")).getJSONObject("request").getJSONObject("data");
        assertEquals(1, info.getInt("status"));
        assertEquals(600, info.getLong("gameTimeLeft"));
    }

    @Test
    public void accountCenterOpensTheUserCenterPageOnceLoggedIn() throws Exception {
        visitorLogin();
        send("Account", "showAccountCenter", 0, "{}");
        // received() lets the command be handled before the started activity is read back from the
        // shadow.
        received();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(KwaiWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("extra_url").endsWith("/game-global/userCenter"));
    }

    @Test
    public void activitySwitchComesFromTheServersOptions() throws Exception {
        // BIND_PHONE is switched on in the server's options, so the switch is true and the status
        // check answers code 0 with result true.
        send("Account", "getActivitySwitch", 0, "{\"activityType\":\"BIND_PHONE\"}");
        assertTrue(answer("getActivitySwitch").getJSONObject("data").getBoolean("activitySwitch"));
        send("Account", "checkGiftActivityStatus", 0, "{\"activityType\":\"BIND_PHONE\"}");
        JSONObject data = answer("checkGiftActivityStatus").getJSONObject("data");
        assertEquals(0, data.getInt("code"));
        assertTrue(data.getBoolean("result"));
    }

    @Test
    public void unsupportedGiftActivityIsAnsweredAtOnce() throws Exception {
        // Both commands go out before either answer is awaited; each answer is then picked out by
        // its function name.
        send("Account", "getActivitySwitch", 0, "{\"activityType\":\"LOTTERY\"}");
        send("Account", "checkGiftActivityStatus", 0, "{\"activityType\":\"LOTTERY\"}");
        assertFalse(answer("getActivitySwitch").getJSONObject("data").getBoolean("activitySwitch"));
        JSONObject data = answer("checkGiftActivityStatus").getJSONObject("data");
        assertEquals(-1000, data.getInt("code"));
        assertFalse(data.getBoolean("result"));
    }

    @Test
    public void exitAppLeavesTheExitToTheGameWhenTheChannelHasNone() throws Exception {
        send("Account", "exitApp", 2, "{}");
        // The google channel has no exit of its own, so data.type is 0 and the exit is left to the
        // game.
        assertEquals(0, answer("exitApp").getJSONObject("data").getInt("type"));
    }

    @Test
    public void bindAccountBindsTheDevicesGoogleAccountAndTheAccountManagerUnbindsIt() throws Exception {
        visitorLogin();
        // With an explicit GOOGLE type the device's Google account is bound without tapping any
        // screen, and the answer carries resultCode 1017.
        send("Account", "bindAccount", 2, "{\"loginType\":\"GOOGLE\"}");
        JSONObject bound = answer("bindAccount").getJSONObject("data").getJSONObject("accountInfo");
        assertEquals(1017, bound.getInt("resultCode"));

        // without a login type: the account manager, where the bound row asks before unbinding
        send("Account", "bindAccount", 2, "{}");
        // The confirm dialog shows up asynchronously after tapping the bound Google row, hence the
        // wait for its Unbind button.
        GameSide.tap("layout_account_manager_google");
        SdkTestSupport.await(() -> unbindButton() != null);
        unbindButton().performClick();
        // Unbinding answers under the same bindAccount function, now with resultCode 1020.
        JSONObject unbound = answer("bindAccount").getJSONObject("data").getJSONObject("accountInfo");
        assertEquals(1020, unbound.getInt("resultCode"));
    }
}
