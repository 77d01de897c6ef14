package com.kwai.common;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Binds the SDK's static state to the test's Application and waits for main-thread callbacks. */
public final class SdkTestSupport {
    private SdkTestSupport() {
    }

    public static void bind() {
        GlobalData.setContext(RuntimeEnvironment.getApplication());
    }

    /** Makes the activity the SDK's main and last activity. */
    public static void setActivity(Activity activity) {
        ActivityLifeCycleManager.getInstance().onCreate(activity);
        GlobalData.setMainActivity(activity);
    }

    /** The view of the dialog showing that text (null when none). */
    public static TextView findText(Dialog dialog, String text) {
        return findText(dialog.getWindow().getDecorView(), text);
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
