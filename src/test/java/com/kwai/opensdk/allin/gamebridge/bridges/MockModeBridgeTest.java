/*
 * Runs the game with startGame(true), under which the SDK answers account, push and cash commands
 * through test dialogs that the tests tap. Helpers find the showing dialog by a button's text,
 * type an account name into the login dialog's first EditText and await the SDK's answer; login
 * also waits until MockLoginModel holds the new login. The tests drive push registration, cash,
 * account switch, getGameUser and logoff through those dialogs and check the answers, and tearDown
 * stops the game.
 */
package com.kwai.opensdk.allin.gamebridge.bridges;

import static com.kwai.opensdk.allin.gamebridge.GameSide.about;
import static com.kwai.opensdk.allin.gamebridge.GameSide.await;
import static com.kwai.opensdk.allin.gamebridge.GameSide.received;
import static com.kwai.opensdk.allin.gamebridge.GameSide.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.kwai.common.SdkTestSupport;
import com.kwai.common.mock.login.model.MockLoginModel;
import com.kwai.opensdk.allin.gamebridge.GameSide;
import com.kwgames.packagefactory.stub.LocalSdkServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/** Commands the SDK's mock mode answers: account switch, user info, logoff, push, cash. */
@RunWith(RobolectricTestRunner.class)
public class MockModeBridgeTest {

    @Before
    public void setUp() throws Exception {
        GameSide.startGame(true);
        // Takes up the start-up messages before any test sends.
        received();
    }

    @After
    public void tearDown() {
        GameSide.stopGame();
    }

    /**
     * Depth-first search of the view tree for the first EditText; returns null when the subtree
     * has none.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children are searched in index order and the first hit in any subtree ends the
                // search.
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The showing dialog with that button (null without one). */
    private static Dialog dialogWith(String text) {
        // getShownDialogs also lists dismissed dialogs, so only one still showing counts.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && SdkTestSupport.findText(dialog, text) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** The tester taps that button of the SDK's mock dialog. */
    private static void tapDialog(String text) throws Exception {
        // Waits for the dialog to appear, then looks it up again because the lambda's result is
        // not kept.
        SdkTestSupport.await(() -> dialogWith(text) != null);
        SdkTestSupport.findText(dialogWith(text), text).performClick();
    }

    /** The tester types a test account into the mock login dialog. */
    private static void mockLogin(String user) throws Exception {
        SdkTestSupport.await(() -> dialogWith("登录") != null);
        Dialog dialog = dialogWith("登录");
        // The first EditText under the dialog's decor view takes the user name before the button
        // with that label is clicked.
        editText(dialog.getWindow().getDecorView()).setText(user);
        SdkTestSupport.findText(dialog, "登录").performClick();
    }

    /** Logs in with the mock login dialog; returns once the SDK keeps the login as its current one. */
    private static String login(String user) throws Exception {
        send("Account", "login", 2, "{}");
        mockLogin(user);
        String gameUserId = answer("login").getJSONObject("data").getJSONObject("accountInfo").getString("gameUserId");
        // Waits past the answer until MockLoginModel's current login has the same game id, so
        // commands sent next see this login.
        SdkTestSupport.await(() -> MockLoginModel.getInstance().getCurrentGameLogin() != null
                && gameUserId.equals(MockLoginModel.getInstance().getCurrentGameLogin().getGame_id()));
        return gameUserId;
    }

    private static JSONObject answer(String function) throws Exception {
        return await(about("Account", function)).getJSONObject("response");
    }

    @Test
    public void pushRegistersAndHandsTheProvidersEventsToTheGame() throws Exception {
        send("Push", "registerPush", 0, "{}");
        // The registration result comes as an SDK request; the token event follows only after the
        // tester taps the dialog, and it names the same pushName.
        JSONObject registered = await(about("Push", "onRegisterResult")).getJSONObject("request").getJSONObject("data");
        assertEquals(true, registered.getBoolean("isSuccess"));
        tapDialog("链接成功");
        JSONObject token = await(about("Push", "onTokenAvailable")).getJSONObject("request").getJSONObject("data");
        assertEquals(registered.getString("pushName"), token.getString("pushName"));

        send("Push", "unRegisterPush", 0, "{}");
        assertEquals(true, await(about("Push", "onUnRegisterResult")).getJSONObject("request").getJSONObject("data").getBoolean("isSuccess"));
    }

    @Test
    public void theProvidersPushTokenIsRegisteredForTheLoggedInUser() throws Exception {
        send("Push", "registerPush", 0, "{}");
        tapDialog("链接成功");
        String gameUserId = login("tester_p");
        // Reads the local server's private mPushTokens map by reflection; the token was obtained
        // before the login, and the test waits until it maps to the logged-in user's id.
        Map<?, ?> tokens = ReflectionHelpers.getField(LocalSdkServer.shared(), "mPushTokens");
        SdkTestSupport.await(() -> gameUserId.equals(tokens.get("mock token available, please subpackage test")));
    }

    @Test
    public void cashAnswersTheTestersOutcome() throws Exception {
        login("tester_d");
        // The cash result waits on the tester's dialog, and the label of the tapped button comes
        // back as result in onCashSuccess.
        send("Cash", "cash", 0, "{\"account\":\"wallet_1\",\"money\":100}");
        received();
        tapDialog("取现成功");
        assertEquals("取现成功", await(about("Cash", "onCashSuccess")).getJSONObject("request").getJSONObject("data").getString("result"));

        // Toasts are reset so the latest-toast check can only match a toast raised by
        // showCashList.
        ShadowToast.reset();
        send("Cash", "showCashList", 0, "{\"account\":\"wallet_1\"}");
        SdkTestSupport.await(() -> "please subpackage test".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void switchAccountAnswersTheNewAccount() throws Exception {
        String first = login("tester_a");

        send("Account", "switchAccount", 2, "{}");
        // switchAccount reuses the mock login dialog, this time with a second tester.
        mockLogin("tester_b");
        JSONObject accountInfo = answer("switchAccount").getJSONObject("data").getJSONObject("accountInfo");
        // The first login's gameUserId is compared with the new sdkUserId, and getAccount then
        // answers that sdkUserId as its gameUserId.
        assertNotEquals(first, accountInfo.getString("sdkUserId"));
        assertFalse(accountInfo.getString("sdkToken").isEmpty());
        assertEquals(accountInfo.getString("sdkUserId"), new JSONObject(send("Account", "getAccount", 1, "{}")).getString("gameUserId"));
    }

    @Test
    public void gameUserAndLogoffAnswerForTheLoggedInUser() throws Exception {
        String gameUserId = login("tester_c");

        send("Account", "getGameUser", 2, "{}");
        assertEquals(gameUserId, answer("getGameUser").getJSONObject("data").getJSONObject("userInfo").getString("gameUserId"));

        send("Account", "logoffAccount", 2, "{}");
        // Logoff answers an empty data object and clears the account, so getAccount's gameUserId
        // becomes empty.
        assertEquals(0, answer("logoffAccount").getJSONObject("data").length());
        assertEquals("", new JSONObject(send("Account", "getAccount", 1, "{}")).getString("gameUserId"));
    }
}
