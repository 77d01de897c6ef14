/*
 * Checks that App lifecycle commands, which name an activity by its simple name, reach the SDK's
 * frame views, lifecycle listeners and tasks together with the matching activity instance. Each
 * test builds a LifecycleActivity with Robolectric so the name "LifecycleActivity" in the command
 * JSON finds it, and calls received() after sending so the command is handled before asserting.
 * Callbacks record what they get in the shared got list, and tearDown destroys the activity.
 */
package com.kwai.opensdk.allin.gamebridge.bridges;

import static com.kwai.opensdk.allin.gamebridge.GameSide.received;
import static com.kwai.opensdk.allin.gamebridge.GameSide.send;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;

import com.kwai.common.ActivityLifeCycleListenerImpl;
import com.kwai.common.GlobalData;
import com.kwai.common.TaskDespatchManager;
import com.kwai.common.internal.view.FrameView;
import com.kwai.common.internal.view.FrameViewContainer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** App lifecycle commands reach the SDK with the game's activity. */
@RunWith(RobolectricTestRunner.class)
public class AppBridgeTest {
    /** The game's activity, found by its simple name. */
    public static class LifecycleActivity extends Activity {
    }

    private ActivityController<LifecycleActivity> controller;
    private Activity activity;
    /**
     * Collects what the registered callbacks receive, in call order, so each test checks got by
     * position.
     */
    private final List<Object> got = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // setup() runs the activity through create, start and resume, so it is the live activity
        // the commands look up.
        controller = Robolectric.buildActivity(LifecycleActivity.class).setup();
        activity = controller.get();
        // Takes up the messages produced while the activity came up, before any test sends.
        received();
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    @Test
    public void activityResultReachesTheOpenSdkPage() throws Exception {
        // Adds an anonymous frame to the activity's container; getView returns null because only
        // onActivityResult is exercised.
        FrameViewContainer.newInstance(activity).addFrame(new FrameView(activity, null) {
            @Override
            public View getView() {
                return null;
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                // Records the three values as one string, for example "1003 -1 v".
                got.add(requestCode + " " + resultCode + " " + data.getStringExtra("k"));
            }
        });
        // intentUri is an Intent URI whose S.k=v part is a string extra k = "v"; with requestCode
        // 1003 and resultCode -1 passed through, got prints as "[1003 -1 v]".
        send("App", "onActivityResult", 0, "{\"activity\":\"LifecycleActivity\",\"requestCode\":1003,\"resultCode\":-1,"
                + "\"intentUri\":\"#Intent;S.k=v;end\"}");
        received();
        assertEquals("[1003 -1 v]", got.toString());
    }

    @Test
    public void newIntentBecomesTheActivitysIntent() throws Exception {
        // The URI carries only the action a.b.OPEN, which must end up on the activity's own
        // intent.
        send("App", "onNewIntent", 0, "{\"activity\":\"LifecycleActivity\",\"intentUri\":\"#Intent;action=a.b.OPEN;end\"}");
        received();
        assertEquals("a.b.OPEN", activity.getIntent().getAction());
    }

    @Test
    public void configurationChangeReachesTheSdkListeners() throws Exception {
        GlobalData.addActivityLifeCycleListener(new ActivityLifeCycleListenerImpl() {
            @Override
            public void onConfigurationChanged(Activity changed, Configuration newConfig) {
                got.add(changed);
                got.add(newConfig);
            }
        });
        // The command carries no configuration; the listener gets the activity's current resources
        // configuration, checked by equals, and the same activity instance, checked by identity.
        send("App", "onConfigurationChanged", 0, "{\"activity\":\"LifecycleActivity\"}");
        received();
        assertSame(activity, got.get(0));
        assertEquals(activity.getResources().getConfiguration(), got.get(1));
    }

    @Test
    public void permissionResultReachesTheSdkTasks() throws Exception {
        TaskDespatchManager.registerTask(new TaskDespatchManager.Task() {
            @Override
            public void onRequestPermissionsResult(Activity a, int requestCode, String[] permissions, int[] grantResults) {
                got.add(a);
                got.add(requestCode);
                got.add(permissions);
                got.add(grantResults);
            }
        });
        // The JSON arrays arrive as a String[] and an int[], so the casts on got entries hold;
        // requestCode 7 is boxed, and assertEquals compares it with a boxed 7.
        send("App", "onRequestPermissionsResult", 0, "{\"activity\":\"LifecycleActivity\",\"requestCode\":7,"
                + "\"permissions\":[\"android.permission.CAMERA\"],\"grantResults\":[0]}");
        received();
        assertSame(activity, got.get(0));
        assertEquals(7, got.get(1));
        assertArrayEquals(new String[]{"android.permission.CAMERA"}, (String[]) got.get(2));
        assertArrayEquals(new int[]{0}, (int[]) got.get(3));
    }

    @Test
    public void isSupportFunctionAnswersForEachRouterAndFunction() {
        // isSupportFunction answers synchronously with the string "true" or "false"; an unknown
        // function and an unknown router both give "false".
        assertEquals("true", send("App", "isSupportFunction", 1, "{\"router\":\"Account\",\"function\":\"getAccount\"}"));
        assertEquals("false", send("App", "isSupportFunction", 1, "{\"router\":\"Account\",\"function\":\"nope\"}"));
        assertEquals("false", send("App", "isSupportFunction", 1, "{\"router\":\"Nope\",\"function\":\"x\"}"));
    }
}
