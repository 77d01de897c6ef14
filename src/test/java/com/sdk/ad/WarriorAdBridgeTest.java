/*
 * Drives the ad bridge through StartRunner the way Unity would. Each test starts the game,
 * initialises the ad SDK with the activity and shows rewarded ads. It then checks the messages
 * Unity received and the analytics logs a rewarded view writes. Closing an ad early is simulated
 * by calling the rewarded ad's listener methods directly.
 */
package com.sdk.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.kwgames.packagefactory.StartRunner;
import com.talviria.thirdPartyAd.WarriorTPRewardedAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WarriorAdBridgeTest {

    private StartRunner game;

    @Before
    public void start() throws Exception {
        game = StartRunner.start();
        game.run("com.sdk.ad.WarriorAdBridge.InitSDK @activity");
    }

    @After
    public void stop() {
        game.stop();
    }

    /**
     * Joins every message logged under the tag, one per line, so contains() can search all of
     * them. The same string serves as the assertion message.
     */
    private static String logs(String tag) {
        StringBuilder sb = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            sb.append(item.msg).append('\n');
        }
        return sb.toString();
    }

    @Test
    public void watchedAdRewardsAndReportsRevenue() throws Exception {
        // ShowAd takes position;scene, here position 1 and scene 2. run returns the one message
        // Unity got, and the rewarded view logs revenue 0.005 USD to AppsFlyer.
        assertEquals("[~CMaxAdSDK AdSuccess ]", game.run("com.sdk.ad.WarriorAdBridge.ShowAd 1;2").toString());
        assertTrue(logs("AppsFlyer"), logs("AppsFlyer").contains("af_rv_ad_view {af_currency=USD, af_revenue=0.005}"));
        assertTrue(logs("FirebaseAnalytics"), logs("FirebaseAnalytics").contains("Ad_Impression_Revenue"));
        // an ad position without a scene id
        assertEquals("[~CMaxAdSDK AdSuccess ]", game.run("com.sdk.ad.WarriorAdBridge.ShowAd 1;").toString());
    }

    @Test
    public void adThatIsNotLoadedOrClosedEarlyGivesNoReward() throws Exception {
        // Called directly, ShowAd neither waits nor drains Unity's queue. The next run, of an
        // unrelated init, waits and collects both messages in order: AdNotReady for the first
        // show, AdSuccess for the second.
        WarriorAdBridge.ShowAd("1;2");
        WarriorAdBridge.ShowAd("1;2");
        assertEquals("[~CMaxAdSDK AdNotReady , ~CMaxAdSDK AdSuccess ]", game.run("com.sdk.login.LoginBridge.InitSDK @activity").toString());

        // The player closes the ad before its end: the network reports it hidden without a reward.
        WarriorTPRewardedAd ad = ReflectionHelpers.getStaticField(WarriorAdBridge.class, "m_WarriorRewardedAd");
        MaxAd maxAd = new MaxAd("YOUR_REWARDED_AD_UNIT_ID", MaxAdFormat.REWARDED);
        // Displayed then hidden with no reward in between gives AdClose alone.
        ad.onAdDisplayed(maxAd);
        ad.onAdHidden(maxAd);
        assertEquals("[~CMaxAdSDK AdClose ]", game.run("com.sdk.login.LoginBridge.InitSDK @activity").toString());
    }
}
