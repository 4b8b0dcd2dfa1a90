/*
 * Inflates the feedback form and hands this activity to the send and back listeners, after storing
 * both text fields in public fields.
 */
package com.calnozo.dailynote;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import app.feedback.BackButtonListener;
import app.feedback.SendFeedbackListener;

/** The feedback form: a title and a description sent by email (SendFeedbackListener). */
public class FeedbackActivity extends Activity {
    /**
     * These are public and assigned before any listener is attached, so a listener holding this
     * activity finds them set when a click arrives.
     */
    public EditText titleEditText;
    public EditText descriptionEditText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_activity);
        titleEditText = findViewById(R.id.feedback_title);
        descriptionEditText = findViewById(R.id.feedback_description);
        findViewById(R.id.send_feedback).setOnClickListener(new SendFeedbackListener(this));
        findViewById(R.id.feedback_back).setOnClickListener(new BackButtonListener(this));
    }
}
