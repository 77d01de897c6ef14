/*
 * Drives the privacy dialogs of PermissionRemindManager on a Robolectric activity backed by the
 * shared local server. One test waits for the protocol dialog and checks its description text. The
 * other declines, comes back through the confirm dialog, declines again and leaves. It then
 * expects the activity to be finishing and the agree state to be false.
 */
package com.kwai.common.permission;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.kwai.common.SdkTestSupport;
import com.kwai.common.dialog.RemindDialog;
import com.kwgames.packagefactory.stub.LocalSdkServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PrivacyDialogTest {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        SdkTestSupport.bind();
        LocalSdkServer.shared();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkTestSupport.setActivity(activity);
    }

    @Test
    public void protocolDialogShowsOnceTheServersProtocolTextArrived() throws Exception {
        PermissionRemindManager.getInstance().showAllinPrivacyDialog();
        // Polled rather than asserted at once, because the dialog only shows after the protocol
        // text has arrived from the server.
        SdkTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof PermissionProtocolDialog
                && ShadowDialog.getLatestDialog().isShowing());

        // tv_desc is looked up by name through the resources, not through a constant id.
        TextView desc = ShadowDialog.getLatestDialog().findViewById(
                activity.getResources().getIdentifier("tv_desc", "id", activity.getPackageName()));
        // the language sent is the system one (en under the test host)
        assertTrue(desc.getText().toString().startsWith("Please read the Terms"));
    }

    @Test
    public void declineAsksAgainAndTheSecondDeclineExits() throws Exception {
        PermissionRemindManager.getInstance().showPermissionRemindDialog();
        SdkTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof PermissionProtocolDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog privacy = ShadowDialog.getLatestDialog();

        // The first decline hides the privacy dialog and opens a separate confirm dialog. The
        // agree-again button on that dialog shows the same privacy instance again.
        SdkTestSupport.findText(privacy, "不同意").performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotSame(privacy, confirm);
        assertFalse(privacy.isShowing());
        SdkTestSupport.findText(confirm, "去同意").performClick();
        assertTrue(privacy.isShowing());

        // On the second decline, the confirm dialog's other button ends the flow by finishing the
        // activity without agreement.
        SdkTestSupport.findText(privacy, "不同意").performClick();
        SdkTestSupport.findText(ShadowDialog.getLatestDialog(), "暂不").performClick();
        assertTrue(activity.isFinishing());
        assertFalse(PermissionRemindManager.getInstance().getPrivacyAgreeState());
    }
}
