package com.kwai.google.view;

import android.content.Context;
import android.widget.Toast;

/**
 * Short welcome popup with the user's name after login.
 */
public class WelcomeToast {

    public static void showWelcomePopup(String userName, Context context) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, "Welcome, " + userName, Toast.LENGTH_SHORT).show();
    }
}
