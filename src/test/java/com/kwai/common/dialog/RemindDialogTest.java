/*
 * Checks RemindDialog inside a Robolectric activity. A click on the positive button must run the
 * listener set through the builder chain and dismiss the dialog. UrlLink.openWebView must start
 * KwaiWebViewActivity with the link in its extra_url extra, with more query parameters added after
 * it.
 */
package com.kwai.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.kwai.common.SdkTestSupport;
import com.kwai.common.internal.web.KwaiWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemindDialogTest {
    /**
     * Only the positive listener sets this, and it starts false, so true shows that the click
     * reached the listener.
     */
    private boolean agreed;

    @Test
    public void positiveButtonClosesAndCallsBackAndInAppLinksOpenTheWebView() {
        SdkTestSupport.bind();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RemindDialog dialog = new RemindDialog(activity).setTitleText("提示").setDescText("text")
                .setPositiveText("好的").setPositiveListener(v -> agreed = true);
        dialog.show();
        SdkTestSupport.findText(dialog, "好的").performClick();
        assertTrue(agreed);
        assertFalse(dialog.isShowing());

        RemindDialog.UrlLink.openWebView(activity, "https://pages.example/terms?open_external=false");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(KwaiWebViewActivity.class.getName(), intent.getComponent().getClassName());
        // The check ends in an ampersand, so the given query must stay unchanged at the front and
        // further parameters must follow it.
        assertTrue(intent.getStringExtra("extra_url").startsWith("https://pages.example/terms?open_external=false&"));
    }
}
