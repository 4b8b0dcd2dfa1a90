/*
 * Robolectric tests for the note list, the editor, the favourites and lock screens, checking the
 * tables after each gesture. Each test seeds rows through db, builds activities directly or
 * follows the intents they start, drives them with clicks and the Screens helpers, and reads
 * results back with value(). Tests that pick or take images first register MediaFiles under the
 * "media" authority, because the editor resolves those URIs through it.
 */
package com.calnozo.dailynote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.calnozo.dailynote.Screens.cancelPick;
import static com.calnozo.dailynote.Screens.firstRow;
import static com.calnozo.dailynote.Screens.fullImagePath;
import static com.calnozo.dailynote.Screens.pickImage;
import static com.calnozo.dailynote.Screens.pickColour;
import static com.calnozo.dailynote.Screens.takePhoto;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.note.core.dialog.ColorPickerDialog;
import app.note.database.NoteDatabase;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {
    private final NoteDatabase db = new NoteDatabase(RuntimeEnvironment.getApplication());

    private static MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Returns the first column of the first row, or null when nothing matches, so null asserts
     * that a table or a filtered match is empty.
     */
    private String value(String sql) {
        Cursor c = db.getReadableDatabase().rawQuery(sql, null);
        return c.moveToFirst() ? c.getString(0) : null;
    }

    /**
     * Call it only after the gesture that opens the dialog, since it reads whichever dialog was
     * shown last.
     */
    private static void clickInLatestDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    @Test
    public void tapOpensTheEditorAndDoneStoresTheNewTitleTextAndPhoto() {
        Robolectric.setupContentProvider(MediaFiles.class, "media");
        db.insertSavedNote("old text", "Jan 01 2026", "Old", 0, "true", null, null);
        db.insertFavourite("old text", "Jan 01 2026", "Old", 0, null, null, null);
        MainActivity main = start();
        // With a null CAMERAPATH the row's camera card is hidden.
        assertEquals(View.GONE, firstRow(main, R.id.notes_list).findViewById(R.id.cvcamera).getVisibility());
        // Tapping a row starts the editor and finishes the list. The captured intent then builds
        // the editor, so it sees exactly the extras the list sends.
        firstRow(main, R.id.notes_list).performClick();
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertTrue(main.isFinishing());

        Update_WriteNote_Activity editor = Robolectric.buildActivity(Update_WriteNote_Activity.class, edit).setup().get();
        assertEquals("old text", editor.bodyEditText.getText().toString());
        assertEquals("Jan 01 2026", editor.dateTextView.getText().toString());
        editor.titleEditText.setText("New");
        editor.bodyEditText.setText("new text");
        // The refusing provider makes the first photo fail to be written, which the editor records
        // in noNewCamera.
        Robolectric.setupContentProvider(MediaFiles.Refusing.class, "media");
        takePhoto(editor, editor.cameraCard);
        assertEquals(true, editor.noNewCamera);
        // Re-registering a fresh MediaFiles restarts its ids, so the next photo becomes id 101,
        // the file checked below.
        Robolectric.setupContentProvider(MediaFiles.class, "media");
        takePhoto(editor, editor.cameraCard);
        // Done writes the new title, text and photo path to both savetext and fav, because the
        // note also had a fav row.
        editor.doneButton.performClick();

        assertEquals("new text", value("select NOTETEXT from savetext where TITLE = 'New'"));
        assertEquals("new text", value("select NOTETEXT from fav where TITLE = 'New'"));
        String photo = MediaFiles.file(editor, 101).getPath();
        assertEquals(photo, value("select CAMERAPATH from savetext where TITLE = 'New'"));
        assertEquals(photo, value("select CAMERAPATH from fav where TITLE = 'New'"));
        assertEquals(MainActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        // A fresh MainActivity rebuilt from the tables now shows the camera card for the saved
        // photo.
        assertEquals(View.VISIBLE, firstRow(start(), R.id.notes_list).findViewById(R.id.cvcamera).getVisibility());
    }

    @Test
    public void editorStoresColourAndImageChangesAtOnceAndBackCanDiscardTheRest() {
        Robolectric.setupContentProvider(MediaFiles.class, "media");
        db.insertSavedNote("text", "Jan 01 2026", "Note", 0, "false", "/old.jpg", null);
        // These are the extra keys the editor reads: text, title and imgpath.
        Intent edit = new Intent().putExtra("text", "text").putExtra("title", "Note").putExtra("imgpath", "/old.jpg");
        Update_WriteNote_Activity editor = Robolectric.buildActivity(Update_WriteNote_Activity.class, edit).setup().get();
        // Cancelling a gallery pick keeps the old image path.
        cancelPick(editor, editor.galleryCard);
        assertEquals("/old.jpg", fullImagePath(editor, editor.galleryImageView));

        // A colour pick is written to savetext at once, without Done. value() reads the int back
        // as text, so the expected value goes through String.valueOf.
        editor.colorPickerButton.performClick();
        pickColour(4);
        assertEquals(String.valueOf(ColorPickerDialog.COLORS[4]), value("select COLOR from savetext"));
        // Deleting the gallery image hides its layout and stores an empty string rather than null.
        editor.deleteGalleryButton.performClick();
        assertEquals(View.GONE, editor.galleryImageLayout.getVisibility());
        assertEquals("", value("select IMGPATH from savetext"));

        // Discarding from the back dialog leaves the old text, yet the colour and image changes
        // above stay stored.
        editor.bodyEditText.setText("changed");
        editor.onBackPressed();
        clickInLatestDialog(R.id.discarddialog);
        assertEquals("text", value("select NOTETEXT from savetext"));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void editorSavesARenameAndAPickedImageFromTheBackDialog() {
        Robolectric.setupContentProvider(MediaFiles.class, "media");
        db.insertSavedNote("text", "Jan 01 2026", "Note", 0, "true", null, null);
        db.insertFavourite("text", "Jan 01 2026", "Note", 0, null, null, null);
        // With no imgpath extra the gallery layout starts hidden.
        Intent edit = new Intent().putExtra("text", "text").putExtra("title", "Note");
        Update_WriteNote_Activity editor = Robolectric.buildActivity(Update_WriteNote_Activity.class, edit).setup().get();
        assertEquals(View.GONE, editor.galleryImageLayout.getVisibility());

        editor.titleEditText.setText("Note 2");
        // A URI outside the media authority shows no image.
        pickImage(editor, editor.galleryCard, "content://nowhere/1");
        assertEquals(View.GONE, editor.galleryImageLayout.getVisibility());
        // A media URI with id 9 resolves through MediaFiles.query to the path of img9.jpg.
        pickImage(editor, editor.galleryCard, "content://media/external/images/media/9");
        editor.onBackPressed();
        // Saving from the back dialog stores both the rename and the picked path in savetext and
        // fav.
        clickInLatestDialog(R.id.savedialog);
        assertEquals(MediaFiles.file(editor, 9).getPath(), value("select IMGPATH from savetext where TITLE = 'Note 2'"));
        assertEquals(MediaFiles.file(editor, 9).getPath(), value("select IMGPATH from fav where TITLE = 'Note 2'"));
    }

    @Test
    public void longPressDeletesTheNoteOnlyAfterOk() {
        db.insertSavedNote("text", "d", "Gone", 0, "true", null, null);
        db.insertFavourite("text", "d", "Gone", 0, null, null, null);
        MainActivity main = start();
        // Cancel in the confirmation dialog keeps the note.
        firstRow(main, R.id.notes_list).performLongClick();
        clickInLatestDialog(R.id.canceld);
        assertEquals(1, db.getSavedNotes().getCount());

        // OK deletes the note from savetext, its fav row with the same title and the adapter's
        // items, so the list becomes empty.
        firstRow(main, R.id.notes_list).performLongClick();
        clickInLatestDialog(R.id.okd);
        assertEquals(0, db.getSavedNotes().getCount());
        assertEquals(null, value("select TITLE from fav"));
        assertTrue(main.items.isEmpty());
        assertEquals(null, firstRow(main, R.id.notes_list));
    }

    @Test
    public void checkBoxAddsAndRemovesTheFavouriteCopy() {
        // Arguments run text, date, title, colour, checkbox flag, gallery path and camera path, as
        // the fav comparison below shows.
        db.insertSavedNote("text", "Jan 05", "Star", 5, "false", "/g.jpg", "/c.jpg");
        MainActivity main = start();
        View box = firstRow(main, R.id.notes_list).findViewById(R.id.favourite);

        // Checking the box sets CHECKBOX to "true" and copies text, date, title, colour and both
        // paths into a new fav row.
        box.performClick();
        assertEquals("true", value("select CHECKBOX from savetext"));
        Cursor fav = db.getReadableDatabase().rawQuery("select NOTETEXT, DATE, TITLE, COLOR, IMGPATH, CAMERAPATH from fav", null);
        assertTrue(fav.moveToFirst());
        assertEquals("text|Jan 05|Star|5|/g.jpg|/c.jpg", String.join("|", fav.getString(0), fav.getString(1),
                fav.getString(2), fav.getString(3), fav.getString(4), fav.getString(5)));

        ((RecyclerView) main.findViewById(R.id.notes_list)).getAdapter().notifyDataSetChanged();
        // After a rebind, the box shows the stored "true".
        CheckBox redrawn = (CheckBox) firstRow(main, R.id.notes_list).findViewById(R.id.favourite);
        assertTrue(redrawn.isChecked());
        // Unchecking stores "false" and removes the fav row.
        redrawn.performClick();
        assertEquals("false", value("select CHECKBOX from savetext"));
        assertEquals(null, value("select TITLE from fav"));
    }

    @Test
    public void favouritesScreenShowsEachFieldDeletesOneAndGoesBack() {
        db.insertSavedNote("text", "Jan 03", "Fav", 0, "true", null, null);
        db.insertFavourite("text", "Jan 03", "Fav", 0, "/x/g.jpg", "", "10:00");
        // The favourites screen is built without an intent and reads the fav table itself.
        Favourite_Activity favourites = Robolectric.buildActivity(Favourite_Activity.class).setup().get();
        ViewGroup cell = firstRow(favourites, R.id.rvfav);
        assertEquals("Fav", ((TextView) cell.findViewById(R.id.favtitle)).getText().toString());
        assertEquals("text", ((TextView) cell.findViewById(R.id.textinput1)).getText().toString());
        assertEquals("Jan 03", ((TextView) cell.findViewById(R.id.itemdate1)).getText().toString());
        // A stored path shows the gallery card, while the empty camera path hides the camera card
        // just as null would.
        assertEquals(View.VISIBLE, cell.findViewById(R.id.cvgal).getVisibility());
        assertEquals(View.GONE, cell.findViewById(R.id.cvcam).getVisibility());

        // Deleting a favourite also sets the saved note's CHECKBOX back to "false".
        cell.performLongClick();
        clickInLatestDialog(R.id.okd);
        assertEquals(null, value("select TITLE from fav"));
        assertEquals("false", value("select CHECKBOX from savetext"));

        // Back from favourites starts MainActivity and finishes this screen.
        favourites.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(favourites).getNextStartedActivity().getComponent().getClassName());
        assertTrue(favourites.isFinishing());
    }

    @Test
    public void favouritesMenuDeletesThemAll() {
        db.insertSavedNote("a", "d", "First", 0, "true", null, null);
        db.insertSavedNote("text", "d", "Last", 0, "true", null, null);
        db.insertFavourite("a", "d", "First", 0, null, null, null);
        db.insertFavourite("text", "d", "Last", 0, null, null, null);
        Favourite_Activity favourites = Robolectric.buildActivity(Favourite_Activity.class).setup().get();
        assertEquals(2, favourites.favourites.size());

        // Deleting all favourites empties fav and clears the flag on every starred saved note.
        assertTrue(shadowOf(favourites).clickMenuItem(R.id.deleteallfav));
        assertEquals(null, value("select TITLE from fav"));
        assertEquals(null, value("select TITLE from savetext where CHECKBOX = 'true'"));
        assertEquals(null, firstRow(favourites, R.id.rvfav));
    }

    /** Binds the first two items into one row, as a list does when it reuses a row. */
    private static View rebound(Activity activity, int listId) {
        // Uses the list's own adapter, so the same check serves the note, favourite and lock
        // lists.
        RecyclerView list = activity.findViewById(listId);
        RecyclerView.Adapter adapter = list.getAdapter();
        // View type 0 is passed because these adapters are used with one row type here.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, 0);
        // Binding position 0 and then 1 into the same holder mimics a reused row.
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        return row.itemView;
    }

    @Test
    public void aReusedRowShowsItsNewNotesImagesAndLeavesTheEarlierNoteAlone() {
        // The plain note comes first and has no images; the second has both paths and is starred.
        db.insertSavedNote("plain", "d", "Plain", 0, "false", null, null);
        db.insertSavedNote("photos", "d", "Photos", 0, "true", "/g.jpg", "/c.jpg");
        // Both cards are visible, so binding position 1 shows the second note's images even though
        // the row first showed a note without any.
        View row = rebound(start(), R.id.notes_list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.cvgallery).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.cvcamera).getVisibility());
        // Rebinding a starred note into a row that held an unstarred one must not mark the earlier
        // note or add a fav row for it.
        assertEquals("false", value("select CHECKBOX from savetext where TITLE = 'Plain'"));
        assertEquals(null, value("select TITLE from fav"));

        // The same reuse check is run on the favourites list.
        db.insertFavourite("plain", "d", "Plain", 0, null, null, null);
        db.insertFavourite("photos", "d", "Photos", 0, "/g.jpg", "/c.jpg", null);
        row = rebound(Robolectric.buildActivity(Favourite_Activity.class).setup().get(), R.id.rvfav);
        assertEquals(View.VISIBLE, row.findViewById(R.id.cvgal).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.cvcam).getVisibility());

        SQLiteDatabase notes = db.getWritableDatabase();
        // A lock row with only a title has null paths, and the second row has both.
        notes.execSQL("insert into lock(TITLE) values (?)", new Object[]{"Plain"});
        notes.execSQL("insert into lock(TITLE, IMGPATH, CAMERAPATH) values (?, ?, ?)", new Object[]{"Photos", "/g.jpg", "/c.jpg"});
        row = rebound(Robolectric.buildActivity(Lock_Activity.class).setup().get(), R.id.lockrv);
        assertEquals(View.VISIBLE, row.findViewById(R.id.cvgal1).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.cvcam1).getVisibility());
    }

    @Test
    public void anUpgradeStartsEveryTableAfresh() {
        db.insertSavedNote("text", "d", "Note", 0, "false", null, null);
        db.getWritableDatabase().execSQL("insert into password(PASSWORD) values (?)", new Object[]{"1234"});
        // Upgrading from version 1 to 2 leaves both savetext and password with no rows.
        db.onUpgrade(db.getWritableDatabase(), 1, 2);
        assertEquals(0, db.getSavedNotes().getCount());
        assertEquals(0, db.getPassword().getCount());
    }
}
