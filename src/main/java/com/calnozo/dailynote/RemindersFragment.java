/*
 * Reads every alarm row into AlarmItem objects each time the view is created and hands that list
 * to AlarmAdapter. A reminder saved elsewhere therefore appears the next time this screen is
 * built.
 */
package com.calnozo.dailynote;

import android.app.Fragment;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.note.database.NoteDatabase;
import app.note.list.AlarmAdapter;
import app.note.model.AlarmItem;

import java.util.ArrayList;

/** The reminders destination: every alarm row through AlarmAdapter. */
public class RemindersFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reminders, container, false);
        ArrayList<AlarmItem> alarms = new ArrayList<>();
        // There is no WHERE or ORDER BY, so switched-off rows are listed too, in whatever order
        // the query returns them.
        Cursor c = new NoteDatabase(getActivity()).getReadableDatabase().rawQuery("select * from alarm", null);
        // alarm's create order: 0 ID, 1 TITLE, 2 DATE, 3 TIME, 4 SWITCH.
        while (c.moveToNext()) {
            AlarmItem alarm = new AlarmItem();
            alarm.title = c.getString(1);
            alarm.date = c.getString(2);
            alarm.time = c.getString(3);
            // The SWITCH column is not read, so every listed alarm carries only its title, date
            // and time.
            alarms.add(alarm);
        }
        c.close();
        ((RecyclerView) view.findViewById(R.id.alarm_list)).setAdapter(new AlarmAdapter(getActivity(), alarms));
        return view;
    }
}
