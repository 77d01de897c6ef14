/*
 * Shows a text banner pinned to the top of the screen as a dialog with no title. setDescText
 * returns the dialog itself, so callers can chain show onto it.
 */
package com.kwai.common.permission;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.kwai.common.utils.KwaiUtil;

/**
 * Banner at the top of the screen telling why the permissions being asked are needed.
 */
public class PermissionHintDialog extends Dialog {
    private final TextView mDescTV;

    public PermissionHintDialog(Activity activity) {
        super(activity);
        // Must come before setContentView, because Android throws if a window feature is requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDescTV = new TextView(activity);
        int padding = KwaiUtil.dp2px(16);
        mDescTV.setPadding(padding, padding, padding, padding);
        mDescTV.setTextColor(Color.BLACK);
        mDescTV.setBackgroundColor(Color.WHITE);
        setContentView(mDescTV);
        Window window = getWindow();
        if (window != null) {
            // The transparent window background and the cleared dim flag let only the white text
            // box show. It spans the full width at the top while the screen behind stays undimmed.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.TOP);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    public PermissionHintDialog setDescText(String text) {
        mDescTV.setText(text);
        return this;
    }
}
