/*
 * Shows a short toast posted through ThreadUtil.executeUI, so it may be called from any thread; a
 * null context returns before anything is posted.
 */
package com.kwai.common.internal.manager;

import android.content.Context;
import android.widget.Toast;

import com.kwai.common.utils.ThreadUtil;

public class ToastManager {
    public static void showToast(final Context context, final String text) {
        if (context == null) {
            return;
        }
        ThreadUtil.executeUI(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
