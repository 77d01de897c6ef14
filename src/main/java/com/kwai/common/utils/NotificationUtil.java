/*
 * Notification helpers. They check whether the app may post, open the app's notification settings,
 * and post a simple auto-cancelling notification on a fixed channel with an optional tap intent.
 */
package com.kwai.common.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.kwai.common.GlobalData;

public class NotificationUtil {
    private static final String CHANNEL_ID = "allin_push";
    /**
     * Serves as both the notification id and the PendingIntent request code and is then
     * incremented, so each post gets a new id and does not replace the last; for example, the
     * first post uses 1 and the next uses 2.
     */
    private static int sNotifyId = 1;

    public static boolean isNotificationEnable(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return manager != null && manager.areNotificationsEnabled();
    }

    /** Opens the app's notification settings. */
    public static void openNotification(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        // Needed because the context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Posts a notification that opens the intent when tapped. */
    public static void showNotify(String title, String content, Intent intent) {
        Context context = GlobalData.getContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists with the same values does nothing, so
            // repeating it on each post is harmless.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "push", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context);
        builder.setContentTitle(title).setContentText(content).setAutoCancel(true)
                .setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.sym_def_app_icon);
        if (intent != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, sNotifyId, intent, PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(sNotifyId++, builder.build());
    }
}
