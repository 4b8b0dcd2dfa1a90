/*
 * The handler is attached for one NoteAdapter row and works through the owner adapter's database,
 * its notes list and its scratch fields. The row position is fixed when the listener is built. The
 * checked state is stored as the string "true" or "false" in both the saved-notes table and the
 * in-memory note, so the list stays in step with the database.
 */
package app.note.list;

import android.widget.CompoundButton;
import android.widget.Toast;

/**
 * Checkbox handler: stores the checked state on the saved note and its list item, then adds or
 * removes that note's favourite copy.
 */
public class FavCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final NoteAdapter owner;
    public final int position;

    public FavCheckedListener(NoteAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        try {

            owner.database.updateSavedCheckBox(String.valueOf(isChecked), owner.notes.get(position).title);
            owner.notes.get(position).checkBox = String.valueOf(isChecked);

            // Copies the note into the owner's scratch slots. insertFavourite receives them in
            // note-field order.
            owner.noteText = owner.notes.get(position).noteText;
            owner.date = owner.notes.get(position).date;
            owner.title = owner.notes.get(position).title;
            owner.color = owner.notes.get(position).color;
            owner.imagePath = owner.notes.get(position).imagePath;
            owner.cameraPath = owner.notes.get(position).cameraPath;
            owner.time = owner.notes.get(position).time;

            // When checked, a favourite is inserted from the seven copied fields, and the toast
            // shows only if insertFavourite returns true. When unchecked, favourites are deleted
            // by title alone, and the toast shows only when the returned count is above zero.
            if (isChecked == true) {
                boolean insertFav = owner.database.insertFavourite(owner.noteText, owner.date, owner.title, owner.color, owner.imagePath, owner.cameraPath,
                        owner.time);
                if (insertFav) {
                    Toast.makeText(owner.context, "Add Favourite...", Toast.LENGTH_SHORT).show();
                }
            } else {
                int deleteFav = owner.database.deleteFavourite(owner.title);
                if (deleteFav > 0) {
                    Toast.makeText(owner.context, "Remove Favourite...", Toast.LENGTH_SHORT).show();
                }

            }
        } catch (Exception e) {

        }

    }
}
