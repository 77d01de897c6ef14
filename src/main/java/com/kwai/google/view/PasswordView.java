/*
 * Wraps a single-line EditText that fills the view's width. Callers reach the inner field only
 * through text, text watchers, focus and the masking switch. The field starts masked because the
 * constructor calls setEditClearText(false) after adding it.
 */
package com.kwai.google.view;

import android.content.Context;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * Password field of the guest account screen: one EditText that shows its text in clear or
 * masked.
 */
public class PasswordView extends FrameLayout {

    private EditText mPsdET;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPsdET = new EditText(context);
        mPsdET.setSingleLine(true);
        addView(mPsdET, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setEditClearText(false);
    }

    public void setPsdText(String psd) {
        mPsdET.setText(psd);
    }

    public String getPsdText() {
        return mPsdET.getText().toString();
    }

    public void addTextChangedListener(TextWatcher watcher) {
        mPsdET.addTextChangedListener(watcher);
    }

    /**
     * true shows the password in clear, false masks it.
     */
    public void setEditClearText(boolean clearText) {
        // TYPE_CLASS_TEXT must be combined with the variation, because a variation has effect only
        // within its class. VISIBLE_PASSWORD shows the characters and PASSWORD shows dots.
        mPsdET.setInputType(InputType.TYPE_CLASS_TEXT | (clearText
                ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
    }

    public void clearETFocus() {
        mPsdET.clearFocus();
    }
}
