/*
 * Builds the remind dialog's whole view tree in code: a white, padded vertical column with a
 * centered title, a scrollable description and a row of two equal buttons. The title, scroll,
 * description and button fields are assigned here but declared in RemindDialog, so the base
 * class's code that uses them works on these views.
 */
package com.kwai.common.mock.permission;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.kwai.common.dialog.RemindDialog;
import com.kwai.common.utils.KwaiUtil;

/**
 * RemindDialog of mock mode, built in code instead of from the SDK's layout.
 */
public class MockRemindDialog extends RemindDialog {

    public MockRemindDialog(Activity activity) {
        super(activity);
    }

    /**
     * Replaces the base view setup. Each inherited view field has to be assigned here before
     * setContentView, since nothing else in this class creates them.
     */
    @Override
    protected void initView(Context context) {
        // 16dp converted to pixels and used as padding on all four sides of the column.
        int padding = KwaiUtil.dp2px(16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);
        mTitleTV = new TextView(context);
        mTitleTV.setTextColor(Color.BLACK);
        mTitleTV.setTextSize(18);
        mTitleTV.setGravity(Gravity.CENTER);
        root.addView(mTitleTV, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mScrollView = new ScrollView(context);
        mDescTV = new TextView(context);
        mDescTV.setTextColor(Color.DKGRAY);
        // The description sits inside the ScrollView so that long text can scroll within the
        // dialog.
        mScrollView.addView(mDescTV);
        root.addView(mScrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(context);
        // The negative button is light grey with black text; the positive one is orange (RGB 255,
        // 80, 0) with white text. The negative one is added first, so it sits on the left.
        mNegativeTV = button(context, Color.LTGRAY, Color.BLACK);
        mPositiveTV = button(context, Color.rgb(255, 80, 0), Color.WHITE);
        // A width of 0 with weight 1 on both buttons splits the row's width evenly between them;
        // each button is 44dp tall.
        buttons.addView(mNegativeTV, new LinearLayout.LayoutParams(0, KwaiUtil.dp2px(44), 1));
        buttons.addView(mPositiveTV, new LinearLayout.LayoutParams(0, KwaiUtil.dp2px(44), 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    /**
     * Makes a plain, centered TextView to serve as a button, using the background and text colors
     * the caller gives.
     */
    private static TextView button(Context context, int background, int text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(background);
        view.setTextColor(text);
        return view;
    }
}
