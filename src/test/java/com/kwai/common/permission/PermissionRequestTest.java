/*
 * Walks the phone-state permission request through AllInImeiPermissionRequestActivity. The hints
 * are loaded from the local server first and a one-hour limit is set. The request activity is then
 * started from a plain activity and built from the captured intent. The test checks that the
 * permission is requested and that the hint dialog shows after the delay. It also checks that a
 * denial closes the hint and finishes the activity, and that a second start within the limit
 * finishes at once.
 */
package com.kwai.common.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.kwai.common.SdkTestSupport;
import com.kwai.common.internal.AllInImeiPermissionRequestActivity;
import com.kwai.common.permission.model.PermissionModel;
import com.kwgames.packagefactory.stub.LocalSdkServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequestTest {
    /**
     * Boxed so that null means the hint request has not answered yet; true or false both end the
     * wait.
     */
    private Boolean hintsLoaded;

    @Test
    public void requestShowsTheHintUntilTheResultAndADenialIsNotAskedAgainWithinTheLimit() throws Exception {
        SdkTestSupport.bind();
        LocalSdkServer.shared();
        PermissionModel.getInstance().requestPermissionsInfo("app", success -> hintsLoaded = success);
        SdkTestSupport.await(() -> hintsLoaded != null);
        // 60 * 60 * 1000 = 3,600,000 ms, one hour, so the immediate second start falls inside the
        // limit.
        PermissionLimitManager.getInstance().setPermissionLimitTime(60 * 60 * 1000);
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();

        AllInImeiPermissionRequestActivity.startActivityForRequestPermission(main);
        Intent intent = shadowOf(main).getNextStartedActivity();
        AllInImeiPermissionRequestActivity request =
                Robolectric.buildActivity(AllInImeiPermissionRequestActivity.class, intent).setup().get();
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE},
                shadowOf(request).getLastRequestedPermission().requestedPermissions);
        // Advances the main looper by 600 ms so the delayed hint dialog gets shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(ShadowDialog.getLatestDialog() instanceof PermissionHintDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        request.onRequestPermissionsResult(1001, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(request.isFinishing());

        // Built from the same intent. Finishing during setup shows that the earlier denial is
        // remembered within the limit.
        AllInImeiPermissionRequestActivity again =
                Robolectric.buildActivity(AllInImeiPermissionRequestActivity.class, intent).setup().get();
        assertTrue(again.isFinishing());
    }
}
