package com.kwai.opensdk.kwaigame.internal.common.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A spinner over the whole activity. A cancelable one goes away when tapped; otherwise it blocks
 * taps until removeSelf.
 */
public class LoadingView extends FrameLayout {

    private LoadingView(Activity activity, final boolean cancelable) {
        super(activity);
        setBackgroundColor(Color.parseColor("#66000000"));
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable) {
                    removeSelf();
                }
            }
        });
        addView(new ProgressBar(activity), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public static LoadingView show(Activity activity, boolean cancelable) {
        LoadingView view = new LoadingView(activity, cancelable);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        content.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    public void removeSelf() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
