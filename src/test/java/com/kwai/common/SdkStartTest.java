/*
 * Starts the SDK in a Robolectric process and checks what the start sets up: mock plugins, a
 * privacy dialog whose agreement lets registered tasks run, a foreground callback and the route of
 * uncaught exceptions into the Kanas log. Start state is static, so it is reset around every test.
 */
package com.kwai.common;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;

import com.kwai.common.mock.KwaiMockCash;
import com.kwai.common.mock.KwaiMockUser;
import com.kwai.common.mock.permission.MockRemindDialog;
import com.kwai.common.permission.PermissionRemindManager;
import com.kwai.common.plugins.PluginsManager;
import com.kwai.common.plugins.interfaces.ICash;
import com.kwai.common.plugins.interfaces.IUser;
import com.kwai.common.push.Push;
import com.kwai.common.push.PushImpl;
import com.kwai.kanas.Kanas;
import com.kwai.opensdk.allin.client.AllInSDKClient;
import com.kwai.opensdk.allin.gamebridge.GameSide;
import com.kwgames.packagefactory.stub.LocalSdkServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SdkStartTest {
    private boolean afterPrivacy;
    private int foreground;

    /**
     * Runs both before and after each test, so no test sees a game started by another.
     */
    @Before
    @After
    public void forgetTheStart() {
        GameSide.stopGame();
    }

    @Test
    public void mockStartLoadsThePluginsAndTheAgreedPrivacyDialogLetsTheStartGoOn() throws Exception {
        LocalSdkServer.shared();
        // With isMock set, the start is expected to load the mock user and cash plugins checked
        // below.
        AllInSDKClient.isMock = true;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The task is registered before init so that it is in place when the privacy step
        // completes.
        TaskDespatchManager.registerTask(new TaskDespatchManager.Task() {
            @Override
            public void onAfterPrivacy(Application application) {
                afterPrivacy = true;
            }
        });
        KwaiGameSDK.init((Application) RuntimeEnvironment.getApplication(), activity);

        assertTrue(PluginsManager.getInstance().getPluginInstance(IUser.class) instanceof KwaiMockUser);
        assertTrue(PluginsManager.getInstance().getPluginInstance(ICash.class) instanceof KwaiMockCash);
        assertTrue(PluginsManager.getInstance().getPluginInstance(PushImpl.class) != null);
        assertTrue(Push.mPush != null);

        // the options say privacy_remind: the consent dialog comes up over the main activity
        SdkTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof MockRemindDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Clicking the dialog's agree button is what moves the start on to the after-privacy
        // tasks.
        SdkTestSupport.findText(dialog, "同意").performClick();
        SdkTestSupport.await(() -> afterPrivacy);

        // The agreement is kept as the privacy state once the tasks have run.
        assertTrue(PermissionRemindManager.getInstance().getPrivacyAgreeState());
    }

    @Test
    public void theGameComingBackToTheForegroundReachesTheTasks() throws Exception {
        LocalSdkServer.shared();
        ActivityController<Activity> game = Robolectric.buildActivity(Activity.class).setup();
        TaskDespatchManager.registerTask(new TaskDespatchManager.Task() {
            @Override
            public void onForeground() {
                foreground++;
            }
        });
        KwaiGameSDK.init((Application) RuntimeEnvironment.getApplication(), game.get());
        // Pausing and stopping, then restarting and resuming the activity, sends the game to the
        // background and brings it back.
        game.pause().stop();
        game.restart().resume();
        // (the wait also lets the start's pending work run, such as the store's connection)
        SdkTestSupport.await(() -> foreground == 1);
    }

    @Test
    public void anUncaughtExceptionReachesTheLogBackends() throws Exception {
        // After startGame, an exception that no code catches on another thread is expected among
        // Kanas's recent events.
        GameSide.startGame();
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("boom");
        });
        crashing.start();
        // join() makes sure the thread has died, and its exception been handled, before the check.
        crashing.join();
        assertTrue(Kanas.get().recentEvents().toString().contains("IllegalStateException: boom"));
    }
}
