/*
 * Runs the AdMob-backed ad API under Robolectric, recording each listener callback as text so that
 * the tests can assert both the callbacks and their order. Loads are answered on the main looper,
 * so each test calls idle() before it checks the callbacks; the exceptions are an empty slot and
 * an ad already cached, which the tests check right away. The tests cover banner layout in the
 * decor view, interstitial show and close, paid-event fan-out, error codes and cache expiry.
 */
package com.kwai.allin.ad.admob.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.kwai.allin.ad.ADApi;
import com.kwai.allin.ad.ADHandler;
import com.kwai.allin.ad.AdValueListener;
import com.kwai.allin.ad.OnADListener;
import com.kwai.allin.ad.Param;
import com.kwai.allin.ad.admob.api.impl.admob.AdmobPaidEventListener;
import com.kwai.common.SdkTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
// Instrumented so that the holders' expiry clock follows the test's clock.
@Config(instrumentedPackages = "com.kwai.allin.ad")
public class AdmobApiTest {
    /**
     * The slot id passed to each successful load; the error test contrasts it with an empty id and
     * a malformed one.
     */
    private static final String UNIT = "ca-app-pub-1000000000000001/1000000001";

    private Activity activity;
    private AdmobApi api;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, and setActivity then makes
        // it the SDK's main activity, where banners are placed.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkTestSupport.setActivity(activity);
        api = new AdmobApi();
    }

    @Test
    @Config(qualifiers = "w400dp-h700dp")
    public void bannerLoadsThroughAdmobApiAndShowsFittedInTheDecorView() {
        Recorder listener = new Recorder();
        // The two 10s are the left and right margins that take 400 down to the 380 asserted below;
        // the banner is anchored at the bottom.
        Param param = new Param(new Param.BannerPosition(Gravity.BOTTOM, true, 10, 0, 10, 0, null));
        api.loadBanner(1, UNIT, param, listener);
        assertTrue("callbacks are posted, not fired inside the call", listener.events.isEmpty());
        idle();
        // The load callback reports code 0 with the text "admob banner Load Success" and carries
        // the handler that shows the ad.
        assertEquals("[load 0 admob banner Load Success]", listener.events.toString());

        listener.handler.show(activity, new HashMap<String, String>());
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        AdView banner = findBanner(decor);
        assertNotNull(banner);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) banner.getLayoutParams();
        // The 320x50 banner is scaled to the screen's shorter side less the margins: 400 - 20.
        assertEquals(380, lp.width);
        // Height keeps the 320:50 ratio in integer arithmetic: 380 * 50 = 19000, and 19000 / 320 =
        // 59.
        assertEquals(380 * 50 / 320, lp.height);
        assertEquals(Gravity.BOTTOM | Gravity.LEFT, lp.gravity);
        assertEquals(10, lp.leftMargin);

        // After the click and the next idle the log reads click, show, close, so the banner
        // reports its close right after the click.
        banner.performClick();
        idle();
        assertEquals("[load 0 admob banner Load Success, click, show, close]", listener.events.toString());
    }

    @Test
    public void interstitialLoadsThroughAdmobApiAndShows() {
        Recorder listener = new Recorder();
        api.loadInterstitial(1, UNIT, null, listener);
        idle();
        assertEquals("[load 0 admob interstitial Load Success]", listener.events.toString());

        listener.handler.show(activity, new HashMap<String, String>());
        // show() delivers nothing at once; the show and close callbacks arrive only when the
        // looper runs.
        assertEquals(1, listener.events.size());
        idle();
        assertEquals("[load 0 admob interstitial Load Success, show, close]", listener.events.toString());
    }

    @Test
    public void paidEventReachesTheAdValueListeners() {
        final List<Map<String, String>> paid = new ArrayList<>();
        ADApi.getApi().addAdValueListener(new AdValueListener() {
            @Override
            public void onPaidEvent(Map<String, String> params) {
                paid.add(params);
            }
        });
        // The AdValue amount 1500 comes through unchanged as "1500", and TYPE_INTERSTITIAL is
        // reported as ad_type "2".
        new AdmobPaidEventListener(UNIT, AdmobApi.TYPE_INTERSTITIAL).onPaidEvent(new AdValue("USD", 1500));
        assertEquals(1, paid.size());
        assertEquals("1500", paid.get(0).get("ad_price"));
        assertEquals("USD", paid.get(0).get("ad_price_code"));
        assertEquals(UNIT, paid.get(0).get("ad_id"));
        assertEquals("2", paid.get(0).get("ad_type"));
    }

    @Test
    public void emptySlotIsAnswered102AndAFailedLoad101() {
        Recorder banner = new Recorder();
        Recorder interstitial = new Recorder();
        // An empty slot id is answered with 102 inside the call itself, with no idle needed.
        api.loadBanner(1, "", null, banner);
        api.loadInterstitial(1, "", null, interstitial);
        assertEquals(102, banner.code);
        assertEquals(102, interstitial.code);

        banner = new Recorder();
        interstitial = new Recorder();
        api.loadBanner(1, "not-an-ad-unit", null, banner);
        api.loadInterstitial(1, "not-an-ad-unit", null, interstitial);
        // A malformed unit id fails only once the looper runs, with code 101 and no handler to
        // show.
        idle();
        assertEquals(101, banner.code);
        assertNull(banner.handler);
        assertEquals(101, interstitial.code);
        assertNull(interstitial.handler);
    }

    @Test
    public void cachedAdIsServedUntilItExpires() {
        Recorder preload = new Recorder();
        // The preload is answered twice: its own load and then the chained reload that the cache
        // answers.
        api.loadInterstitial(AdmobApi.CALL_FROM_CACHE, UNIT, null, preload);
        idle();
        // The preload's chained reload is answered from the ad just cached, which ends the chain.
        assertEquals("[load 0 admob interstitial Load Success, load 0 admob interactionVideo Load Success]",
                preload.events.toString());

        Recorder cached = new Recorder();
        api.loadInterstitial(1, UNIT, null, cached);
        // A second load within the lifetime of the cached ad is answered synchronously from the
        // cache.
        assertEquals("[load 0 admob interactionVideo Load Success]", cached.events.toString());

        // Moves the main looper's clock 56 minutes on, which is past the cached ad's lifetime, so
        // the next load goes to the network again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(56));
        Recorder expired = new Recorder();
        api.loadInterstitial(1, UNIT, null, expired);
        // Nothing comes back synchronously, so the cache no longer answers and a fresh load is
        // queued.
        assertTrue(expired.events.isEmpty());
        idle();
        assertEquals("[load 0 admob interstitial Load Success]", expired.events.toString());
    }

    /**
     * Runs every task already due on the paused main looper without moving its clock on.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Looks only at the decor view's direct children, so the banner must be added straight into
     * the decor view to be found.
     */
    private static AdView findBanner(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof AdView) {
                return (AdView) child;
            }
        }
        return null;
    }

    /**
     * Listener that keeps the code and handler of the latest load (code stays -1 until one
     * arrives) and a text line per callback; its getters return fixed values.
     */
    private static class Recorder implements OnADListener {
        final List<String> events = new ArrayList<>();
        int code = -1;
        ADHandler handler;

        @Override
        public String getSeq() {
            return "seq-1";
        }

        @Override
        public String getPosition() {
            return "home";
        }

        @Override
        public long getStartTimestamp() {
            return 1L;
        }

        @Override
        public String getScene() {
            return "test";
        }

        @Override
        public void onAdDidLoad(int type, int callFrom, String channel, String slotId, int code, String msg, ADHandler handler) {
            this.code = code;
            this.handler = handler;
            // Only code and message go into the line, so the type, channel and slot arguments do
            // not show up in the assertions.
            events.add("load " + code + " " + msg);
        }

        @Override
        public void onAdDidShow(int type, int callFrom, String channel, String slotId) {
            events.add("show");
        }

        @Override
        public void onAdDidClick(int type, int callFrom, String channel, String slotId) {
            events.add("click");
        }

        @Override
        public void onAdDidClose(int type, int callFrom, String channel, String slotId) {
            events.add("close");
        }
    }
}
