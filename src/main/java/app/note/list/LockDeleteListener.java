/*
 * Long-press handler for a locked-note row, using delete_dialog. Cancel only closes the dialog. OK
 * deletes the locked note by title through the adapter's dbHelper and removes the item at the
 * bound position from the adapter's items list.
 */
package app.note.list;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import app.note.database.NoteDatabase;

import com.calnozo.dailynote.R;

public class LockDeleteListener implements View.OnLongClickListener {

    public final LockAdapter adapter;
    public final int position;

    public LockDeleteListener(LockAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;

    }

    @Override
    public boolean onLongClick(View v) {
        final Dialog dialog = new Dialog(this.adapter.context, android.R.style.Theme_Translucent_NoTitleBar);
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

                LockAdapter lockAdapter = adapter;
                // dbHelper is set in LockAdapter.onBindViewHolder, so it is present once any row
                // has been bound.
                NoteDatabase db = lockAdapter.dbHelper;
                String title = lockAdapter.items.get(position).title;

                // deleteLocked returns a row count. The toast shows only when at least one row was
                // removed, while the list item is removed either way.
                int deleteLocked = db.deleteLocked(title);
                if (deleteLocked > 0) {
                    Toast.makeText(adapter.context, "Remove.....", Toast.LENGTH_SHORT).show();
                }
                adapter.notifyDataSetChanged();
                adapter.items.remove(position);
                adapter.notifyDataSetChanged();

                dialog.dismiss();

            }
        });
        dialog.show();
        // false marks the long press as not consumed.
        return false;
    }
}
