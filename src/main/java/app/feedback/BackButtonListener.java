/*
 * Click handler that sends any click on its view to the feedback activity's onBackPressed, as the
 * system back key would.
 */
package app.feedback;

import android.view.View;

import com.calnozo.dailynote.FeedbackActivity;

public class BackButtonListener implements View.OnClickListener {
    public final FeedbackActivity activity;


    public BackButtonListener(FeedbackActivity context) {
        this.activity = context;

    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
