/*
 * Exercises the note editor Writenote: its title and text checks, colour palette, gallery and
 * camera images, back dialog and reminder button. It then reads what Done stored through
 * NoteDatabase. open registers MediaFiles as the media provider before building the activity.
 * Gallery URIs with a media id, and camera results, are then expected to be stored as the paths
 * MediaFiles.file gives. Swapping in MediaFiles.Refusing for one photo shows the editor keeping no
 * path when the provider refuses. Images are fed in through the Screens helpers, which answer the
 * editor's started-for-result intents.
 */
package com.calnozo.dailynote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.calnozo.dailynote.Screens.fullImagePath;
import static com.calnozo.dailynote.Screens.pickImage;
import static com.calnozo.dailynote.Screens.takePhoto;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.note.core.dialog.ColorPickerDialog;
import app.note.database.NoteDatabase;
import com.calnozo.dailynote.alarm.Set_Alarm;

@RunWith(RobolectricTestRunner.class)
public class WritenoteTest {
    private final NoteDatabase db = new NoteDatabase(RuntimeEnvironment.getApplication());

    private Writenote open() {
        // Registered before the activity exists, so image results arriving later find the
        // provider.
        Robolectric.setupContentProvider(MediaFiles.class, "media");
        return Robolectric.buildActivity(Writenote.class).setup().get();
    }

    private static void pickGallery(Writenote note, long id) {
        // id becomes the last segment of the media URI; the tests expect the path
        // MediaFiles.file(note, id) to be stored.
        pickImage(note, note.galleryCard, "content://media/external/images/media/" + id);
    }

    private int savedNotes() {
        return db.getSavedNotes().getCount();
    }

    @Test
    public void doneChecksTheTitleThenTheText() {
        Writenote note = open();
        // A title of only spaces counts as empty, and the title is checked before the text.
        note.titleEditText.setText("   ");
        note.contentEditText.setText("text");
        note.doneButton.performClick();
        assertEquals("Plz Fill TItle...", note.titleEditText.getError().toString());

        note.titleEditText.setText("Title");
        note.contentEditText.setText(" ");
        note.doneButton.performClick();
        assertEquals("Plz Write Something Here", note.contentEditText.getError().toString());
        // Neither refusal saved a note or closed the editor.
        assertEquals(0, savedNotes());
        assertFalse(note.isFinishing());
    }

    @Test
    public void doneSavesTheNoteWithItsColourAndImagesAndTheListShowsIt() {
        Writenote note = open();
        // The ruled lines are drawn at half alpha, 0x80 out of 0xFF.
        assertEquals(0x80, Color.alpha(note.contentEditText.linePaint.getColor()));
        note.titleEditText.setText("Trip");
        note.contentEditText.setText("Pack bags");
        note.colorPalette.performClick();
        Dialog palette = ShadowDialog.getLatestDialog();
        // Picking palette index 2 closes the dialog and paints the check view with that palette
        // colour.
        Screens.pickColour(2);
        assertFalse(palette.isShowing());
        assertEquals(ColorPickerDialog.COLORS[2], ((ColorDrawable) note.colorCheck.getBackground()).getColor());
        // A URI outside the media provider leaves the gallery card hidden, while a media URI shows
        // it.
        pickImage(note, note.galleryCard, "content://nowhere/1");
        assertEquals(View.GONE, note.galleryLayout.getVisibility());
        pickGallery(note, 7);
        assertEquals(View.VISIBLE, note.galleryLayout.getVisibility());
        // While the provider refuses, the photo leaves cameraImagePath null; with MediaFiles back,
        // the second photo is kept.
        Robolectric.setupContentProvider(MediaFiles.Refusing.class, "media");
        takePhoto(note, note.cameraCard);
        assertNull(note.cameraImagePath);
        Robolectric.setupContentProvider(MediaFiles.class, "media");
        takePhoto(note, note.cameraCard);
        assertEquals(View.VISIBLE, note.cameraLayout.getVisibility());

        note.doneButton.performClick();
        // Columns 2 to 8 hold text, date, title, colour, CHECKBOX stored as false, gallery path
        // and camera path.
        Cursor row = db.getSavedNotes();
        assertTrue(row.moveToFirst());
        assertEquals("Pack bags", row.getString(2));
        assertEquals(note.date, row.getString(3));
        assertEquals("Trip", row.getString(4));
        assertEquals(ColorPickerDialog.COLORS[2], row.getInt(5));
        assertEquals("false", row.getString(6));
        assertEquals(MediaFiles.file(note, 7).getPath(), row.getString(7));
        assertEquals(MediaFiles.file(note, 101).getPath(), row.getString(8));
        assertTrue(note.isFinishing());

        // The intent Done started is replayed into MainActivity, whose notes list must show the
        // new title.
        Intent back = shadowOf(note).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, back).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View listed = ((ViewGroup) main.findViewById(R.id.notes_list)).findViewById(R.id.edtitle);
        assertEquals("Trip", ((TextView) listed).getText().toString());
    }

    @Test
    public void imagesOpenFullScreenAndTheirDeleteButtonsClearThem() {
        Writenote note = open();
        pickGallery(note, 7);
        takePhoto(note, note.cameraCard);

        // Both images open Full_Image_Activity and pass their file path in the extra gallery.
        note.cameraImage.performClick();
        Intent full = shadowOf(note).getNextStartedActivity();
        assertEquals(Full_Image_Activity.class.getName(), full.getComponent().getClassName());
        assertEquals(note.cameraImagePath, full.getStringExtra("gallery"));
        Full_Image_Activity image = Robolectric.buildActivity(Full_Image_Activity.class, full).setup().get();
        assertNotNull(((ImageView) image.findViewById(R.id.fullimg)).getDrawable());
        assertEquals(MediaFiles.file(note, 7).getPath(), fullImagePath(note, note.galleryImage));

        // Deleting hides each card and resets its path to an empty string, not null.
        note.deleteGalleryButton.performClick();
        note.deleteCameraButton.performClick();
        assertEquals(View.GONE, note.galleryLayout.getVisibility());
        assertEquals(View.GONE, note.cameraLayout.getVisibility());
        assertEquals("", note.galleryImagePath);
        assertEquals("", note.cameraImagePath);
    }

    @Test
    public void backAsksToCancelDiscardOrSave() {
        Writenote note = open();
        note.titleEditText.setText("Draft");
        note.contentEditText.setText("words");
        // Back and the back button open the same dialog, and cancel only dismisses it.
        note.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.canceldialog).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        note.backButton.performClick();
        // Discard closes without saving and starts MainActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.discarddialog).performClick();
        assertTrue(note.isFinishing());
        assertEquals(0, savedNotes());
        assertEquals(MainActivity.class.getName(), shadowOf(note).getNextStartedActivity().getComponent().getClassName());

        // A second editor checks the save choice, which stores the draft and closes.
        Writenote other = open();
        other.titleEditText.setText("Draft");
        other.contentEditText.setText("words");
        other.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.savedialog).performClick();
        assertTrue(other.isFinishing());
        assertEquals(1, savedNotes());
    }

    @Test
    public void reminderNeedsATitleThenOpensSetAlarmWithIt() {
        Writenote note = open();
        // With no title, the button sets an error on the title field and starts nothing.
        note.reminderButton.performClick();
        assertEquals("Plz Write Title", note.titleEditText.getError().toString());
        assertNull(shadowOf(note).getNextStartedActivity());

        note.titleEditText.setText(" Dentist ");
        note.reminderButton.performClick();
        Intent reminder = shadowOf(note).getNextStartedActivity();
        assertEquals(Set_Alarm.class.getName(), reminder.getComponent().getClassName());
        // The title is trimmed before it is passed to Set_Alarm.
        assertEquals("Dentist", reminder.getStringExtra("title"));
    }
}
