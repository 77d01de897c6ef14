/*
 * Holds one page's activity, attach flag and a lazily built loading dialog. FrameViewContainer
 * sets mContainer when it adds the page. finish() hands the page back to that container's remove,
 * which takes the view out and closes the container's dialog once no page is left. attachActivity
 * must finish building state that getView() relies on, since the container reads getView() right
 * after calling it.
 */
package com.kwai.common.internal.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

/**
 * A page shown inside a FrameViewContainer over an activity. Subclasses build their view in
 * attachActivity (after calling super) and call super.finish() to leave.
 */
public abstract class FrameView {
    public static final int RESULT_CANCELED = Activity.RESULT_CANCELED;
    protected boolean mIsAttach;
    private Activity mActivity;
    private Dialog mLoading;
    private int mResult;
    /**
     * Set by FrameViewContainer.addFrame; for a page never added it stays null, and finish then
     * only dismisses the loading dialog.
     */
    FrameViewContainer mContainer;

    /**
     * Keeps the activity so runOnUiThread and showLoading work before attach; attachActivity later
     * replaces it with the container's activity.
     */
    public FrameView(Activity activity, Bundle bundle) {
        mActivity = activity;
    }

    public void attachActivity(Activity activity) {
        mActivity = activity;
        mIsAttach = true;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public abstract View getView();

    /** false keeps the page in the stack without showing its view. */
    public boolean neeAddToLayout() {
        return true;
    }

    public void processParams(Bundle params) {
    }

    public void processIntent(Bundle params) {
    }

    public void onNewIntent(Bundle params) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void setResult(int resultCode) {
        mResult = resultCode;
    }

    public void runOnUiThread(Runnable runnable) {
        mActivity.runOnUiThread(runnable);
    }

    /**
     * The non-cancelable spinner dialog is built once and reused; showing is skipped while the
     * activity is finishing, so no window opens on an activity that is going away.
     */
    public void showLoading() {
        if (mLoading == null) {
            mLoading = new Dialog(mActivity);
            mLoading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mLoading.setContentView(new ProgressBar(mActivity));
            mLoading.setCancelable(false);
        }
        if (!mActivity.isFinishing()) {
            mLoading.show();
        }
    }

    public void dismissLoading() {
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }

    /** Leaves the container at once. */
    public void finish() {
        mIsAttach = false;
        // The loading dialog belongs to this page, so it is dismissed before the page leaves the
        // stack.
        dismissLoading();
        if (mContainer != null) {
            mContainer.remove(this);
        }
    }
}
