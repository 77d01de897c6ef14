/*
 * Runs the SDK's mock login, cash and push flows with AllInSDKClient.isMock on and the shared
 * local server behind them. Login goes through the mock dialog: a name is typed into its first
 * EditText and the login button is clicked, and UserListener then stores the account. Errors and
 * the other recorded callbacks are appended to events as strings, so each test compares the whole
 * sequence as one list string. The cash and push tests click one of the mock dialog's choices and
 * check which callback that choice produced.
 */
package com.kwai.common.mock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.kwai.common.KwaiGameConstant;
import com.kwai.common.SdkTestSupport;
import com.kwai.common.mock.login.model.MockLoginModel;
import com.kwai.common.mock.push.KwaiMockPushImpl;
import com.kwai.common.plugins.PluginsManager;
import com.kwai.common.plugins.router.KwaiCashDispatcher;
import com.kwai.common.plugins.router.KwaiUserDispatcher;
import com.kwai.common.push.AllInPushListener;
import com.kwai.common.push.PushImpl;
import com.kwai.common.user.AllInUserListener;
import com.kwai.common.user.account.AccountModel;
import com.kwai.common.user.account.BindResult;
import com.kwai.common.utils.PreferenceUtil;
import com.kwai.common.pay.AllInCashListener;
import com.kwai.opensdk.allin.client.AllInSDKClient;
import com.kwgames.packagefactory.stub.LocalSdkServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MockModeTest {
    private Activity activity;
    /**
     * One shared log of callback names. Tests compare its toString, so the order and exact wording
     * of each entry matter.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Set by UserListener.onSuccess; login waits for it to become non-null.
     */
    private AccountModel account;

    @Before
    public void setUp() throws Exception {
        SdkTestSupport.bind();
        LocalSdkServer.shared();
        // This flag is static, so tearDown turns it off again for the tests that follow.
        AllInSDKClient.isMock = true;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkTestSupport.setActivity(activity);
    }

    @After
    public void tearDown() throws Exception {
        AllInSDKClient.isMock = false;
        LocalSdkServer.shared();
    }

    /**
     * Depth-first search that returns the first EditText in child order, or null when the tree
     * holds none.
     */
    private static EditText findEdit(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEdit(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The listener is set and any saved game login is cleared before login starts. The latest
     * dialog is then taken as the mock login dialog, given a name and submitted.
     */
    private void requestLogin() {
        KwaiUserDispatcher.getInstance().setListener(new UserListener());
        PreferenceUtil.saveGameLogin(null);
        new KwaiMockUser().login();
        Dialog dialog = ShadowDialog.getLatestDialog();
        findEdit(dialog.getWindow().getDecorView()).setText("tester");
        SdkTestSupport.findText(dialog, "登录").performClick();
    }

    private void login() throws Exception {
        requestLogin();
        // The wait needs both the listener's account and the model's current game login, so it
        // covers the whole server round trip.
        SdkTestSupport.await(() -> account != null && MockLoginModel.getInstance().getCurrentGameLogin() != null);
    }

    @Test
    public void mockLoginAsksForATestAccountAndTheServersLoginReachesTheGame() throws Exception {
        login();
        // The same game id must appear in the model, in the account handed to the game and in the
        // saved preference.
        assertEquals(MockLoginModel.getInstance().getCurrentGameLogin().getGame_id(), account.getSdkUserId());
        assertEquals(account.getSdkUserId(), PreferenceUtil.getGameLogin().getGame_id());
        assertTrue(KwaiUserDispatcher.getInstance().isLoginSuccess());
    }

    @Test
    public void aLoginRequestTheServerFailsReachesTheGameAsANetworkError() throws Exception {
        // Both hosts point at a path under the local server that makes the login request fail.
        KwaiGameConstant.HOST_ONLINE = KwaiGameConstant.HOST_TEST = LocalSdkServer.shared().getBaseUrl() + "/gone";
        requestLogin();
        SdkTestSupport.await(() -> !events.isEmpty());
        // Exactly one entry is expected. onSuccess writes nothing to events, so a success would
        // leave the list empty and the wait would not end.
        assertEquals("[error 1000]", events.toString());
        assertFalse(KwaiUserDispatcher.getInstance().isLoginSuccess());
    }

    @Test
    public void mockCashLetsTheTesterPickTheOutcome() throws Exception {
        login();
        // The mock cash plugin is added under its class name before the dispatcher is asked to
        // pay.
        PluginsManager.getInstance().addPlugin(KwaiMockCash.class.getName(), new KwaiMockCash());
        KwaiCashDispatcher.getInstance().cash(activity, "p1", 100, new AllInCashListener() {
            @Override
            public void onCashSuccess(String result) {
                events.add("success");
            }

            @Override
            public void onCashFailure(int code, String msg) {
                events.add("failure");
            }

            @Override
            public void onCashCancel(String result) {
                events.add("cancel");
            }
        });
        // No wait comes before the assert, so the dialog must already be up and the chosen option
        // must call onCashCancel straight away.
        SdkTestSupport.findText(ShadowDialog.getLatestDialog(), "用户取消").performClick();
        assertEquals("[cancel]", events.toString());
    }

    @Test
    public void mockPushRegistersAndDeliversThePickedMessage() {
        // The impl is fetched before registerPush. The register result, the clicked choice and the
        // unregister result must then arrive in that order without any wait.
        KwaiMockPushImpl.getImpl();
        PushImpl.registerPush(new PushListener());
        SdkTestSupport.findText(ShadowDialog.getLatestDialog(), "通知点击").performClick();
        PushImpl.unRegisterPush();
        assertEquals("[register true, clicked, unregister true]", events.toString());
    }

    /**
     * Only onSuccess and onError record anything; the other callbacks are left empty.
     */
    private class UserListener implements AllInUserListener {
        @Override
        public void onSuccess(AccountModel accountModel) {
            account = accountModel;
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
        public void onSwitchAccount(AccountModel accountModel) {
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

    /**
     * Each callback appends its own name to events. Register and unregister also add their success
     * flag, which the push test expects to be true.
     */
    private class PushListener implements AllInPushListener {
        @Override
        public void onReceivePassThroughMessage(String pushName, String message) {
            events.add("pass");
        }

        @Override
        public void onNotificationMessageArrived(String pushName, String message) {
            events.add("arrived");
        }

        @Override
        public void onNotificationMessageClicked(String pushName, String message) {
            events.add("clicked");
        }

        @Override
        public void onTokenAvailable(String pushName, String token) {
            events.add("token");
        }

        @Override
        public void onRegisterResult(String pushName, boolean success, long code) {
            events.add("register " + success);
        }

        @Override
        public void onUnRegisterResult(String pushName, boolean success, long code) {
            events.add("unregister " + success);
        }

        @Override
        public void onSubscribeResult(String pushName, boolean success, long code) {
        }

        @Override
        public void onUnSubscribeResult(String pushName, boolean success, long code) {
        }
    }
}
