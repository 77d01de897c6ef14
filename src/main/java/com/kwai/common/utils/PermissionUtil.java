/*
 * Permission checks and requests. Checks pass automatically below API 23 and fail without a
 * context. Requests first go through PermissionLimitManager's filter, then either to the game's
 * proxy or to the activity.
 */
package com.kwai.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.kwai.common.GlobalData;
import com.kwai.common.permission.PermissionLimitManager;
import com.kwai.common.permission.PermissionRemindManager;

public class PermissionUtil {

    public enum PermissionType {
        /**
         * The request code is handed to the proxy or to requestPermissions so the result can be
         * matched to this type.
         */
        READ_PHONE_STATE(1001);

        private final int requestCode;

        PermissionType(int requestCode) {
            this.requestCode = requestCode;
        }

        public int getRequestCode() {
            return requestCode;
        }
    }

    public static boolean checkPermission(String permission) {
        return checkPermission(GlobalData.getContext(), permission);
    }

    public static boolean checkPermission(Context context, String permission) {
        if (context == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Runtime permissions do not exist below API 23, so manifest permissions count as
            // granted.
            return true;
        }
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for the permissions the limiter lets through: through the game's proxy when it set one,
     * otherwise from the activity with the hint dialog.
     */
    public static void requestPermissions(Activity activity, String[] permissions, PermissionType type) {
        String[] request = PermissionLimitManager.getInstance().getRequestPermission(permissions);
        // A null or empty list after filtering means nothing is requested at all.
        if (request == null || request.length == 0) {
            return;
        }
        if (PermissionLimitManager.getInstance().isPermissionProxy()) {
            PermissionLimitManager.getInstance().permissionProxy(type.getRequestCode(), request);
            return;
        }
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The remind manager is called before the system request; below API 23 or without an
            // activity, nothing happens.
            PermissionRemindManager.getInstance().requestPermissions(activity, request, type);
            activity.requestPermissions(request, type.getRequestCode());
        }
    }
}
