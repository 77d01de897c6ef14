/*
 * Dialog that shows the permission protocol text. It binds its views by resource name and sizes
 * itself for landscape or portrait. An SDK activity lifecycle listener re-applies the size on
 * configuration changes and calls showDialogAfterProtocolCallback on every resume. That method
 * either shows the dialog right away or first fetches fresh protocol text from PermissionModel,
 * updates the description, and shows the dialog if the owner activity is still alive. The listener
 * is registered in initView and removed when the dialog is dismissed.
 */
package com.kwai.common.permission;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kwai.common.ActivityLifeCycleListenerImpl;
import com.kwai.common.KwaiGameSDK;
import com.kwai.common.dialog.RemindDialog;
import com.kwai.common.internal.manager.ResourceManager;
import com.kwai.common.permission.model.PermissionModel;
import com.kwai.common.utils.KwaiUtil;

public class PermissionProtocolDialog extends RemindDialog {

    private ViewGroup mContainerLayout;
    private ViewGroup mRootLayout;
    private View mSpaceView;

    private ActivityLifeCycleListenerImpl activityLifeCycleListener;

    public PermissionProtocolDialog(Context context, String layoutName) {
        super(context, layoutName);
    }

    /**
     * Orientation comes from comparing display width and height, so a square display is treated as
     * portrait. Landscape sets root width 505dp, container height 179dp and spacer width 30dp.
     * Portrait uses 327dp, 300dp and 14dp.
     */
    private void setDialogSize() {
        if (mRootLayout != null) {

            boolean isLandscape = getContext().getResources().getDisplayMetrics().widthPixels
                    > getContext().getResources().getDisplayMetrics().heightPixels;

            // 横竖屏判断
            if (isLandscape) {
                mRootLayout.getLayoutParams().width = KwaiUtil.dp2px(505);
                mContainerLayout.getLayoutParams().height = KwaiUtil.dp2px(179);
                mSpaceView.getLayoutParams().width = KwaiUtil.dp2px(30);
            } else {
                mRootLayout.getLayoutParams().width = KwaiUtil.dp2px(327);
                mContainerLayout.getLayoutParams().height = KwaiUtil.dp2px(300);
                mSpaceView.getLayoutParams().width = KwaiUtil.dp2px(14);
            }

            // Lays out the root again after its layout params change.
            mRootLayout.requestLayout();

        }

    }

    /**
     * Views are looked up by id name inside the layout named by mRootLayoutName. setDialogSize
     * runs only after all three sized views are bound.
     */
    @Override
    protected void initView(Context context) {
        setContentView(ResourceManager.findLayoutByName(context, mRootLayoutName));

        mContainerLayout = findViewById(ResourceManager.findIdByName(getContext(), "sv_container"));
        mTitleTV = findViewById(ResourceManager.findIdByName(getContext(), "tv_title"));
        mNegativeTV = findViewById(ResourceManager.findIdByName(getContext(), "tv_negative"));
        mPositiveTV = findViewById(ResourceManager.findIdByName(getContext(), "tv_positive"));
        mRootLayout = findViewById(ResourceManager.findIdByName(getContext(), "ll_root"));
        mSpaceView = findViewById(ResourceManager.findIdByName(getContext(), "view_space"));
        mDescTV = findViewById(ResourceManager.findIdByName(getContext(), "tv_desc"));

        // The listener is kept in a field so that the dismiss callback can remove the same
        // instance it registered.
        activityLifeCycleListener = new ActivityLifeCycleListenerImpl() {
            @Override
            public void onConfigurationChanged(Activity activity, Configuration newConfig) {
                setDialogSize();
            }

            @Override
            public void onResume(Activity activity) {
                super.onResume(activity);
                // Every resume tries to show the dialog again. Once dismissed, the listener is
                // removed, so later resumes stop re-showing it.
                showDialogAfterProtocolCallback();
            }
        };
        KwaiGameSDK.addActivityLifeCycleListener(activityLifeCycleListener);

        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (activityLifeCycleListener != null) {
                    KwaiGameSDK.removeActivityLifeCycleListener(activityLifeCycleListener);
                }
            }
        });

        setDialogSize();

    }

    /**
     * Hides the negative button and the spacer between the buttons, leaving only the positive one.
     * Returns this for chaining.
     */
    @Override
    public RemindDialog setSingleButton() {
        if (mNegativeTV != null) {
            mNegativeTV.setVisibility(View.GONE);
        }
        if(mSpaceView != null) {
            mSpaceView.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * 权限弹框展示时机 （判断是否需要刷新还是才显示，刷新逻辑走完之后再触发弹框显示）
     */
    public void showDialogAfterProtocolCallback() {
        // On the refresh path, show happens only inside the asynchronous callback. The owner
        // activity is checked there because it may be finishing by the time the content arrives;
        // with no owner activity the dialog is not shown. The description and oversea text are
        // updated only when the fetched content is non-empty.
        if (PermissionModel.getInstance().needRefreshProtocol()) {
            PermissionModel.getInstance().requestProtocolContent(new PermissionModel.ProtocolListener() {
                @Override
                public void callback() {
                    String protocolContent = PermissionModel.getInstance().getProtocolContent();
                    if (!TextUtils.isEmpty(protocolContent)) {
                        setDescText(Html.fromHtml(protocolContent));
                        PermissionRemindManager.getInstance().updateOverseaProtocolText(PermissionProtocolDialog.this, false);
                    }
                    Activity ownerActivity = getOwnerActivity();
                    if (ownerActivity != null && !ownerActivity.isFinishing() && !isShowing()) {
                        show();
                    }
                }
            });
        } else {

            // The isShowing guard keeps repeated resumes from calling show on an already visible
            // dialog.
            if (!isShowing()) {
                show();
            }

        }

    }

}
