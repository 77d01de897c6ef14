/*
 * Transparent activity that runs a runtime permission request apart from the game's own screens. A
 * caller starts it with permission names and a request code in the intent. onCreate filters them
 * through PermissionLimitManager, shows the remind hint and asks the system. The result then goes
 * to the remind manager, the request times are saved, the tasks get it, and the activity finishes.
 * With nothing left to ask, or below Android M, it finishes at once and no result is dispatched.
 */
package com.kwai.common.internal;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.kwai.common.TaskDespatchManager;
import com.kwai.common.permission.PermissionLimitManager;
import com.kwai.common.permission.PermissionRemindManager;
import com.kwai.common.utils.PermissionUtil;

/**
 * Transparent activity that asks for permissions (with the hint banner) and hands the result to
 * the permission managers and tasks.
 */
public class AllInImeiPermissionRequestActivity extends Activity {
    private static final String EXTRA_PERMISSIONS = "permissions";
    private static final String EXTRA_REQUEST_CODE = "request_code";

    public static void startActivityForRequestPermission(Activity activity) {
        // Default request: READ_PHONE_STATE alone, with that enum's request code.
        startActivityForRequestPermission(activity, new String[]{Manifest.permission.READ_PHONE_STATE},
                PermissionUtil.PermissionType.READ_PHONE_STATE.getRequestCode());
    }

    public static void startActivityForRequestPermission(Activity activity, String[] permissions, int requestCode) {
        Intent intent = new Intent(activity, AllInImeiPermissionRequestActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        intent.putExtra(EXTRA_REQUEST_CODE, requestCode);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = PermissionLimitManager.getInstance()
                .getRequestPermission(getIntent().getStringArrayExtra(EXTRA_PERMISSIONS));
        // Runtime permission requests exist only from API 23, so older platforms finish without
        // asking.
        if (permissions == null || permissions.length == 0 || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            finish();
            return;
        }
        PermissionRemindManager.getInstance().requestPermissions(this, permissions, PermissionUtil.PermissionType.READ_PHONE_STATE);
        // A missing request-code extra falls back to 0.
        requestPermissions(permissions, getIntent().getIntExtra(EXTRA_REQUEST_CODE, 0));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionRemindManager.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        PermissionLimitManager.getInstance().savePermissionRequestTime(permissions, grantResults);
        TaskDespatchManager.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        // The activity finishes after every result, so each start of it handles a single request.
        finish();
    }
}
