/*
 * Drives the PopOther bridge through StartRunner command strings and checks the intents it starts.
 * Each test starts a fresh game and runs InitSDK with the activity before any other command, and
 * stop() tears the game down afterwards. The single test covers three destinations: the rating
 * dialog's positive button, the mail choice and the page choice. Each is checked through the next
 * started activity that Robolectric recorded.
 */
package com.sdk.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.kwgames.packagefactory.StartRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PopOtherTest {

    private StartRunner game;

    @Before
    public void start() throws Exception {
        game = StartRunner.start();
        game.run("com.sdk.other.PopOther.InitSDK @activity");
    }

    @After
    public void stop() {
        game.stop();
    }

    private Intent nextStarted() {
        // Each call removes the recorded start it returns, so successive assertions see different
        // intents, and it gives null once none is left.
        return shadowOf(game.activity).getNextStartedActivity();
    }

    @Test
    public void ratingDialogMailUrlAndStorePage() throws Exception {
        game.run("com.sdk.other.PopOther.SetShowStarTips");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Five stars (the default) lead to the store; without a store app, to its web page.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever the click posted to the main looper, so that the store intent is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = nextStarted();
        assertEquals("https://play.google.com/store/apps/details?id=com.kwgames.packagefactory", store.getDataString());
        // A null package shows that the intent is not pinned to a store app.
        assertNull(store.getPackage());

        // The argument is a choice number and a value separated by a semicolon; choice 1 opens a
        // mail draft to the given address.
        game.run("com.sdk.other.PopOther.LaunchAppDetail 1;help@example.com");
        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:help@example.com", mail.getDataString());

        game.run("com.sdk.other.PopOther.LaunchAppDetail 2;https://www.facebook.com/somewhere");
        // Choice 2 ignores the URL passed in, and the page opened is always this fixed one.
        assertEquals("https://www.facebook.com/ExampleGamePage", nextStarted().getDataString());
    }
}
