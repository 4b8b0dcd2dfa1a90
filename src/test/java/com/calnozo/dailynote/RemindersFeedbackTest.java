/*
 * Checks the reminder and feedback screens. Set_Alarm saves an alarm row and schedules an alarm
 * whose firing posts a notification. The reminders list in MainActivity deletes a row, and
 * AlarmReceiver notifies only for titles still stored. FeedbackActivity validates its fields
 * before handing an e-mail to a chooser. Alarms are read from AlarmManager's shadow and fired by
 * sending their PendingIntent, notifications are read from NotificationManager's shadow, and alarm
 * rows are seeded and checked with raw SQL.
 */
package com.calnozo.dailynote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.calnozo.dailynote.alarm.AlarmReceiver;
import com.calnozo.dailynote.alarm.Set_Alarm;

import java.util.Calendar;
import java.util.List;

import app.note.database.NoteDatabase;

@RunWith(RobolectricTestRunner.class)
public class RemindersFeedbackTest {
    /**
     * The same application context serves the activities, the database and the system-service
     * shadows.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private final NoteDatabase db = new NoteDatabase(app);

    private static String text(ViewGroup parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void setAlarmStoresTheRowAndItsNotificationCarriesTheTitle() throws Exception {
        // The title extra is what both the saved row and the notification carry.
        Set_Alarm set = Robolectric.buildActivity(Set_Alarm.class, new Intent().putExtra("title", "Dentist")).setup().get();
        ((DatePicker) set.findViewById(R.id.alarm_date_picker)).updateDate(2027, Calendar.JANUARY, 15);
        ((TimePicker) set.findViewById(R.id.alarm_time_picker)).setHour(21);
        ((TimePicker) set.findViewById(R.id.alarm_time_picker)).setMinute(30);
        set.findViewById(R.id.save_alarm).performClick();

        Cursor row = db.getReadableDatabase().rawQuery("select TITLE, DATE, TIME, SWITCH from alarm", null);
        assertTrue(row.moveToFirst());
        // The date is stored as month abbreviation, day and year, and 21:30 is stored in 12-hour
        // form as 09:30 PM; SWITCH starts as true.
        assertEquals("Dentist|Jan 15 2027|09:30 PM|true",
                row.getString(0) + "|" + row.getString(1) + "|" + row.getString(2) + "|" + row.getString(3));
        assertTrue(set.isFinishing());

        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        // The trigger time is read back in the default time zone, where the picked year 2027 and
        // hour 21 must reappear.
        Calendar when = Calendar.getInstance();
        when.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(2027, when.get(Calendar.YEAR));
        assertEquals(21, when.get(Calendar.HOUR_OF_DAY));
        // Sending the scheduled PendingIntent fires the alarm as the system would at trigger time,
        // and idling delivers the broadcast before notifications are read.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        assertEquals("Dentist", shown.extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void remindersListShowsEachAlarmAndLongPressOnItsDateDeletesItAndItsNotification() {
        // One full row and one with only a title; the list must still show the title-only row once
        // Dentist is gone.
        db.getWritableDatabase().execSQL("insert into alarm(TITLE, DATE, TIME, SWITCH) values(?, ?, ?, ?)",
                new Object[]{"Dentist", "Jan 15 2027", "09:30 PM", "true"});
        db.getWritableDatabase().execSQL("insert into alarm(TITLE) values('Pay the rent')");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.nav_view)).getChildAt(1).performClick();
        ViewGroup row = Screens.firstRow(main, R.id.alarm_list);
        assertEquals("Dentist", text(row, R.id.alarmtitle));
        assertEquals("Jan 15 2027", text(row, R.id.alarmdate));
        assertEquals("09:30 PM", text(row, R.id.alarmtime));

        // The long press is on the date view, not the row; confirming with okd deletes Dentist,
        // and the list refreshes to Pay the rent.
        row.findViewById(R.id.alarmdate).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.okd).performClick();
        assertEquals(1, db.getReadableDatabase().rawQuery("select * from alarm", null).getCount());
        assertEquals("Pay the rent", text(Screens.firstRow(main, R.id.alarm_list), R.id.alarmtitle));

        // The receiver is called directly for both titles, but only Pay the rent, still in the
        // table, yields a notification.
        new AlarmReceiver().onReceive(app, new Intent().putExtra("title", "Dentist"));
        new AlarmReceiver().onReceive(app, new Intent().putExtra("title", "Pay the rent"));
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Pay the rent", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void feedbackChecksTitleThenDescriptionThenSendsAnEmail() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // With both fields empty, the title is checked first.
        feedback.findViewById(R.id.send_feedback).performClick();
        assertEquals("Please enter a title.", ShadowToast.getTextOfLatestToast());
        // A description of only spaces is refused, while the padded title passes and later reaches
        // the subject unchanged.
        feedback.titleEditText.setText(" Bug ");
        feedback.descriptionEditText.setText("  ");
        feedback.findViewById(R.id.send_feedback).performClick();
        assertEquals("Please enter a description.", ShadowToast.getTextOfLatestToast());

        feedback.descriptionEditText.setText("It crashes");
        feedback.findViewById(R.id.send_feedback).performClick();
        // The e-mail intent is wrapped in a chooser and aimed at mailto: with no address; subject
        // and text come from the two fields.
        Intent chooser = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:", email.getDataString());
        assertEquals(" Bug ", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("It crashes", email.getStringExtra(Intent.EXTRA_TEXT));

        feedback.findViewById(R.id.feedback_back).performClick();
        assertTrue(feedback.isFinishing());
    }
}
