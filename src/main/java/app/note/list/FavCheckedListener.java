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

            // The state is stored as the text "true" or "false", the same form as the adapters'
            // string flags.
            owner.database.updateSavedCheckBox(String.valueOf(isChecked), owner.notes.get(position).title);
            owner.notes.get(position).checkBox = String.valueOf(isChecked);

            // The owner fields act as scratch slots whose names do not match their contents:
            // cameraPath gets the text, noteText the date, and so on. insertFavourite receives
            // them in note-field order.
            owner.cameraPath = owner.notes.get(position).noteText;
            owner.noteText = owner.notes.get(position).date;
            owner.title = owner.notes.get(position).title;
            owner.selectedIndex = owner.notes.get(position).color;
            owner.date = owner.notes.get(position).imagePath;
            owner.imagePath = owner.notes.get(position).cameraPath;
            owner.checkBoxState = owner.notes.get(position).time;

            if (isChecked == true) {
                boolean insertFav = owner.database.insertFavourite(owner.cameraPath, owner.noteText, owner.title, owner.selectedIndex, owner.date, owner.imagePath,
                        owner.checkBoxState);
                if (insertFav) {
                    Toast.makeText(owner.context, "Add Favourite...", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Favourites are removed by title.
                int deleteFav = owner.database.deleteFavourite(owner.title);
                if (deleteFav > 0) {
                    Toast.makeText(owner.context, "Remove Favourite...", Toast.LENGTH_SHORT).show();
                }

            }
        } catch (Exception e) {

        }

    }
}
