/*
 * Keeps FrameView pages in push order inside one translucent dialog whose content is a
 * FrameLayout; the newest added view is shown and earlier ones are set GONE. addFrame pushes and
 * shows, while FrameView.finish calls remove, which pops the page, reveals the last remaining
 * child, and once the list is empty dismisses the dialog and clears the static current container.
 * Back key-ups and dialog cancel both go through FrameView.finish, so both end in remove.
 */
package com.kwai.common.internal.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of FrameViews over one activity, shown in a full-screen dialog that closes when the last
 * page finishes. Back finishes the top page.
 */
public class FrameViewContainer {
    /**
     * The container most recently made by newInstance; remove clears it when that container's last
     * page goes.
     */
    private static FrameViewContainer sCurrent;
    private final Activity mActivity;
    private final Dialog mDialog;
    private final FrameLayout mRoot;
    private final List<FrameView> mFrames = new ArrayList<>();

    private FrameViewContainer(Activity activity) {
        mActivity = activity;
        mRoot = new FrameLayout(activity);
        mDialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        mDialog.setContentView(mRoot);
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only Back is handled here; other keys return false so the dialog processes them
                // normally.
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                // Acts once per press, on a key-up that was not canceled; the key-down is still
                // consumed by the return true below.
                if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                    FrameView top = getTopFrame();
                    if (top != null) {
                        top.finish();
                    } else {
                        // With no page left the dialog is cancelled, which runs the cancel
                        // listener over an empty list.
                        dialog.cancel();
                    }
                }
                return true;
            }
        });
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Iterates a copy, because each finish calls remove, which changes mFrames during
                // the loop.
                for (FrameView frame : new ArrayList<>(mFrames)) {
                    frame.finish();
                }
            }
        });
    }

    /** The live container, or null. */
    public static FrameViewContainer getCurrent() {
        return sCurrent;
    }

    public static FrameViewContainer newInstance(Activity activity) {
        // Replaces the static reference; a container made earlier is left as it is and is no
        // longer returned by getCurrent.
        sCurrent = new FrameViewContainer(activity);
        return sCurrent;
    }

    public void addFrame(FrameView frame) {
        // Set before attachActivity so a page that calls finish while attaching can remove itself.
        frame.mContainer = this;
        mFrames.add(frame);
        frame.attachActivity(mActivity);
        // a page may finish while attaching
        if (!mFrames.contains(frame) || !frame.neeAddToLayout() || frame.getView() == null) {
            return;
        }
        // Hides every view already in the root so only the new page shows; remove later makes the
        // last child visible again.
        for (int i = 0; i < mRoot.getChildCount(); i++) {
            mRoot.getChildAt(i).setVisibility(View.GONE);
        }
        View view = frame.getView();
        // A view that still has a parent cannot be added to another one, so it is detached first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mRoot.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The dialog opens with the first shown page; the finishing check keeps it from opening on
        // an activity that is closing.
        if (!mDialog.isShowing() && !mActivity.isFinishing()) {
            mDialog.show();
        }
    }

    public FrameView getTopFrame() {
        return mFrames.isEmpty() ? null : mFrames.get(mFrames.size() - 1);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        FrameView top = getTopFrame();
        if (top != null) {
            top.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Package-private; within this package FrameView.finish is its caller.
     */
    void remove(FrameView frame) {
        mFrames.remove(frame);
        View view = frame.getView();
        if (view != null && view.getParent() == mRoot) {
            mRoot.removeView(view);
        }
        // Example: pages A then B are added and A's view is hidden; removing B leaves A's view as
        // the last child, which is made visible again.
        if (mRoot.getChildCount() > 0) {
            mRoot.getChildAt(mRoot.getChildCount() - 1).setVisibility(View.VISIBLE);
        }
        if (mFrames.isEmpty()) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            // The static reference is cleared only if it still points here, so an older container
            // emptying out does not clear a newer one.
            if (sCurrent == this) {
                sCurrent = null;
            }
        }
    }
}
