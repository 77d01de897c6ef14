/*
 * Base for one entry in a list of alternative login buttons. Each subclass supplies a login type,
 * an icon, a label and a login action. getSubLoginView inflates a shared row layout, fills it from
 * those hooks and makes a tap on the row call login().
 */
package com.kwai.google.user.login.logintype;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kwai.common.internal.manager.ResourceManager;
import com.kwai.common.internal.view.FrameView;
import com.kwai.opensdk.allin.login.KwaiLoginType;

public abstract class BaseLoginType {

    /**
     * Host view that supplies the activity for resource lookups and is handed on to the login
     * flows.
     */
    private FrameView mFrameView;

    public BaseLoginType(FrameView frameView) {
        mFrameView = frameView;
    }

    protected Activity activity() {
        return mFrameView.getActivity();
    }

    protected FrameView getFrameView() {
        return mFrameView;
    }

    public abstract KwaiLoginType getLoginType();

    public abstract void login();

    public abstract int getSubLoginBtnDrawable();

    public abstract String getSubLoginText();

    /**
     * Builds a fresh, unattached row on each call. A drawable id of 0 or an empty label leaves the
     * layout's own icon or text in place. The click listener calls the subclass's login() on every
     * tap, with no guard against repeated taps.
     */
    public View getSubLoginView() {
        View view = LayoutInflater.from(activity()).inflate(ResourceManager.findLayoutByName(
                activity(), "kwai_oversea_login_type_view"), null);
        ImageView ivIcon = view.findViewById(ResourceManager
                .findIdByName(activity(), "iv_icon"));
        int drawableId = getSubLoginBtnDrawable();
        if (drawableId != 0) {
            ivIcon.setImageResource(drawableId);
        }
        TextView tvText = view.findViewById(ResourceManager.findIdByName(activity(), "tv_text"));
        String text = getSubLoginText();
        if (!TextUtils.isEmpty(text)) {
            tvText.setText(text);
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        return view;
    }
}
