/*
 * Click handler for the feedback form. It reads the activity's title and description fields, and a
 * field counts as blank when it is empty after trimming, so "   " is missing. The title is checked
 * first, so one click shows at most one toast. Once both fields have text, it builds an email
 * draft and hands it to a chooser.
 */
package app.feedback;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.calnozo.dailynote.FeedbackActivity;

public class SendFeedbackListener implements View.OnClickListener {
    public final FeedbackActivity activity;


    public SendFeedbackListener(FeedbackActivity context) {
        this.activity = context;

    }


    @Override
    public void onClick(View v) {

        if (this.activity.titleEditText.getText().toString().trim().equalsIgnoreCase("")) {
            Toast.makeText(this.activity, "Please enter a title.", Toast.LENGTH_SHORT).show();
        } else if (this.activity.descriptionEditText.getText().toString().trim().equalsIgnoreCase("")) {
            Toast.makeText(this.activity, "Please enter a description.", Toast.LENGTH_SHORT).show();
        } else {
            // ACTION_SENDTO with a bare "mailto:" URI limits the chooser to apps that handle mail.
            // The recipient, subject and body go in as extras, and subject and body carry the
            // untrimmed field text.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@notes.example"});
            intent.putExtra(Intent.EXTRA_SUBJECT, this.activity.titleEditText.getText().toString());
            intent.putExtra(Intent.EXTRA_TEXT, this.activity.descriptionEditText.getText().toString());
            try {

                Log.i(FeedbackActivity.class.getName(), "Sending email. \n title : " + this.activity.titleEditText.getText().toString() + "\n description : " + this.activity.descriptionEditText.getText().toString());
                this.activity.startActivity(Intent.createChooser(intent, "Send Email"));
            } catch (ActivityNotFoundException ex) {
                ex.printStackTrace();
                Log.e(FeedbackActivity.class.getName(), ex.getMessage());
                Toast.makeText(this.activity, "No email application is found.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
