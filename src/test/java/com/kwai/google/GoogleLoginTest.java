/*
 * Robolectric UI tests of the Google channel's login flows against the local SDK server, covering
 * guest, Facebook and Google login, relogin with a saved token, cancel and logout. Each test
 * starts the SDK, gets a fresh activity and GameListener, and logs off first so that login opens
 * the screen. The SDK's pages are reached by id name on FrameViewContainer's top frame and clicked
 * directly. Results come back asynchronously, so every step waits with SdkTestSupport.await on a
 * listener field, a view or a toast. tearDown finishes any pages a test leaves open.
 */
package com.kwai.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.kwai.common.SdkTestSupport;
import com.kwai.common.internal.view.FrameViewContainer;
import com.kwai.google.user.login.touristlogin.TouristsLoginView;
import com.kwai.google.view.PasswordView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GoogleLoginTest {
    /**
     * Receives the SDK's user callbacks; tests read account, errorCode and loggedOut on it and
     * null or reset them between steps.
     */
    private GoogleTestSupport.GameListener game;

    @Before
    public void setUp() throws Exception {
        GoogleTestSupport.start();
        GoogleTestSupport.activity();
        game = GoogleTestSupport.listen();
        // Logs off whatever account an earlier test left, so the next login shows the screen
        // instead of reusing a saved token.
        new GoogleUser().logoff();
        SdkTestSupport.await(() -> game.loggedOut);
    }

    @After
    public void tearDown() {
        GoogleTestSupport.closePages();
    }

    /** Opens the login screen and taps the guest button: the server makes an account and the guest account screen shows it. */
    private void openGuestAccount() throws Exception {
        new GoogleUser().login();
        // Waits for the login-type row as well as the container, since a test can only tap its
        // buttons once the row is there.
        SdkTestSupport.await(() -> FrameViewContainer.getCurrent() != null && GoogleTestSupport.page("ll_sub_login_area") != null);
        LinearLayout loginTypes = (LinearLayout) GoogleTestSupport.page("ll_sub_login_area");
        assertNotNull(GoogleTestSupport.page("iv_close"));
        // Child 0 of the row is expected to be the guest button; loginWith relies on index 1 for
        // Facebook and 2 for Google in the same way.
        assertEquals("Guest", ((TextView) loginTypes.getChildAt(0).findViewById(com.kwgames.packagefactory.R.id.tv_text)).getText().toString());
        loginTypes.getChildAt(0).performClick();
        SdkTestSupport.await(() -> FrameViewContainer.getCurrent().getTopFrame() instanceof TouristsLoginView);
    }

    /**
     * Fills the guest screen's name and password and taps enter; the outcome comes back as a toast
     * or a listener callback.
     */
    private void enterGame(String name, String password) {
        ((EditText) GoogleTestSupport.page("et_account")).setText(name);
        ((PasswordView) GoogleTestSupport.page("psd_view")).setPsdText(password);
        GoogleTestSupport.page("tv_enter_game").performClick();
    }

    private String awaitToast() throws Exception {
        // Reset first so a toast from an earlier step is not taken for this step's answer.
        ShadowToast.reset();
        SdkTestSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void visitorLoginEntersTheGameWithTheGuestAccountTheServerMade() throws Exception {
        openGuestAccount();
        String name = ((EditText) GoogleTestSupport.page("et_account")).getText().toString();
        // The account field comes filled with the name the server made for the guest.
        assertTrue(name, name.startsWith("guest"));

        GoogleTestSupport.page("tv_enter_game").performClick();
        SdkTestSupport.await(() -> game.account != null);
        assertNotNull(game.account.getSdkUserId());
        // No container left means the SDK closed all its pages once login succeeded.
        assertNull(FrameViewContainer.getCurrent());
    }

    @Test
    public void theNextLoginUsesTheRefreshTokenWithoutTheLoginScreen() throws Exception {
        openGuestAccount();
        GoogleTestSupport.page("tv_enter_game").performClick();
        SdkTestSupport.await(() -> game.account != null);
        String gameId = game.account.getSdkUserId();
        String token = game.account.getSdkToken();
        // Cleared so the next await only sees the second login's result.
        game.account = null;

        new GoogleUser().login();
        SdkTestSupport.await(() -> game.account != null);
        assertEquals(gameId, game.account.getSdkUserId());
        // The same user id with a different token shows the second login produced a fresh token
        // without opening the screen.
        assertNotEquals(token, game.account.getSdkToken());
        assertNull(FrameViewContainer.getCurrent());
    }

    @Test
    public void theGuestAccountScreenKeepsPastAccountsAndTellsWhatIsWrong() throws Exception {
        openGuestAccount();
        String first = ((EditText) GoogleTestSupport.page("et_account")).getText().toString();
        String password = ((PasswordView) GoogleTestSupport.page("psd_view")).getPsdText();
        GoogleTestSupport.page("tv_enter_game").performClick();
        SdkTestSupport.await(() -> game.account != null);

        // The first account has entered the game, so it is the one the history list is expected to
        // hold below.
        new GoogleUser().logoff();
        openGuestAccount();
        // Each bad input is answered with a toast and leaves the screen open for the next try.
        enterGame("", password);
        assertEquals("Please enter the account name", awaitToast());
        enterGame(first, "");
        assertEquals("Please enter the password", awaitToast());
        enterGame("nobody", password);
        assertEquals("This account does not exist", awaitToast());
        enterGame(first, password + "x");
        assertEquals("Wrong password", awaitToast());

        // The arrow opens the list of accounts entered before.
        GoogleTestSupport.page("iv_arrow").performClick();
        ListView history = (ListView) GoogleTestSupport.page("lv_history");
        assertEquals(1, history.getAdapter().getCount());
        // Picking the entry fills both the name and its saved password.
        history.performItemClick(null, 0, 0);
        assertEquals(first, ((EditText) GoogleTestSupport.page("et_account")).getText().toString());
        assertEquals(password, ((PasswordView) GoogleTestSupport.page("psd_view")).getPsdText());
        game.account = null;
        GoogleTestSupport.page("tv_enter_game").performClick();
        SdkTestSupport.await(() -> game.account != null);
    }

    /**
     * Logs in with the login-type button at that index and returns its label, so callers can check
     * which button they pressed.
     */
    private String loginWith(int button) throws Exception {
        new GoogleUser().login();
        SdkTestSupport.await(() -> GoogleTestSupport.page("ll_sub_login_area") != null);
        View type = ((LinearLayout) GoogleTestSupport.page("ll_sub_login_area")).getChildAt(button);
        String text = ((TextView) type.findViewById(com.kwgames.packagefactory.R.id.tv_text)).getText().toString();
        type.performClick();
        SdkTestSupport.await(() -> game.account != null);
        assertNull(FrameViewContainer.getCurrent());
        return text;
    }

    @Test
    public void googleLoginEntersTheGameAsTheDevicesGoogleAccount() throws Exception {
        assertEquals("Google", loginWith(2));
        String gameId = game.account.getSdkUserId();
        new GoogleUser().logoff();
        game.account = null;
        // A second Google login on the same device must reach the same SDK user id.
        loginWith(2);
        assertEquals(gameId, game.account.getSdkUserId());
    }

    @Test
    public void facebookLoginEntersTheGame() throws Exception {
        assertEquals("Facebook", loginWith(1));
        assertNotNull(game.account.getSdkToken());
    }

    @Test
    public void closingTheLoginScreenIsACancel() throws Exception {
        new GoogleUser().login();
        SdkTestSupport.await(() -> GoogleTestSupport.page("iv_close") != null);
        GoogleTestSupport.page("iv_close").performClick();
        SdkTestSupport.await(() -> game.errorCode != 0);
        // The test expects code 2007 when the login screen is closed.
        assertEquals(2007, game.errorCode);
        assertNull(FrameViewContainer.getCurrent());
    }

    @Test
    public void logoutForgetsTheLoginSoTheNextLoginShowsTheScreen() throws Exception {
        openGuestAccount();
        GoogleTestSupport.page("tv_enter_game").performClick();
        SdkTestSupport.await(() -> game.account != null);

        // Reset because setUp's logoff already set it to true.
        game.loggedOut = false;
        new GoogleUser().logoff();
        SdkTestSupport.await(() -> game.loggedOut);
        new GoogleUser().login();
        SdkTestSupport.await(() -> FrameViewContainer.getCurrent() != null);
        // The login-type row showing proves the next login did not reuse the forgotten token.
        View loginTypes = GoogleTestSupport.page("ll_sub_login_area");
        assertNotNull(loginTypes);
    }
}
