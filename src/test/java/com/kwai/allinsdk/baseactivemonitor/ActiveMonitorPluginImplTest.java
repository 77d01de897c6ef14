/*
 * Starts the SDK once, takes an activity through create to pause and checks a paid order, then
 * reads the ActiveMonitor log lines to check which hooks ran and in what order. The first word of
 * each line is the hook's name; the paid line is checked for the order's fields.
 */
package com.kwai.allinsdk.baseactivemonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.kwai.common.AllInServer;
import com.kwai.common.KwaiGameSDK;
import com.kwgames.packagefactory.stub.LocalSdkServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

// A sandbox of its own, so that this SDK start is the first of the process.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.kwai.allinsdk")
public class ActiveMonitorPluginImplTest {

    @Test
    public void startHooksAndAPaidOrderReachTheMonitor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalSdkServer.shared();
        KwaiGameSDK.init(app, null);
        // setup() then pause() gives the create, resume and pause sequence whose hooks are
        // asserted below.
        Robolectric.buildActivity(Activity.class).setup().pause();
        // The order JSON's productNum and price are expected in the monitor line as num=2 and
        // price=6.
        AllInServer.getInstance().checkPayInfo("o-1",
                "{\"orderId\":\"o-1\",\"productId\":\"gem\",\"productNum\":2,\"price\":6}", null);

        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ActiveMonitor")) {
            // Keeps only the hook name, the text before the first space.
            calls.add(item.msg.split(" ")[0]);
        }
        // The main-activity hook must fire exactly once for this start.
        assertEquals(calls.toString(), 1, count(calls, "onMainActivityCreate"));
        assertTrue(calls.toString(), calls.indexOf("onBeforePrivacy") < calls.indexOf("onAppCreate"));
        assertTrue(calls.toString(), calls.indexOf("onPageResume") < calls.indexOf("onPagePause"));
        // calls was built from the same list in the same order, so its index picks out the paid
        // line in the log.
        String paid = ShadowLog.getLogsForTag("ActiveMonitor").get(calls.indexOf("onPaySuccess")).msg;
        assertTrue(paid, paid.contains("orderId=o-1, productId=gem") && paid.contains("num=2, price=6"));
        assertTrue(paid, paid.contains("fromUserPay=true"));
    }

    /**
     * Number of entries equal to name; 0 when the hook never ran.
     */
    private static int count(List<String> calls, String name) {
        int n = 0;
        for (String call : calls) {
            n += call.equals(name) ? 1 : 0;
        }
        return n;
    }
}
