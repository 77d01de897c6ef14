/*
 * Provides test helpers in two parts. resetSingletons sets the static m_Inst field of each listed
 * class to null by reflection. waitIdle repeatedly queues a marker handler on HttpThread and keeps
 * idling Robolectric's main looper until that marker has run.
 */
package com.talviria;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talviria.thread.Handler;
import com.talviria.thread.HttpThread;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Test helpers: fresh singletons per test (Robolectric keeps statics between tests), and waiting for async work. */
public class WarriorTestSupport {

    /**
     * Every class named here must exist and declare a static field named m_Inst. Otherwise
     * resetSingletons throws ClassNotFoundException or NoSuchFieldException.
     */
    private static final String[] SINGLETONS = {
            "com.talviria.core.WarriorGame", "com.talviria.common.WarriorGameInfo",
            "com.talviria.gameServer.core.WarriorGameServer", "com.talviria.gameServer.login.WarriorGameServerLogin",
            "com.talviria.gameServer.purchase.WarriorGameServerPurchase", "com.talviria.gameServer.login.bridge.WarriorLogin",
            "com.talviria.gameServer.purchase.bridge.WarriorPay", "com.talviria.gameServer.purchase.googlePay.WarriorGooglePay",
            "com.talviria.dbHelper.WarriorSQLiteTools", "com.talviria.thirdPartyAd.WarriorTPAdSdk",
            "com.talviria.bi.WarriorBI", "com.talviria.bi.WarriorThinkingBI",
            "com.talviria.warriorAnalytics.WarriorAnalytics", "com.talviria.warriorAnalytics.WarriorThinkingAnalytics",
            "com.talviria.statistics.WarriorStatisticsSDK", "com.talviria.firebaseAnalytics.WarriorFirebaseAnalytics",
            "com.talviria.configControl.WarriorInterstitialControl",
            "com.talviria.gameServer.login.thirdPartyLogin.WarriorFacebookLogin",
    };

    public static void resetSingletons() throws Exception {
        for (String name : SINGLETONS) {
            Field f = Class.forName(name).getDeclaredField("m_Inst");
            f.setAccessible(true);
            // The target object is null because the field is static.
            f.set(null, null);
        }
    }

    /** Runs the HttpThread's queue and the main looper until both have had several quiet turns. */
    public static void waitIdle() throws InterruptedException {
        // Runs twenty rounds, because work finished in one round may queue more on either thread,
        // and later rounds drain it.
        for (int i = 0; i < 20; i++) {
            final CountDownLatch done = new CountDownLatch(1);
            // HttpThread runs handlers in the order they were added (HttpThreadTest checks this),
            // so once this marker counts down, all work queued before it has run.
            HttpThread.getInstance().addHandler(new Handler() {
                @Override
                public void action() {
                    done.countDown();
                }
            });
            // the main looper keeps turning meanwhile: the worker may wait on the main thread (a service bind)
            long end = System.currentTimeMillis() + 20000;
            while (!done.await(5, TimeUnit.MILLISECONDS)) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("HttpThread did not finish");
                }
                shadowOf(Looper.getMainLooper()).idle();
            }
            // A final idle runs anything the earlier handlers posted to the main thread.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
