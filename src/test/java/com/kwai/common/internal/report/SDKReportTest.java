/*
 * Starts the SDK in the test application and checks where a single report goes. After init, with
 * the oversea privacy state set, Kanas must be configured with the expected log host.
 * SDKReport.report must then produce a Kanas event that carries the given params plus a random_id.
 * The FirebaseAnalytics log must get a copy without random_id but with the device id.
 */
package com.kwai.common.internal.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.kwai.common.KwaiGameSDK;
import com.kwai.common.permission.PermissionRemindManager;
import com.kwai.kanas.Kanas;
import com.kwgames.packagefactory.stub.LocalSdkServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.List;

// A sandbox of its own, so that this SDK start is the first of the process.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.kwai.common.internal.report")
public class SDKReportTest {

    @Test
    public void startInitsKanasAndAReportReachesFirebaseAndKanas() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The returned server is not kept; the call only has to happen before init.
        LocalSdkServer.shared();
        PermissionRemindManager.getInstance().setOverseaPrivacyState(app, true);
        KwaiGameSDK.init(app, null);

        // The config text is also the failure message, so a mismatch prints the whole config.
        assertTrue(String.valueOf(Kanas.get().getConfig()),
                String.valueOf(Kanas.get().getConfig()).contains("hosts=[log-casual.example]"));

        SDKReport.report("allin_sdk_shop_open", Collections.singletonMap("item", "gem"));

        List<String> events = Kanas.get().recentEvents();
        // The newest event is the last one in recentEvents. Its event object holds the action, and
        // the params as a JSON string that is parsed again below.
        JSONObject task = new JSONObject(events.get(events.size() - 1)).getJSONObject("event");
        assertEquals("allin_sdk_shop_open", task.getString("action"));
        JSONObject params = new JSONObject(task.getString("params"));
        assertEquals("gem", params.getString("item"));
        assertTrue(params.has("random_id"));
        // Firebase gets the filtered copy (no random_id) with the device id
        boolean filtered = false;
        // Scans every FirebaseAnalytics log line and skips any copy that contains random_id. At
        // least one remaining line for this action must carry both the item and the device id.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            if (item.msg.startsWith("allin_sdk_shop_open ") && !item.msg.contains("random_id")) {
                assertTrue(item.msg, item.msg.contains("item=gem") && item.msg.contains("kwai_device_id="));
                filtered = true;
            }
        }
        assertTrue(filtered);
    }
}
