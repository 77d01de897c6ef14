/*
 * Tests the account manager and single binds as the game reaches them through AllInSDKClient,
 * reading results from the game listener that GoogleTestSupport.listen returns. Each test starts
 * logged off and logs in through the login screen, as a guest or with Google. It then clicks rows
 * of the account manager page or calls bindUserAccount. Finally it compares the recorded bind and
 * unbind entries and the row texts. tearDown closes any pages left open.
 */
package com.kwai.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kwai.common.SdkTestSupport;
import com.kwai.common.internal.view.FrameViewContainer;
import com.kwai.common.plugins.router.KwaiUserDispatcher;
import com.kwai.common.user.UserType;
import com.kwai.google.user.login.touristlogin.TouristsLoginView;
import com.kwai.opensdk.allin.client.AllInSDKClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The account manager as the game opens it (AllInSDKClient), its results through the game's user listener. */
@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest {
    private GoogleTestSupport.GameListener game;

    @Before
    public void setUp() throws Exception {
        GoogleTestSupport.start();
        GoogleTestSupport.activity();
        game = GoogleTestSupport.listen();
        // Logs off first so that each test's login starts without a previous account.
        new GoogleUser().logoff();
    }

    @After
    public void tearDown() {
        GoogleTestSupport.closePages();
    }

    /** Logs in with the login screen's button (0 guest, 2 Google) and waits for the game's user. */
    private void login(int button) throws Exception {
        // Cleared first so the final wait sees the account from this login, not from an earlier
        // one.
        game.account = null;
        new GoogleUser().login();
        SdkTestSupport.await(() -> GoogleTestSupport.page("ll_sub_login_area") != null);
        ((ViewGroup) GoogleTestSupport.page("ll_sub_login_area")).getChildAt(button).performClick();
        // The guest path opens TouristsLoginView and needs its enter-game button clicked; the
        // Google button skips that step.
        if (button == 0) {
            SdkTestSupport.await(() -> FrameViewContainer.getCurrent().getTopFrame() instanceof TouristsLoginView);
            GoogleTestSupport.page("tv_enter_game").performClick();
        }
        // Waits for both the listener's account and the dispatcher's user info before the account
        // manager is opened.
        SdkTestSupport.await(() -> game.account != null && KwaiUserDispatcher.getInstance().getUserInfo() != null);
    }

    private String text(String idName) {
        return ((TextView) GoogleTestSupport.page(idName)).getText().toString();
    }

    /**
     * Returns the first view with that text from any shown dialog that is still showing, or null
     * when none matches.
     */
    private static TextView dialogText(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && SdkTestSupport.findText(dialog, text) != null) {
                return SdkTestSupport.findText(dialog, text);
            }
        }
        return null;
    }

    @Test
    public void bindingBothAccountsAndUnbindingOneUpdatesTheRows() throws Exception {
        login(0);
        AllInSDKClient.showAccountManager();
        assertEquals("Not bound", text("layout_account_manager_facebook_tv"));
        assertEquals("Not bound", text("layout_account_manager_google_tv"));

        // Each bind click is waited on through binds.size, because the entries arrive
        // asynchronously.
        GoogleTestSupport.page("layout_account_manager_facebook").performClick();
        SdkTestSupport.await(() -> game.binds.size() == 1);
        GoogleTestSupport.page("layout_account_manager_google").performClick();
        SdkTestSupport.await(() -> game.binds.size() == 2);
        assertEquals("Bound", text("layout_account_manager_google_tv"));

        GoogleTestSupport.page("layout_account_manager_google").performClick();
        // Unbinding goes through a confirm dialog, and its Unbind button has to be clicked.
        dialogText("Unbind").performClick();
        SdkTestSupport.await(() -> game.binds.size() == 3);
        assertEquals("[bind 0 1017, bind 0 1017, unbind 0 1020]", game.binds.toString());
        assertEquals("Not bound", text("layout_account_manager_google_tv"));
        // facebook is now the account's only sign-in: it cannot be unbound
        assertFalse(GoogleTestSupport.page("layout_account_manager_facebook").isClickable());
    }

    @Test
    public void aGoogleAccountOfAnotherGameAccountIsNotBound() throws Exception {
        // The Google login first ties the Google account to another game account. After logging
        // off and back in as a guest, binding that Google account must report 1015 and leave the
        // row unbound.
        login(2);
        new GoogleUser().logoff();
        login(0);
        AllInSDKClient.showAccountManager();
        GoogleTestSupport.page("layout_account_manager_google").performClick();
        SdkTestSupport.await(() -> game.binds.size() == 1);
        assertEquals("[bind 1015 1015]", game.binds.toString());
        assertEquals("Not bound", text("layout_account_manager_google_tv"));
        assertNotNull(dialogText("Got it"));
    }

    @Test
    public void aSingleBindBindsOnceAndClosesEachTime() throws Exception {
        login(0);
        // A single bind must leave no frame container behind, which is checked after the first
        // bind and again after the next two.
        AllInSDKClient.bindUserAccount(UserType.Login.GOOGLE);
        SdkTestSupport.await(() -> game.binds.size() == 1);
        assertNull(FrameViewContainer.getCurrent());
        AllInSDKClient.bindUserAccount(UserType.Login.GOOGLE);
        // A repeated Google bind and a visitor bind report 1018 and 1019 respectively, unlike the
        // first bind's 0.
        AllInSDKClient.bindUserAccount(UserType.Login.VISITOR);
        SdkTestSupport.await(() -> game.binds.size() == 3);
        assertEquals("[bind 0 1017, bind 1018 1018, bind 1019 1019]", game.binds.toString());
        assertNull(FrameViewContainer.getCurrent());
    }
}
