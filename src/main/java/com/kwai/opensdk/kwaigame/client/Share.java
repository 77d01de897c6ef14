/*
 * Chooses a target app from the channel constant, builds an ACTION_SEND intent from the
 * ShareModel, and starts it from the most recent activity. A local image is sent as a content URI
 * stream, and anything else as text with the image's web address or the model's URL appended.
 * Success is reported right after startActivity returns, before the user has shared anything.
 */
package com.kwai.opensdk.kwaigame.client;

import android.app.Activity;
import android.content.Intent;

import com.kwai.common.ActivityLifeCycleManager;
import com.kwai.common.share.AllInShareListener;
import com.kwai.opensdk.kwaigame.client.model.ShareModel;

import java.io.File;

/**
 * Shares a link or an image through the device's share targets: the system share sheet, or the
 * WeChat or QQ app directly. The listener gets 0 once the target opened, -1 when it can't.
 */
public class Share {
    public static final int CHANNEL_SYSTEM = 1;
    public static final int CHANNEL_WECHAT_SESSION = 2;
    public static final int CHANNEL_WECHAT_TIMELINE = 3;
    public static final int CHANNEL_QQ = 4;
    public static final int CHANNEL_QZONE = 5;

    private static final String PACKAGE_WECHAT = "com.tencent.mm";
    private static final String PACKAGE_QQ = "com.tencent.mobileqq";

    public static void share(ShareModel model, AllInShareListener listener, int channel) {
        Activity activity = ActivityLifeCycleManager.getInstance().getLastActivity();
        String targetPackage;
        // Both WeChat channels map to one package, and both QQ channels to another, so nothing in
        // the intent tells session from timeline or QQ from Qzone.
        if (channel == CHANNEL_WECHAT_SESSION || channel == CHANNEL_WECHAT_TIMELINE) {
            targetPackage = PACKAGE_WECHAT;
        } else if (channel == CHANNEL_QQ || channel == CHANNEL_QZONE) {
            targetPackage = PACKAGE_QQ;
        } else if (channel == CHANNEL_SYSTEM) {
            targetPackage = null;
        } else {
            listener.onResult(-1, "unsupported share platform: " + channel);
            return;
        }
        // This check comes after the channel check, so an unknown channel is reported even when
        // there is no activity.
        if (activity == null || activity.isFinishing()) {
            listener.onResult(-1, "no activity to share from");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        String image = model.getImage();
        // An image path that doesn't start with http is taken as a local file and shared through
        // ShareFileProvider. The read grant lets the target app open that URI.
        if (model.getType() == ShareModel.TYPE_IMAGE && image != null && !image.startsWith("http")) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, ShareFileProvider.getUri(activity, new File(image)));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, model.getTitle());
            String link = model.getType() == ShareModel.TYPE_IMAGE ? image : model.getUrl();
            // trim drops the space when the text or the link is empty. For example, the text
            // "Play" with an empty link gives "Play".
            intent.putExtra(Intent.EXTRA_TEXT, (model.getText() + " " + link).trim());
        }
        if (targetPackage != null) {
            intent.setPackage(targetPackage);
            // resolveActivity returns null when no activity in that package handles the intent, so
            // the listener hears -1 instead of startActivity throwing.
            if (intent.resolveActivity(activity.getPackageManager()) == null) {
                listener.onResult(-1, targetPackage + " is not installed");
                return;
            }
            activity.startActivity(intent);
        } else {
            // The system chooser is titled with the model's title.
            activity.startActivity(Intent.createChooser(intent, model.getTitle()));
        }
        listener.onResult(0, "shared");
    }
}
