/*
 * Long-press handler for an alarm row. It shows delete_dialog, where Cancel only closes the
 * dialog. OK deletes from the "alarm" table the rows whose title matches the item's title, then
 * removes the item at the bound position from the adapter's list.
 */
package app.note.list;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import app.note.database.NoteDatabase;

import com.calnozo.dailynote.R;

public class AlarmDeleteListener implements View.OnLongClickListener {

    public final AlarmAdapter adapter;
    public final int position;

    public AlarmDeleteListener(AlarmAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        final Dialog dialog = new Dialog(adapter.context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.delete_dialog);
        Button cancel = dialog.findViewById(R.id.canceld);
        Button ok = dialog.findViewById(R.id.okd);
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                NoteDatabase db = adapter.dbHelper;
                String title = adapter.alarms.get(position).title;

                // Matching is by title, so every alarm row with that title is deleted. delete
                // returns the number of rows removed, and the toast shows only when that number is
                // above zero.
                int delete = db.getWritableDatabase().delete("alarm", "title=?", new String[]{title});
                if (delete > 0) {
                    Toast.makeText(adapter.context, "Done...", Toast.LENGTH_SHORT).show();
                }
                adapter.notifyDataSetChanged();
                adapter.alarms.remove(position);
                dialog.dismiss();

            }
        });
        dialog.show();
        // Returning false reports the long press as not consumed.
        return false;
    }
}
