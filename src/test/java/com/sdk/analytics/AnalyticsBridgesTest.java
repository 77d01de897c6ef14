/*
 * Checks that the analytics bridges turn Unity's string arguments into logged events. AppsFlyer
 * takes pairs split by | and ;, Firebase takes a name and a comma-joined parameter, and the game's
 * own events merge the player data sent earlier. Each test starts a fresh game through StartRunner
 * and reads the last log line under the tracker's tag.
 */
package com.sdk.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.kwgames.packagefactory.StartRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsBridgesTest {

    private StartRunner game;

    @Before
    public void start() throws Exception {
        game = StartRunner.start();
    }

    @After
    public void stop() {
        game.stop();
    }

    /**
     * Returns the latest message logged under the tag, or an empty string when none has been
     * logged. That way a missing event fails the assertions with an empty message instead of
     * throwing.
     */
    private static String lastLog(String tag) {
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag(tag);
        return items.isEmpty() ? "" : items.get(items.size() - 1).msg;
    }

    @Test
    public void appsFlyerEventsTakeKeyValuePairs() throws Exception {
        game.run("com.sdk.analytics.AppsflyerAnalytics.InitSDK @activity");
        // lv;3 gives lv=3, and first, a key with no value, is logged as 1. The regex accepts
        // either order of the two entries.
        game.run("com.sdk.analytics.AppsflyerAnalytics.CustomEventParem level_up 'lv;3|first'");
        assertTrue(lastLog("AppsFlyer"), lastLog("AppsFlyer").matches("level_up \\{(lv=3, first=1|first=1, lv=3)}"));
    }

    @Test
    public void firebaseEventsCarryTheirParameters() throws Exception {
        // collection is on once the player has agreed to the privacy policy (FirebaseKLogImpl)
        com.google.firebase.analytics.FirebaseAnalytics.getInstance(null).setAnalyticsCollectionEnabled(true);
        // Name and parameter are split at |, and the parameter's key and value at the comma,
        // giving the log line buy id=7.
        game.run("com.sdk.analytics.FirebaseAnalytics.CustomEvent 'buy|id,7'");
        assertEquals("buy id=7", lastLog("FirebaseAnalytics"));
    }

    @Test
    public void ownEventsCarryThePlayersCommonProperties() throws Exception {
        game.run("com.sdk.analytics.WarriorAnalyticsBridge.InitSDK @activity");
        // The comma list is the player's common data. Its first value appears as common_star_level
        // "5" and its last as common_battle_level "7" in later events.
        game.run("com.sdk.analytics.WarriorAnalyticsBridge.ReceiveGameData 5,100,2,30,1,7");
        // The quotes keep name;json as one argument. The call also sends SendPlayerData to Unity.
        List<String> unity = game.run("com.sdk.analytics.WarriorAnalyticsBridge.CustomEvent 'level_up;{\"lv\":3}'");
        assertEquals("[~CWarriorServerSDK SendPlayerData ]", unity.toString());
        String event = lastLog("WarriorAnalytics");
        assertTrue(event, event.contains("\"event\":\"level_up\"") && event.contains("\"lv\":3")
                && event.contains("\"common_star_level\":\"5\"") && event.contains("\"common_battle_level\":\"7\""));

        // The last WarriorAnalytics log stays the level_up event, so Factory_wr_step writes
        // nothing under that tag.
        game.run("com.sdk.analytics.WarriorAnalyticsBridge.CustomEvent 'Factory_wr_step;{}'");
        assertEquals(event, lastLog("WarriorAnalytics"));
    }
}
