/*
 * Builds a RemindDialog in a single chain and shows it at the end. showSimpleTip sets one positive
 * button and marks the dialog single-button, while showTip sets a cancel button and a confirm
 * button, each with its own listener. No reference to the dialog is kept, so nothing can change it
 * after show.
 */
package com.kwai.common.view;

import android.app.Activity;
import android.view.View;

import com.kwai.common.dialog.RemindDialog;

/** One- and two-button tips over RemindDialog; listeners get the clicked TextView. */
public class TipDialog {
    public static void showSimpleTip(Activity activity, String title, String message, String ok, View.OnClickListener onOk) {
        new RemindDialog(activity).setTitleText(title).setDescText(message).setPositiveText(ok)
                .setPositiveListener(onOk).setSingleButton().show();
    }

    public static void showTip(Activity activity, String title, String message, String cancel, String confirm,
                               View.OnClickListener onCancel, View.OnClickListener onConfirm) {
        new RemindDialog(activity).setTitleText(title).setDescText(message).setNegativeText(cancel)
                .setPositiveText(confirm).setNegativeListener(onCancel).setPositiveListener(onConfirm).show();
    }
}
