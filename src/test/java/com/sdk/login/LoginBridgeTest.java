/*
 * Tests the login bridge and WarriorLogin against the local game server. Tourist and type 1 logins
 * answer fixed user ids. Failures are checked before discovery has run, for an unknown type and
 * with the server stopped. A last test checks that a create-role time survives a reset of the game
 * singletons. codes collects what the WarriorLogin callback answers.
 */
package com.sdk.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.kwgames.packagefactory.StartRunner;
import com.talviria.WarriorTestSupport;
import com.talviria.common.WarriorGameInfo;
import com.talviria.gameServer.login.bridge.WarriorLogin;
import com.talviria.gameServer.login.bridge.WarriorLoginUnifyResult;
import com.talviria.gameServer.login.thirdPartyLogin.WarriorLoginCallBack;
import com.talviria.thread.Handler;
import com.talviria.thread.HttpThread;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class LoginBridgeTest {

    /** The codes WarriorLogin answers, after waiting for the HttpThread when asked to. */
    private static List<String> codes(Activity act, int type, boolean wait) throws Exception {
        // Answers are collected as ok or the error code. With wait false, only answers given
        // during login() itself are seen.
        final List<String> codes = new ArrayList<>();
        WarriorLogin.getInstance().login(act, type, new WarriorLoginCallBack<WarriorLoginUnifyResult>() {
            @Override
            public void onSuccess(WarriorLoginUnifyResult result) {
                codes.add("ok");
            }

            @Override
            public void onFailed(String errorCode) {
                codes.add(errorCode);
            }
        });
        if (wait) {
            WarriorTestSupport.waitIdle();
        }
        return codes;
    }

    @Test
    public void touristAndFacebookLoginAnswerUserIdAndLoginTime() throws Exception {
        StartRunner game = StartRunner.start();
        try {
            game.run("com.sdk.login.LoginBridge.InitSDK @activity");
            List<String> tourist = game.run("com.sdk.login.LoginBridge.Login 0");
            assertEquals(1, tourist.size());
            // A tourist login sends Unity exactly one message: LoginSuccess with user id 10001 and
            // a numeric time. Type 1 gets 10002, and a second tourist login gives back 10001.
            assertTrue(tourist.get(0), tourist.get(0).matches("~CWarriorLoginSDK LoginSuccess 10001,\\d+"));
            assertTrue(game.run("com.sdk.login.LoginBridge.Login 1").get(0).matches("~CWarriorLoginSDK LoginSuccess 10002,\\d+"));
            assertTrue(game.run("com.sdk.login.LoginBridge.Login 0").get(0).startsWith("~CWarriorLoginSDK LoginSuccess 10001,"));
        } finally {
            game.stop();
        }
    }

    @Test
    public void loginFailsBeforeDiscoveryForUnknownTypesAndWhenTheServerIsDown() throws Exception {
        // The reset happens without StartRunner, so no game server or waiting runs before the
        // blocking handler is queued.
        WarriorTestSupport.resetSingletons();
        final CountDownLatch release = new CountDownLatch(1);
        // This handler holds the HttpThread on the latch, so the discovery the new activity queues
        // cannot run until release counts down.
        HttpThread.getInstance().addHandler(new Handler() {
            @Override
            public void action() {
                try {
                    release.await();
                } catch (InterruptedException ignored) {
                }
            }
        });
        Activity act = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // Discovery is still queued behind the blocked HttpThread.
        assertEquals("[1000]", codes(act, 0, false).toString());
        // Releasing the latch lets the queued discovery run before the game is started again.
        release.countDown();

        StartRunner game = StartRunner.start();
        // Type 7 is not a known login type and answers 1001.
        assertEquals("[1001]", codes(game.activity, 7, true).toString());
        game.stop();
        // With the local server stopped, a tourist login answers 1003. Through the bridge, Unity
        // gets LoginFail with an empty argument.
        assertEquals("[1003]", codes(game.activity, 0, true).toString());
        game.run("com.sdk.login.LoginBridge.InitSDK @activity");
        assertEquals("[~CWarriorLoginSDK LoginFail ]", game.run("com.sdk.login.LoginBridge.Login 0").toString());
    }

    @Test
    public void createRoleTimeIsKeptAcrossLaunches() throws Exception {
        StartRunner game = StartRunner.start();
        game.stop();
        // The time is set after the server stops. Resetting the singletons and initialising
        // WarriorGameInfo afresh acts as a new launch, so reading 1700000000 back shows the value
        // was kept outside the singleton.
        game.run("com.sdk.login.LoginBridge.SetCreateRoleTimeStamp 1700000000");
        WarriorTestSupport.resetSingletons();
        WarriorGameInfo.getInstance().init(game.activity);
        assertEquals(1700000000L, WarriorGameInfo.getInstance().getCreateRoleTimeStamp());
    }
}
