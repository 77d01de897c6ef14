package com.kwai.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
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
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        GoogleTestSupport.start();
        activity = GoogleTestSupport.activity();
        GoogleTestSupport.GameListener game = GoogleTestSupport.listen();
        // a logged-in guest
        new GoogleUser().logoff();
        new GoogleUser().login();
        SdkTestSupport.await(() -> GoogleTestSupport.page("ll_sub_login_area") != null);
        ((android.view.ViewGroup) GoogleTestSupport.page("ll_sub_login_area")).getChildAt(0).performClick();
        SdkTestSupport.await(() -> FrameViewContainer.getCurrent().getTopFrame() instanceof TouristsLoginView);
        GoogleTestSupport.page("tv_enter_game").performClick();
        SdkTestSupport.await(() -> game.account != null && KwaiUserDispatcher.getInstance().getUserInfo() != null);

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

    private void open(String userType) {
        Bundle bundle = new Bundle();
        bundle.putString("user_type", userType);
        FrameViewContainer.newInstance(activity).addFrame(new OverseaAccountManagerView(activity, bundle));
    }

    @Test
    public void bindingIsRefusedAndTheScreenStaysWithTheRowsUnbound() throws Exception {
        open("");
        TextView facebook = (TextView) GoogleTestSupport.page("layout_account_manager_facebook_tv");
        assertEquals("Not bound", facebook.getText().toString());
        assertEquals(View.VISIBLE, GoogleTestSupport.page("layout_account_manager_google").getVisibility());

        GoogleTestSupport.page("layout_account_manager_facebook").performClick();
        SdkTestSupport.await(() -> results.size() == 1);
        GoogleTestSupport.page("layout_account_manager_google").performClick();
        SdkTestSupport.await(() -> results.size() == 2);

        assertEquals("facebook", results.get(0).getString("channel"));
        assertEquals(1015, results.get(0).getInt("errorCode"));
        assertTrue(results.get(0).getString("message"), results.get(0).getString("message").startsWith("[100201002]"));
        assertEquals("google", results.get(1).getString("channel"));
        assertEquals("[-5001]:google sign-in unavailable: no Google Play services", results.get(1).getString("message"));
        assertEquals("Not bound", facebook.getText().toString());
        assertTrue(FrameViewContainer.getCurrent().getTopFrame() instanceof OverseaAccountManagerView);
        assertTrue(SdkTestSupport.findText(ShadowDialog.getLatestDialog(), "Login failed") != null);
    }

    @Test
    public void unbindingAsksFirstAndReportsTheServersAnswer() throws Exception {
        KwaiUserDispatcher.getInstance().getUserInfo().getBind_channel().add("google");
        open("");
        assertEquals("Bound", ((TextView) GoogleTestSupport.page("layout_account_manager_google_tv")).getText().toString());

        GoogleTestSupport.page("layout_account_manager_google").performClick();
        SdkTestSupport.findText(ShadowDialog.getLatestDialog(), "Unbind").performClick();
        SdkTestSupport.await(() -> results.size() == 1);
        assertEquals(1022, results.get(0).getInt("errorCode"));
        assertEquals("google", results.get(0).getString("channel"));
    }

    @Test
    public void aSingleBindOfABoundChannelClosesAtOnce() throws Exception {
        KwaiUserDispatcher.getInstance().getUserInfo().getBind_channel().add("facebook");
        open("facebook");
        assertEquals(1018, results.get(0).getInt("errorCode"));
        open("GOOGLE");
        assertEquals(1019, results.get(1).getInt("errorCode"));
        assertEquals(null, FrameViewContainer.getCurrent());
    }
}
