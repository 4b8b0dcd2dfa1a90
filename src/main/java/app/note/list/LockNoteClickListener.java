/*
 * Click handler on a NoteAdapter row that moves the note into the locked list. If the owner has no
 * saved password, it shows a toast and does nothing else. Otherwise it copies the note into the
 * owner's scratch fields and asks for confirmation in lock_dialog. On OK it inserts a row into the
 * "lock" table and deletes the saved note and any "fav" rows with that title. It then writes the
 * owner's favouriteFlag through updateSavedCheckBox and drops the note from the owner's list.
 */
package app.note.list;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import app.note.database.NoteDatabase;

import com.calnozo.dailynote.R;

public class LockNoteClickListener implements View.OnClickListener {

    public final NoteAdapter owner;
    public final int position;

    public LockNoteClickListener(NoteAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // An empty or null savedPassword means no password is set. The user is asked to set one, and
        // nothing is locked.
        if (TextUtils.isEmpty(owner.savedPassword)) {
            Toast.makeText(owner.context, "Plz set Password", Toast.LENGTH_SHORT).show();
        } else {

            // Copies the note into the owner's scratch slots.
            owner.noteText = owner.notes.get(position).noteText;
            owner.date = owner.notes.get(position).date;
            owner.title = owner.notes.get(position).title;
            owner.color = owner.notes.get(position).color;
            owner.imagePath = owner.notes.get(position).imagePath;
            owner.cameraPath = owner.notes.get(position).cameraPath;
            owner.checkBox = owner.notes.get(position).checkBox;
            owner.time = owner.notes.get(position).time;

            // The scratch fields live on the shared owner and are filled before the dialog opens.
            // The OK handler reads them back from the owner later, not from the list.
            final Dialog dialog = new Dialog(owner.context, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(R.layout.lock_dialog);
            Button cancel = dialog.findViewById(R.id.lockcancel);
            Button ok = dialog.findViewById(R.id.lockok);
            cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            ok.setOnClickListener(new View.OnClickListener() {

                // Moves the note into the lock table and removes it from saved notes and favourites.
                @Override
                public void onClick(View v) {
                    NoteDatabase db = owner.database;
                    // Each column gets the value copied from the note.
                    String noteText = owner.noteText;
                    String date = owner.date;
                    String title = owner.title;
                    int color = owner.color;
                    String imagePath = owner.imagePath;
                    String cameraPath = owner.cameraPath;
                    String checkBox = owner.checkBox;
                    String time = owner.time;


                    // These column names match the ones NoteSaveListener writes to "savetext", so
                    // a note moves between the two tables with all eight fields. The checkbox
                    // value is carried over unchanged.
                    SQLiteDatabase writableDatabase = db.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("NOTETEXT", noteText);
                    values.put("DATE", date);
                    values.put("TITLE", title);
                    values.put("COLOR", color);
                    values.put("CHECKBOX", checkBox);
                    values.put("IMGPATH", imagePath);
                    values.put("CAMERAPATH", cameraPath);
                    values.put("TIME", time);
                    // SQLiteDatabase.insert returns the new row id, or -1 on error.
                    writableDatabase.insert("lock", null, values);

                    owner.database.deleteSavedNote(owner.notes.get(position).title);

                    // Favourites are removed by title directly on the "fav" table, so a locked
                    // note also leaves the favourites list.
                    owner.database.getWritableDatabase().delete("fav", "title=?", new String[]{owner.notes.get(position).title});

                    owner.database.updateSavedCheckBox(owner.favouriteFlag, owner.title);

                    owner.notifyDataSetChanged();
                    // The title is read from this list entry by the deletes above, so the entry is
                    // removed only after them.
                    owner.notes.remove(position);

                    dialog.dismiss();

                }
            });
            dialog.show();

        }
    }
}
