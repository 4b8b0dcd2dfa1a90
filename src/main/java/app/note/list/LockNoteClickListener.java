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

/**
 * Lock icon on a saved note: requires a password to be set, then asks for confirmation and moves
 * the note into the lock table.
 */
public class LockNoteClickListener implements View.OnClickListener {

    public final NoteAdapter owner;
    public final int position;

    public LockNoteClickListener(NoteAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // An empty or null savedTitle means no password is set. The user is asked to set one, and
        // nothing is locked.
        if (TextUtils.isEmpty(owner.savedTitle)) {
            Toast.makeText(owner.context, "Plz set Password", Toast.LENGTH_SHORT).show();
        } else {

            // Copies the note into the owner's slots with the names shifted: cameraPath holds the
            // text, noteText the date, date the image path, imagePath the camera path, color the
            // checkbox value, checkBoxState the time.
            owner.cameraPath = owner.notes.get(position).noteText;
            owner.noteText = owner.notes.get(position).date;
            owner.title = owner.notes.get(position).title;
            owner.selectedIndex = owner.notes.get(position).color;
            owner.date = owner.notes.get(position).imagePath;
            owner.imagePath = owner.notes.get(position).cameraPath;
            owner.color = owner.notes.get(position).checkBox;
            owner.checkBoxState = owner.notes.get(position).time;

            final Dialog dialog = new Dialog(owner.context, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(R.layout.lock_dialog);
            Button cancel = (Button) dialog.findViewById(R.id.lockcancel);
            Button ok = (Button) dialog.findViewById(R.id.lockok);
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
                    // These locals undo the shift so each column gets its real value. The locals
                    // color and checkBoxState still hold the checkbox value and the time.
                    String noteText = owner.cameraPath;
                    String date = owner.noteText;
                    String title = owner.title;
                    int selectedIndex = owner.selectedIndex;
                    String imagePath = owner.date;
                    String cameraPath = owner.imagePath;
                    String color = owner.color;
                    String checkBoxState = owner.checkBoxState;


                    SQLiteDatabase writableDatabase = db.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("NOTETEXT", noteText);
                    values.put("DATE", date);
                    values.put("TITLE", title);
                    values.put("COLOR", selectedIndex);
                    values.put("CHECKBOX", color);
                    values.put("IMGPATH", imagePath);
                    values.put("CAMERAPATH", cameraPath);
                    values.put("TIME", checkBoxState);
                    writableDatabase.insert("lock", null, values);

                    owner.database.deleteSavedNote(owner.notes.get(position).title);

                    // The favourite rows are deleted directly by title, so every favourite with
                    // this title goes.
                    owner.database.getWritableDatabase().delete("fav", "title=?", new String[]{owner.notes.get(position).title});

                    owner.database.updateSavedCheckBox(owner.favouriteFlag, owner.title);

                    // position comes from bind time. The list entry at that index is removed after
                    // the database rows.
                    owner.notifyDataSetChanged();
                    owner.notes.remove(position);

                    dialog.dismiss();

                }
            });
            dialog.show();

        }
    }
}
