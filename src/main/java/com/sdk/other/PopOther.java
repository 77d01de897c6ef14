/*
 * Handles Unity requests that leave the game screen: the star-rating prompt, a feedback mail, a
 * browser link, or the store page. LaunchAppDetail picks one of these by a numeric code. Every
 * activity launch goes through the start-activity helper at the bottom, which logs a marker and
 * skips null intents. The activity from InitSDK is used only for the feedback mail; the other
 * paths use UnityPlayerActivity.inst.
 */
package com.sdk.other;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.safedk.android.utils.Logger;
import com.unity3d.player.UnityPlayerActivity;
import com.talviria.feedback.WarriorFeedbackTools;
import com.talviria.starEvaluation.WarriorStarEvaluation;

public class PopOther {

    private static Activity m_BindAct;

    public static void InitSDK(Activity act) {
        m_BindAct = act;
    }

    public static void SetShowStarTips()
    {
        // Posted to the UI thread so the rating dialog is shown from the thread that owns the
        // activity's views.
        UnityPlayerActivity.inst.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e("Unity: ", "显示评星");
                WarriorStarEvaluation.getInstance().show(UnityPlayerActivity.inst);
            }
        });
    }

    private static final String[] NARMAL_PHONE={"com.android.email","com.android.email.activity.MessageCompose"};
    private static final String[] MIUI_PHONE={"com.android.email","com.kingsoft.mail.compose.ComposeActivity"};
    private static final String[] SAMSUNG_PHONE={"com.samsung.android.email.provider","com.samsung.android.email.composer.activity.MessageCompose"};

    /**
     * info is "code;arg". Code 1 sends a feedback mail with arg, 2 opens arg as a URL, and any
     * other number opens the store page and ignores arg. So "1;hello" mails "hello" and "3" opens
     * the store. A non-numeric code throws an uncaught NumberFormatException, and code 1 or 2 with
     * no arg throws ArrayIndexOutOfBoundsException.
     */
    public static void LaunchAppDetail(String info) {

        String[] params = info.split(";");

        Log.e("unity 跳转:", params.toString());

        if(Integer.parseInt(params[0])==1) {

            WarriorFeedbackTools.getInstance().sendFeedbackMail(params[1], m_BindAct);

        }else if(Integer.parseInt(params[0])==2){

            jumpToURL(params[1]);

        }else{
            try {

                Uri uri = Uri.parse("market://details?id=com.kwgames.packagefactory");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                //指定包名跳到应用所在应用商店
                intent.setPackage("com.android.vending");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // If no activity can handle the store intent, the same intent is reused. Its
                // package is cleared and its data is switched to the store's web page, so a
                // browser can open it.
                if (intent.resolveActivity(UnityPlayerActivity.inst.getPackageManager()) != null) {
                    safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(UnityPlayerActivity.inst, intent);
                } else {
                    //打开浏览器跳到对应的官方网址
                    intent.setPackage(null);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.kwgames.packagefactory"));
                    safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(UnityPlayerActivity.inst, intent);
                }
            } catch (Exception e) {
                // A failed launch is only printed; nothing is reported to Unity.
                e.printStackTrace();
            }
        }
    }

    /**
     * 通过浏览器打开url
     *
     * @param url 想要跳转去的浏览器地址
     */
    public static void jumpToURL(String url) {
        // A URL containing one of the three social site names is replaced by that site's fixed
        // page, checked in this order. So "m.facebook.com/x" opens the fixed page. Any other URL
        // opens as given.
        try {
            if(url.contains("facebook")){
                url = "https://www.facebook.com/ExampleGamePage";
            }else if(url.contains("twitter")){
                url = "https://twitter.com/ExampleGame";
            }else if(url.contains("instagram")){
                url = "https://www.instagram.com/example_game/";
            }

            Log.e("Unity跳转url: ", "jumpToURL: "+url);
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(UnityPlayerActivity.inst, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getDeviceBrand(){
        return android.os.Build.BRAND;
    }

    /**
     * Logs a fixed call marker, then starts the activity. A null intent returns before anything
     * starts. A missing handler raises ActivityNotFoundException, which both callers above catch.
     */
    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

}
