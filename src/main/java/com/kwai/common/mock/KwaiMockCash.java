/*
 * Stands in for a withdrawal flow. cash checks that the user dispatcher reports a login, that a
 * mock login record exists and that mock mode is on. It then shows a dialog of three buttons whose
 * clicks report success, failure or cancel to the listener held by the cash dispatcher.
 * showCashList only shows a toast in mock mode. No state is kept between calls, since the login
 * state and both listeners live in shared singletons.
 */
package com.kwai.common.mock;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.kwai.common.internal.manager.ToastManager;
import com.kwai.common.mock.login.bean.GameLoginBean;
import com.kwai.common.mock.login.model.MockLoginModel;
import com.kwai.common.pay.AllInCashListener;
import com.kwai.common.plugins.interfaces.ICash;
import com.kwai.common.plugins.router.KwaiCashDispatcher;
import com.kwai.common.plugins.router.KwaiUserDispatcher;
import com.kwai.common.user.AllInUserListener;
import com.kwai.common.utils.KwaiUtil;

public class KwaiMockCash implements ICash {

    private String TAG = KwaiMockCash.class.getSimpleName();

    @Override
    public void cash(final Activity activity, String productId, int money) {

        Log.d(TAG, "mock cash");
        if (!KwaiUserDispatcher.getInstance().isLoginSuccess()) {
            Log.d(TAG, "cash: please login first......");
            AllInUserListener listener = KwaiUserDispatcher.getInstance().getListener();
            if (listener != null) {
                listener.onError(-1, "请先登录");
            }
            return;
        }
        GameLoginBean gameLoginBean = MockLoginModel.getInstance().getCurrentGameLogin();
        if (gameLoginBean == null) {
            return;
        }
        // This is checked after the login checks, so with mock mode off a logged-in call returns
        // silently with no dialog and no callback.
        if (!MockSDKClient.isMock()) {
            return;
        }
        final Dialog accountDialog = new Dialog(activity);
        LinearLayout ll = new LinearLayout(activity);
        ll.setOrientation(LinearLayout.VERTICAL);
        accountDialog.setTitle("提现Mock");

        // Each button's tag is its index into this array, and the click handler maps 0, 1 and 2 to
        // onCashSuccess, onCashFailure and onCashCancel. A new entry needs a matching case, and
        // the loop bound of 3 must track the array length.
        final String[] items = {"取现成功", "取现失败", "用户取消"};
        for (int i = 0; i < 3; i++) {
            Button item = new Button(activity);
            item.setTag(i);
            item.setGravity(Gravity.CENTER);
            item.setText(items[i]);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    KwaiUtil.dp2px(300), LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, KwaiUtil.dp2px(5), 0, KwaiUtil.dp2px(5));
            ll.addView(item, layoutParams);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // If no cash listener is registered, the dialog still closes without
                        // reporting.
                        int index = (int) v.getTag();
                        AllInCashListener cashListener = KwaiCashDispatcher.getInstance().getCashListener();
                        if (cashListener != null) {
                            switch (index) {
                                case 0:
                                    cashListener.onCashSuccess("取现成功");
                                    break;
                                case 1:
                                    cashListener.onCashFailure(-1, "取现失败");
                                    break;
                                case 2:
                                    cashListener.onCashCancel("用户取消");
                                    break;
                            }
                        }
                        accountDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }

        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        accountDialog.addContentView(ll, layoutParams);
        // Outside touches do not close the dialog, but the back key still can, and closing it that
        // way calls no listener.
        accountDialog.setCanceledOnTouchOutside(false);
        accountDialog.show();

    }

    @Override
    public void showCashList(Activity activity, String gameUserId) {
        Log.d(TAG, "mock showCashList");
        if (MockSDKClient.isMock()) {
            ToastManager.showToast(activity, "please subpackage test");
        }
    }
}
