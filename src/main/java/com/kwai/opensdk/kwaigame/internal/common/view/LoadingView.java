package com.kwai.opensdk.kwaigame.internal.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A spinner over everything the activity shows (the SDK's pages too), in a window of its own. A
 * cancelable one goes away on back; otherwise it stays until removeSelf.
 */
public class LoadingView extends FrameLayout {
    private final Dialog mDialog;

    private LoadingView(Activity activity, boolean cancelable) {
        super(activity);
        setBackgroundColor(Color.parseColor("#66000000"));
        addView(new ProgressBar(activity), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mDialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        mDialog.setCancelable(cancelable);
        mDialog.setContentView(this);
    }

    public static LoadingView show(Activity activity, boolean cancelable) {
        LoadingView view = new LoadingView(activity, cancelable);
        if (!activity.isFinishing()) {
            view.mDialog.show();
        }
        return view;
    }

    public void removeSelf() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
