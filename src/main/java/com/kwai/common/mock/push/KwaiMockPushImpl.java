/*
 * Simulates a push channel when MockSDKClient.isMock() is true, installing one eager instance as
 * Push.mPush. Registering a listener stores it, reports a successful registration, then either
 * fires a notification-arrived callback at once, when there is no live activity, or shows a dialog
 * whose four buttons each fire one listener callback. Unregister, subscribe and unsubscribe only
 * report success to the stored listener, so they call back only after a registration has stored a
 * non-null one; badge calls always return false.
 */
package com.kwai.common.mock.push;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.kwai.common.ActivityLifeCycleManager;
import com.kwai.common.internal.log.Flog;
import com.kwai.common.mock.MockSDKClient;
import com.kwai.common.push.AllInPushListener;
import com.kwai.common.push.Push;
import com.kwai.common.task.AllInTaskListener;
import com.kwai.common.utils.KwaiUtil;

public class KwaiMockPushImpl extends Push {

    private static final String TAG = "KwaiMockPushImpl";
    private final String PUSH_NAME = "mockPushName";

    /**
     * Created at class initialization; it is declared above the static block, so it is already set
     * when that block copies it into Push.mPush.
     */
    private static final KwaiMockPushImpl impl = new KwaiMockPushImpl();

    static {
        Push.mPush = impl;
    }

    /**
     * Points Push.mPush back at this instance on every call, replacing any other implementation
     * assigned since class initialization.
     */
    public static KwaiMockPushImpl getImpl() {
        Push.mPush = impl;
        return impl;
    }

    @Override
    public void initOnAppCreate(Application application) {
        Flog.d(TAG, "call mock initOnAppCreate");
    }

    /**
     * Each label's index becomes its button's tag and selects the matching case in the click
     * switch, so this order must follow cases 0 to 3.
     */
    private final String[] items = {"透传消息", "通知到达", "通知点击", "链接成功"};

    /**
     * Set only by registerPushListenerImpl in mock mode; read later by the dialog buttons and the
     * result methods.
     */
    private AllInPushListener mPushListener;

    @Override
    public void registerPushListenerImpl(AllInPushListener listener) {
        Flog.d(TAG, "call mock registerPush");
        // Outside mock mode nothing is stored and no callback fires, so later subscribe or
        // unregister calls stay silent unless an earlier registration stored a listener.
        if (!MockSDKClient.isMock()) {
            return;
        }
        mPushListener = listener;
        if (listener != null) {
            // Success with code 0 is reported before the activity check, so it arrives even when
            // no dialog follows.
            listener.onRegisterResult(PUSH_NAME, true, 0);
        }
        final Activity activity = ActivityLifeCycleManager.getInstance().getLastActivity();
        // With no current activity, or one that is finishing, there is nothing to show a dialog
        // on, so the arrived callback fires straight away instead.
        if (activity == null || activity.isFinishing()) {
            if (mPushListener != null) {
                mPushListener.onNotificationMessageArrived(PUSH_NAME, "mock message arrived, please subpackage test");
            }
            return;
        }

        final Dialog tipDialog = new Dialog(activity);
        LinearLayout ll_choose = new LinearLayout(activity);
        ll_choose.setOrientation(LinearLayout.VERTICAL);
        tipDialog.setTitle("push listener");
        for (int i = 0; i < items.length; i++) {
            Button btn_item = new Button(activity);
            // The index is stored as a boxed Integer and cast back in onClick to pick the
            // callback.
            btn_item.setTag(i);
            btn_item.setGravity(Gravity.CENTER);
            btn_item.setText(items[i]);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(KwaiUtil.dp2px(300), LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, KwaiUtil.dp2px(5), 0, KwaiUtil.dp2px(5));
            ll_choose.addView(btn_item, lp);
            btn_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissed before the callback, so the dialog closes even if the callback
                    // throws.
                    tipDialog.dismiss();
                    // If the registered listener was null, each case throws a
                    // NullPointerException, which this catch prints.
                    try {
                        int select = (int) v.getTag();
                        switch (select) {
                            case 0:
                                // mPushListener is read at click time, so a newer registration's
                                // listener gets the event.
                                mPushListener.onReceivePassThroughMessage(PUSH_NAME, "mock receive pass, please subpackage test");
                                break;
                            case 1:
                                mPushListener.onNotificationMessageArrived(PUSH_NAME, "mock message arrived, please subpackage test");
                                break;
                            case 2:
                                mPushListener.onNotificationMessageClicked(PUSH_NAME, "mock message clicked, please subpackage test");
                                break;
                            case 3:
                                mPushListener.onTokenAvailable(PUSH_NAME, "mock token available, please subpackage test");
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        tipDialog.addContentView(ll_choose, lp);
        // Tapping outside closes the dialog without firing any callback.
        tipDialog.setCanceledOnTouchOutside(true);
        tipDialog.show();
    }

    @Override
    public void subscribeTopicImpl(Context context, String topic) {
        Flog.d(TAG, "call mock subscribeTopicImpl");
        // The topic is ignored; success with code 0 is reported whenever a listener is stored.
        if (mPushListener != null) {
            mPushListener.onSubscribeResult(PUSH_NAME, true, 0);
        }
    }

    @Override
    public void unRegisterPushCallListenerImpl() {
        Flog.d(TAG, "call mock unRegisterPush");
        if (mPushListener != null) {
            mPushListener.onUnRegisterResult(PUSH_NAME, true, 0);
        }
    }

    @Override
    public void unsubscribeTopicImpl(Context context, String topic) {
        Flog.d(TAG, "call mock unsubscribeTopicImpl");
        if (mPushListener != null) {
            mPushListener.onUnSubscribeResult(PUSH_NAME, true, 0);
        }
    }

    /**
     * The listener is never called and false is returned.
     */
    @Override
    protected boolean changeBadgeImpl(int badge, AllInTaskListener listener) {
        return false;
    }

    @Override
    protected boolean isSupportBadgeImpl() {
        return false;
    }

}
