/*
 * Handles a long press on a note row by showing a translucent confirm dialog built from the
 * delete_dialog layout. Cancel only dismisses it. OK deletes the rows with the note's title from
 * the saved and favourite tables through the adapter's database, then removes the note from the
 * adapter's list and closes the dialog.
 */
package app.note.list;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.calnozo.dailynote.R;

public class DeleteNoteListener implements View.OnLongClickListener {

    public final NoteAdapter adapter;
    /**
     * Set when NoteAdapter binds the row and used as the list index when OK is pressed.
     */
    public final int position;

    @Override
    public boolean onLongClick(View view) {

        final Dialog dialog = new Dialog(adapter.context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.delete_dialog);

        Button button_cancel = dialog.findViewById(R.id.canceld);
        Button button_ok = dialog.findViewById(R.id.okd);

        button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        button_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (adapter.notes.get(position).title == adapter.notes.get(position).title) {

                    // Each delete returns the number of rows removed, so a toast shows only when
                    // that table held the title. Trying both tables also drops a favourite copy of
                    // the note.
                    if (adapter.database.deleteSavedNote(adapter.notes.get(position).title) > 0) {
                        Toast.makeText(adapter.context, "Done...", Toast.LENGTH_SHORT).show();
                    }

                    if (adapter.database.deleteFavourite(adapter.notes.get(position).title) > 0)
                        Toast.makeText(adapter.context, "Done...", Toast.LENGTH_SHORT).show();
                }

                Toast.makeText(adapter.context, "Done.....", Toast.LENGTH_SHORT).show();
                adapter.notifyDataSetChanged();
                adapter.notes.remove(position);
                dialog.dismiss();
            }
        });
        dialog.show();

        return false;
    }

    public DeleteNoteListener(NoteAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

}
