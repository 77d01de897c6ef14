/*
 * Shows an AlertDialog holding a five-star RatingBar that starts at five and moves in whole stars.
 * Submit reads the rating when tapped: four or five calls PopOther.LaunchAppDetail, anything lower
 * reads the feedback address from WarriorGame's config and passes it with the activity to
 * WarriorFeedbackTools. The later button only closes the dialog.
 */
package com.talviria.starEvaluation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.RatingBar;

import com.kwgames.packagefactory.R;
import com.sdk.other.PopOther;
import com.talviria.core.WarriorGame;
import com.talviria.feedback.WarriorFeedbackTools;

/**
 * The rating dialog: five stars; four or more open the store page, fewer open a feedback mail to
 * the address in config warrior_feedback_mail.
 */
public class WarriorStarEvaluation
{
    private static WarriorStarEvaluation m_Inst;

    public static synchronized WarriorStarEvaluation getInstance()
    {
        if(m_Inst == null)
        {
            m_Inst = new WarriorStarEvaluation();
        }
        return m_Inst;
    }

    public void show(final Activity arg_Act)
    {
        final RatingBar ratingBar = new RatingBar(arg_Act);
        ratingBar.setNumStars(5);
        // A step of 1 keeps the rating whole, so the four-star test splits 1 to 3 from 4 and 5; a
        // rating dragged down to 0 also takes the feedback path.
        ratingBar.setStepSize(1);
        ratingBar.setRating(5);
        new AlertDialog.Builder(arg_Act)
                .setTitle(R.string.warrior_rate_title)
                .setView(ratingBar)
                .setPositiveButton(R.string.warrior_rate_submit, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        if(ratingBar.getRating() >= 4)
                        {
                            PopOther.LaunchAppDetail("0");
                        }
                        else
                        {
                            // The address is read from config when Submit is tapped, not when the
                            // dialog is built.
                            WarriorFeedbackTools.getInstance().sendFeedbackMail(WarriorGame.getInstance().getGameConfig("warrior_feedback_mail"), arg_Act);
                        }
                    }
                })
                .setNegativeButton(R.string.warrior_rate_later, null)
                .show();
    }
}
