package com.kwai.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kwai.common.SdkTestSupport;
import com.kwai.common.internal.router.KwaiRouter;
import com.kwai.common.internal.router.KwaiRouterCatalog;
import com.kwai.common.internal.view.FrameViewContainer;
import com.kwai.common.plugins.router.KwaiUserDispatcher;
import com.kwai.google.user.account.view.OverseaAccountManagerView;
import com.kwai.google.user.login.touristlogin.TouristsLoginView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest {
    private final List<JSONObject> results = new ArrayList<>();
    private GoogleTestSupport.GameListener game;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        GoogleTestSupport.start();
        activity = GoogleTestSupport.activity();
        game = GoogleTestSupport.listen();
        new GoogleUser().logoff();
        KwaiRouter.getInstance().register(KwaiRouterCatalog.OVERSEA_VIEW_ACCOUNT_MANAGER, json -> {
            try {
                results.add(new JSONObject(json));
            } catch (Exception e) {
                throw new AssertionError(json);
            }
        });
    }

    @After
    public void tearDown() {
        GoogleTestSupport.closePages();
    }

    /** Logs in with the login screen's button (0 guest, 2 Google) and waits for the game's user. */
    private void login(int button) throws Exception {
        game.account = null;
        new GoogleUser().login();
        SdkTestSupport.await(() -> GoogleTestSupport.page("ll_sub_login_area") != null);
        ((ViewGroup) GoogleTestSupport.page("ll_sub_login_area")).getChildAt(button).performClick();
        if (button == 0) {
            SdkTestSupport.await(() -> FrameViewContainer.getCurrent().getTopFrame() instanceof TouristsLoginView);
            GoogleTestSupport.page("tv_enter_game").performClick();
        }
        SdkTestSupport.await(() -> game.account != null && KwaiUserDispatcher.getInstance().getUserInfo() != null);
    }

    private void open(String userType) {
        Bundle bundle = new Bundle();
        bundle.putString("user_type", userType);
        FrameViewContainer.newInstance(activity).addFrame(new OverseaAccountManagerView(activity, bundle));
    }

    private String text(String idName) {
        return ((TextView) GoogleTestSupport.page(idName)).getText().toString();
    }

    @Test
    public void bindingBothAccountsAndUnbindingOneUpdatesTheRows() throws Exception {
        login(0);
        open("");
        assertEquals("Not bound", text("layout_account_manager_facebook_tv"));
        assertEquals("Not bound", text("layout_account_manager_google_tv"));

        GoogleTestSupport.page("layout_account_manager_facebook").performClick();
        SdkTestSupport.await(() -> results.size() == 1);
        GoogleTestSupport.page("layout_account_manager_google").performClick();
        SdkTestSupport.await(() -> results.size() == 2);
        assertEquals(1017, results.get(0).getInt("errorCode"));
        assertEquals("facebook", results.get(0).getString("channel"));
        assertEquals(1017, results.get(1).getInt("errorCode"));
        assertEquals("Bound", text("layout_account_manager_google_tv"));

        GoogleTestSupport.page("layout_account_manager_google").performClick();
        SdkTestSupport.findText(ShadowDialog.getLatestDialog(), "Unbind").performClick();
        SdkTestSupport.await(() -> results.size() == 3);
        assertEquals(1020, results.get(2).getInt("errorCode"));
        assertEquals("google", results.get(2).getString("channel"));
        assertEquals("Not bound", text("layout_account_manager_google_tv"));
        // facebook is now the account's only sign-in: it cannot be unbound
        assertFalse(GoogleTestSupport.page("layout_account_manager_facebook").isClickable());
    }

    @Test
    public void aGoogleAccountOfAnotherGameAccountIsNotBound() throws Exception {
        login(2);
        new GoogleUser().logoff();
        login(0);
        open("");
        GoogleTestSupport.page("layout_account_manager_google").performClick();
        SdkTestSupport.await(() -> results.size() == 1);
        assertEquals(1015, results.get(0).getInt("errorCode"));
        assertTrue(results.get(0).getString("message"), results.get(0).getString("message").startsWith("[100201102]:"));
        assertEquals("Not bound", text("layout_account_manager_google_tv"));
        assertNotNull(SdkTestSupport.findText(ShadowDialog.getLatestDialog(), "Got it"));
    }

    @Test
    public void aSingleBindBindsOnceAndClosesEachTime() throws Exception {
        login(0);
        open("google");
        SdkTestSupport.await(() -> results.size() == 1);
        assertEquals(1017, results.get(0).getInt("errorCode"));
        assertNull(FrameViewContainer.getCurrent());
        open("google");
        assertEquals(1018, results.get(1).getInt("errorCode"));
        // the game's UserType names are upper case: the caller must lower-case them
        open("GOOGLE");
        assertEquals(1019, results.get(2).getInt("errorCode"));
        assertNull(FrameViewContainer.getCurrent());
    }
}
