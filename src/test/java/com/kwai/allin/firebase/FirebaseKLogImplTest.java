/*
 * Checks that FirebaseKLogImpl sends no event before the overseas privacy consent is set and sends
 * events once it is. The events sent are read back from the log lines under the FirebaseAnalytics
 * tag.
 */
package com.kwai.allin.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.kwai.common.SdkTestSupport;
import com.kwai.common.internal.log.model.LogData;
import com.kwai.common.permission.PermissionRemindManager;
import com.kwai.common.utils.DataUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FirebaseKLogImplTest {

    @Test
    public void nothingReachesFirebaseBeforeThePrivacyIsAgreed() throws Exception {
        // Clears FirebaseAnalytics's static instance by reflection so that an instance kept from
        // an earlier test in the same process is not reused.
        Field instance = FirebaseAnalytics.class.getDeclaredField("m_Inst");
        instance.setAccessible(true);
        instance.set(null, null);
        SdkTestSupport.bind();
        Application app = RuntimeEnvironment.getApplication();
        FirebaseKLogImpl log = new FirebaseKLogImpl();
        log.onAppCreate(app, "");
        // Lets any startup work that onAppCreate posted to the main looper finish before the first
        // report.
        shadowOf(Looper.getMainLooper()).idle();

        log.report(event());
        // Before consent, report() produces no log line for the event.
        assertTrue(sent().isEmpty());

        PermissionRemindManager.getInstance().setOverseaPrivacyState(app, true);
        log.report(event());
        List<String> sent = sent();
        assertEquals(1, sent.size());
        // The sent line carries the SDK's device id under the key kwai_device_id, added to the
        // event along the way.
        assertTrue(sent.get(0), sent.get(0).contains("kwai_device_id=" + DataUtil.getDeviceId()));
    }

    private static LogData event() {
        LogData data = new LogData();
        data.setAction("allin_sdk_shop_open");
        return data;
    }

    private static List<String> sent() {
        List<String> lines = new ArrayList<>();
        // Keeps only the lines for this test's action, so other output under the same tag does not
        // count.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            if (item.msg.startsWith("allin_sdk_shop_open")) {
                lines.add(item.msg);
            }
        }
        return lines;
    }
}
