package com.kwai.common;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Binds the SDK's static state to the test's Application and waits for main-thread callbacks. */
public final class SdkTestSupport {
    private SdkTestSupport() {
    }

    public static void bind() {
        GlobalData.setContext(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper until done holds (at most 10 s). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(5);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
