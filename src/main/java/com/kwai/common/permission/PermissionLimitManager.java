/*
 * Singleton that decides which runtime permissions to ask for. It holds back a configured set of
 * permissions for a cooldown after the user denied them. savePermissionRequestTime stores each
 * denial time per permission in SharedPreferences, and getRequestPermission reads those times to
 * drop limited permissions still inside limitTime. Nothing is filtered until the switch is turned
 * on, which setPermissionLimitTime does for any positive time. Separately, permissionProxy hands
 * requests to a registered listener after a 200 ms delay on the UI thread.
 */
package com.kwai.common.permission;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.kwai.common.GlobalData;
import com.kwai.common.internal.log.Flog;
import com.kwai.common.utils.PermissionUtil;
import com.kwai.common.utils.ThreadUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionLimitManager {

    private static final String TAG = "PermissionLimitManager";

    private final String SP_PERMISSION_REQUEST = "ks_permission_request";
    /**
     * One day in milliseconds: 24*60*60*1000 = 86,400,000, which still fits in int arithmetic
     * before widening to long.
     */
    private final long OVERSEA_PERMISSION_LIMIT_TIME = 24 * 60 * 60 * 1000;
    //两天
    private long limitTime = 2 * 24 * 60 * 60 * 1000;
    /**
     * Permissions subject to the cooldown, filled with three defaults. clearPermissions and
     * addLimitPermissions change it, and duplicates are harmless because it is only queried with
     * contains.
     */
    private final ArrayList<String> permissionList;
    private SharedPreferences permissionSP;
    /**
     * Starts false, so getRequestPermission passes its input through untouched until
     * setPermissionLimitTime or setPermissionLimitSwitch enables it.
     */
    private boolean permissionLimitSwitch;
    private boolean isOverseaEnv = false;

    public static PermissionLimitManager getInstance() {
        return PermissionRemindManagerHolder.INSTANCE;
    }

    private PermissionLimitManager() {
        permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.READ_PHONE_STATE);
        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * The time also drives the switch: for example 0 or -1 turns filtering off, while 3,600,000
     * turns it on with a one-hour cooldown.
     */
    public void setPermissionLimitTime(long time) {
        Flog.d(TAG, "setPermissionLimitTime: " + time);
        limitTime = time;
        setPermissionLimitSwitch(limitTime > 0);
    }

    /**
     * Marks the oversea environment, which none of the code here resets. It also applies the
     * one-day cooldown, which makes checkLoginPermission require only storage write.
     */
    public void setOverseaPermissionLimitTime() {
        isOverseaEnv = true;
        setPermissionLimitTime(OVERSEA_PERMISSION_LIMIT_TIME);
    }

    /**
     * Created lazily on first use, so GlobalData must already hold a context by then. Mode 0 is
     * Context.MODE_PRIVATE.
     */
    private SharedPreferences getPermissionSP () {
        if (permissionSP == null) {
            permissionSP = GlobalData.getContext().getSharedPreferences(SP_PERMISSION_REQUEST, 0);
        }
        return permissionSP;
    }

    /**
     * After clearing, no permission is limited and getRequestPermission keeps every non-empty
     * name.
     */
    public void clearPermissions () {
        permissionList.clear();
    }

    public void addLimitPermissions (List<String> list) {
        if (list == null) {
            return;
        }
        permissionList.addAll(list);
    }

    public void setPermissionLimitSwitch(boolean permissionLimitSwitch) {
        Flog.d(TAG, "setPermissionLimitSwitch: " + permissionLimitSwitch);
        this.permissionLimitSwitch = permissionLimitSwitch;
    }

    /**
     * With the switch off, the caller's array comes back as is, possibly null. With it on, a new
     * array is built, empty for null input. Example: cooldown two days, WRITE_EXTERNAL_STORAGE
     * denied one day ago, input [WRITE_EXTERNAL_STORAGE, CAMERA] gives [CAMERA].
     */
    public String[] getRequestPermission (String[] permissions) {

        if (!permissionLimitSwitch) {
            Flog.d(TAG, "permissionLimitSwitch: " + permissionLimitSwitch);
            return permissions;
        }

        // This local list shadows the field. isRequestPermission still checks against the field.
        ArrayList<String> permissionList = new ArrayList<>();
        if (permissions != null) {
            for (String permission: permissions) {
                if (isRequestPermission(permission)) {
                    permissionList.add(permission);
                }
            }
        }

        return permissionList.toArray(new String[permissionList.size()]);
    }

    /**
     * Empty names are dropped and unlimited names are kept. A limited name is kept only once its
     * cooldown has passed. A never-denied permission reads the default 0, so the elapsed time
     * equals the current epoch time and always exceeds the limit.
     */
    private boolean isRequestPermission(String permission) {

        if (TextUtils.isEmpty(permission)) {
            Flog.d(TAG, "isRequestPermission: permission is null");
            return false;
        }

        if (!permissionList.contains(permission)) {
            Flog.d(TAG, "isRequestPermission: not limit permission: " + permission);
            return true;
        }

        // The comparison is strict, so a permission denied exactly limitTime ago is still held
        // back.
        boolean isRequest = System.currentTimeMillis() - getPermissionSP().getLong(permission, 0) > limitTime;
        Flog.d(TAG, "permission: " + permission + " isRequest: " + isRequest);
        return isRequest;
    }

    /**
     * Outside the oversea environment, login needs both storage write and phone state; oversea it
     * needs storage write only.
     */
    public boolean checkLoginPermission() {
        if (isOverseaEnv) {
            return PermissionUtil.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            return PermissionUtil.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && PermissionUtil.checkPermission(Manifest.permission.READ_PHONE_STATE);
        }
    }

    public boolean isPermissionOverseaEnv() {
        return isOverseaEnv;
    }

    /**
     * permissions and grantResults are parallel arrays. Only limited permissions that came back
     * not granted get a fresh timestamp. A granted result leaves the older timestamp in place.
     * commit writes synchronously.
     */
    public void savePermissionRequestTime (String[] permissions, int[] grantResults) {

        if (permissions == null) {
            return;
        }

        // An exception, such as grantResults being shorter than permissions, ends the loop and is
        // only printed, so later entries are not recorded.
        try {
            for (int i= 0; i < permissions.length; i++) {
                String permission = permissions[i];
                if (permissionList.contains(permission)) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        Flog.d(TAG, "savePermissionRequestTime: " + permission);
                        getPermissionSP().edit().putLong(permission, System.currentTimeMillis()).commit();
                    }
                } else {
                    Flog.d(TAG, "savePermissionRequestTime: not limit permission: " + permission);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Null or empty input does nothing. Otherwise the listener is read when the delayed task runs,
     * not when it is scheduled, so removing the listener within the 200 ms means nothing is
     * forwarded.
     */
    public void permissionProxy(final int requestCode, final String[] permission) {

        try {

            if (permission == null || permission.length <= 0) {
                Flog.d(TAG, "isPermissionProxy: permission is empty");
                return;
            }

            ThreadUtil.executeUIDelay(new Runnable() {
                @Override
                public void run() {
                    if (proxyListener != null) {
                        Flog.d(TAG, "isPermissionProxy: requestCode: " + requestCode + "permission: " + Arrays.toString(permission));
                        proxyListener.proxyPermission(requestCode, permission);
                    }
                }
            }, 200);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public interface PermissionProxyListener {
        void proxyPermission(final int requestCode, final String[] permission);
    }

    private PermissionProxyListener proxyListener;

    public void setPermissionProxyListener(PermissionProxyListener listener) {
        proxyListener = listener;
    }

    public PermissionProxyListener getPermissionProxyListener() {
        return proxyListener;
    }

    /**
     * True whenever a listener is set, whether or not a request has been forwarded.
     */
    public boolean isPermissionProxy() {
        return proxyListener != null;
    }

    /**
     * Holder idiom: the instance is built on the first getInstance call, and JVM class
     * initialization makes that creation happen once.
     */
    private static class PermissionRemindManagerHolder {
        private static PermissionLimitManager INSTANCE = new PermissionLimitManager();
    }
}
