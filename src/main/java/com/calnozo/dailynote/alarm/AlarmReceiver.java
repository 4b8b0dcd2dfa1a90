/*
 * Runs when an alarm set by Set_Alarm fires. It first counts alarm rows whose TITLE equals the
 * "title" extra and stops when there are none. Otherwise it makes sure the reminders channel
 * exists and posts a notification that dismisses itself when tapped.
 */
package com.calnozo.dailynote.alarm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;

import app.note.database.NoteDatabase;

/**
 * Posts a reminder's notification, carrying its note title, when its alarm goes off, as long as an
 * alarm row with that title is still stored (a reminder deleted from the list posts nothing).
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The title is bound as an argument rather than spliced into the SQL, so titles containing
        // quotes still match. Two reminders for the same title keep each other alive, because any
        // match counts.
        if (DatabaseUtils.queryNumEntries(new NoteDatabase(context).getReadableDatabase(), "alarm", "TITLE = ?",
                new String[] {intent.getStringExtra("title")}) == 0) {
            return;
        }
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // Creating a channel that already exists leaves it in place, so calling this on every
        // alarm is harmless. The channel id must equal the one given to the builder below.
        manager.createNotificationChannel(
                new NotificationChannel("reminders", "Reminders", NotificationManager.IMPORTANCE_HIGH));
        Notification notification = new Notification.Builder(context, "reminders")
                .setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(intent.getStringExtra("title"))
                .setContentText("Reminder")
                .setAutoCancel(true)
                .build();
        // The time cast to int keeps the low 32 bits, so notifications posted at different
        // milliseconds get different ids within a span of about 49 days, and one reminder does not
        // replace another's notification.
        manager.notify((int) System.currentTimeMillis(), notification);
    }
}
