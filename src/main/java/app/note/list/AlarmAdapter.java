/*
 * RecyclerView adapter that shows alarm items (title, date, time) in the alarm_item layout and
 * puts a long-press delete on each row's date view. The list given to the constructor is kept by
 * reference. AlarmDeleteListener reads and removes its entries and uses the adapter's context and
 * dbHelper, so these public fields are the state both classes share. dbHelper is only set once a
 * row has been bound, so a delete can only happen after onBindViewHolder has run.
 */
package app.note.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.note.database.NoteDatabase;

import com.calnozo.dailynote.R;

import app.note.model.AlarmItem;

import java.util.ArrayList;

public class AlarmAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<AlarmItem> alarms;
    public NoteDatabase dbHelper;

    public AlarmAdapter(Context context, ArrayList<AlarmItem> arrayList) {
        this.context = context;
        this.alarms = arrayList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(context).inflate(R.layout.alarm_item, parent, false);
        return new AlarmViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // A new NoteDatabase is made on every bind and replaces the previous one. The delete
        // listener reads this field when it runs, so it gets the latest instance.
        dbHelper = new NoteDatabase(context);


        ((AlarmViewHolder) holder).titleView.setText(alarms.get(position).getTitle());
        ((AlarmViewHolder) holder).dateView.setText(alarms.get(position).date);
        ((AlarmViewHolder) holder).timeView.setText(alarms.get(position).time);

        ((AlarmViewHolder) holder).dateView.setOnLongClickListener(new AlarmDeleteListener(this, position));

    }

    @Override
    public int getItemCount() {
        return alarms.size();
    }

    /**
     * Holds one row's three text views, looked up once when the row is inflated and reused when
     * the row is recycled.
     */
    public class AlarmViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView dateView;
        public TextView timeView;

        public AlarmViewHolder(View itemView) {
            super(itemView);

            this.titleView = itemView.findViewById(R.id.alarmtitle);
            this.dateView = itemView.findViewById(R.id.alarmdate);
            this.timeView = itemView.findViewById(R.id.alarmtime);
            LinearLayout alarmLinearLayout = itemView.findViewById(R.id.alarmdelete);
        }
    }
}
