/*
 * Builds a mailto intent for the given address, with a subject of the package name plus the
 * version from WarriorGameInfo and a body that starts with two blank lines and then names the
 * device brand, model and Android release, then starts it from the given activity.
 */
package com.talviria.feedback;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.talviria.common.WarriorGameInfo;

/**
 * Opens the mail composer with a feedback mail to the given address, naming the game version and
 * the device.
 */
public class WarriorFeedbackTools
{
    private static final String TAG = "WarriorFeedbackTools";
    private static WarriorFeedbackTools m_Inst;

    public static synchronized WarriorFeedbackTools getInstance()
    {
        if(m_Inst == null)
        {
            m_Inst = new WarriorFeedbackTools();
        }
        return m_Inst;
    }

    public void sendFeedbackMail(String arg_Address, Activity arg_Act)
    {
        // Without an activity there is nothing to start the composer from, so the call only logs
        // and returns.
        if(arg_Act == null)
        {
            Log.e(TAG, "no activity for the feedback mail");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + arg_Address));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback " + arg_Act.getPackageName() + " " + WarriorGameInfo.getInstance().getVersion());
        intent.putExtra(Intent.EXTRA_TEXT, "\n\n" + Build.BRAND + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE);
        // startActivity throws when no installed app handles the mailto intent; that failure is
        // only logged, and the caller gets no signal either way.
        try
        {
            arg_Act.startActivity(intent);
        }
        catch (Exception e)
        {
            Log.e(TAG, "no mail app: " + e.getMessage());
        }
    }
}
