/*
 * Shows date and time pickers for the note title passed in. On save it builds the chosen moment,
 * stores it as an alarm row, schedules a broadcast to AlarmReceiver at that moment and closes. The
 * row must be inserted before scheduling, because its id becomes the pending intent's request code
 * and AlarmReceiver later checks that a row with this title exists.
 */
package com.calnozo.dailynote.alarm;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import app.note.database.NoteDatabase;

import com.calnozo.dailynote.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Sets a reminder for the note title in the "title" extra: the picked date and time are stored as
 * an alarm row and scheduled with AlarmManager, which then wakes AlarmReceiver.
 */
public class Set_Alarm extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_alarm);
        // The title is both the stored TITLE and the extra AlarmReceiver uses to find the row, so
        // the two must stay equal.
        final String title = getIntent().getStringExtra("title");
        final DatePicker datePicker = findViewById(R.id.alarm_date_picker);
        final TimePicker timePicker = findViewById(R.id.alarm_time_picker);
        ((TextView) findViewById(R.id.alarm_title)).setText(title);
        findViewById(R.id.save_alarm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar when = Calendar.getInstance();
                // DatePicker months start at 0, as Calendar months do, so they pass through
                // unchanged. The seconds are zeroed so the alarm falls on the picked minute.
                when.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                        timePicker.getHour(), timePicker.getMinute(), 0);
                ContentValues values = new ContentValues();
                values.put("TITLE", title);
                // Formats with the default locale: "MMM dd yyyy" gives a short month name, a
                // two-digit day and the year.
                values.put("DATE", new SimpleDateFormat("MMM dd yyyy").format(when.getTime()));
                // The 12-hour pattern turns a pick of 14:30 into "02:30 PM" in an English locale.
                values.put("TIME", new SimpleDateFormat("hh:mm a").format(when.getTime()));
                // New reminders start switched on; SWITCH is stored as text.
                values.put("SWITCH", "true");
                long id = new NoteDatabase(Set_Alarm.this).getWritableDatabase().insert("alarm", null, values);

                // The row id keeps each reminder's pending intent apart from the others.
                Intent intent = new Intent(Set_Alarm.this, AlarmReceiver.class).putExtra("title", title);
                // FLAG_UPDATE_CURRENT replaces the extras of a live pending intent with the same
                // request code, and FLAG_IMMUTABLE is required for pending intents on newer
                // Android versions.
                PendingIntent pending = PendingIntent.getBroadcast(Set_Alarm.this, (int) id, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                ((AlarmManager) getSystemService(ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, when.getTimeInMillis(), pending);
                // The toast and finish() run right after scheduling; there is no check of the
                // insert result or of whether the moment is already past.
                Toast.makeText(Set_Alarm.this, "Reminder Set...", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
