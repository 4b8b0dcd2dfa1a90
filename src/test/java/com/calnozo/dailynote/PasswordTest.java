/*
 * Drives the password, forgot-password, PIN pad and locked-note screens under Robolectric, then
 * checks their toasts, the activities they start and the rows they leave in the password, lock,
 * savetext and fav tables. Each test seeds tables straight through NoteDatabase with savePassword,
 * lockNote or the database's insert methods. It then opens a screen with start or
 * Robolectric.buildActivity, taps views, and reads rows back with raw queries. Several tests store
 * two password rows to show that only the newest one counts. The tests assert counts of 0 before
 * writing, so they rely on each test starting with empty tables.
 */
package com.calnozo.dailynote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.calnozo.dailynote.Screens.cancelPick;
import static com.calnozo.dailynote.Screens.firstRow;
import static com.calnozo.dailynote.Screens.fullImagePath;
import static com.calnozo.dailynote.Screens.pickImage;
import static com.calnozo.dailynote.Screens.pickColour;
import static com.calnozo.dailynote.Screens.takePhoto;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.note.core.dialog.ColorPickerDialog;
import app.note.database.NoteDatabase;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    /**
     * The tests read activity writes back through this and seed rows that the activities then
     * show.
     */
    private final NoteDatabase db = new NoteDatabase(RuntimeEnvironment.getApplication());

    /**
     * Builds and resumes MainActivity, taps drawer child drawerItem and idles the main looper so
     * work posted by the tap runs before the screen is read; the tests use 0 for the notes list, 4
     * for setting a password and 5 for the forgotten-password screen.
     */
    private static MainActivity start(int drawerItem) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.nav_view)).getChildAt(drawerItem).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * The table name is pasted into the SQL, so callers pass only fixed table names.
     */
    private int count(String table) {
        return db.getReadableDatabase().rawQuery("select * from " + table, null).getCount();
    }

    /**
     * Stores the PIN as both PASSWORD and CONPASSWORD, as a matching save from the screen would;
     * each call adds a row rather than replacing one.
     */
    private void savePassword(String pin, String answer) {
        db.getWritableDatabase().execSQL("insert into password(PASSWORD, CONPASSWORD, ANSWER) values(?, ?, ?)",
                new Object[]{pin, pin, answer});
    }

    /**
     * Fixed values (date Feb 02, colour 7, gallery path /g.jpg, CHECKBOX true, time 09:00) are
     * what later assertions look for after editing or unlocking.
     */
    private void lockNote(String title, String text) {
        ContentValues values = new ContentValues();
        values.put("NOTETEXT", text);
        values.put("DATE", "Feb 02");
        values.put("TITLE", title);
        values.put("COLOR", 7);
        values.put("IMGPATH", "/g.jpg");
        values.put("CHECKBOX", "true");
        values.put("TIME", "09:00");
        db.getWritableDatabase().insert("lock", null, values);
    }

    @Test
    public void setPasswordRefusesAnEmptyFieldOrADifferentPinThenStoresARow() {
        // confirm_pin is still blank here, so the save is refused before the PINs are compared.
        MainActivity main = start(4);
        type(main, R.id.set_pin, "1234");
        type(main, R.id.security_answer, "blue");
        main.findViewById(R.id.save_password).performClick();
        assertEquals("Plz Fill All Fields...", ShadowToast.getTextOfLatestToast());
        type(main, R.id.confirm_pin, "1235");
        main.findViewById(R.id.save_password).performClick();
        assertEquals("Password Not Match...", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count("password"));

        type(main, R.id.confirm_pin, "1234");
        main.findViewById(R.id.save_password).performClick();
        // Columns 1 to 3 hold the PIN, its confirmation and the answer.
        Cursor row = db.getPassword();
        assertTrue(row.moveToFirst());
        assertEquals("1234|1234|blue", row.getString(1) + "|" + row.getString(2) + "|" + row.getString(3));
    }

    @Test
    public void forgotPasswordShowsTheLastPinForItsAnswerOnly() {
        // red is the answer of the older row, so it is rejected and the PIN field stays empty:
        // only the newest row's answer shows a PIN.
        savePassword("1111", "red");
        savePassword("2222", "blue");
        MainActivity main = start(5);
        type(main, R.id.forget_answer, "red");
        main.findViewById(R.id.show_password).performClick();
        assertEquals("Wrong Answer...", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(main.findViewById(R.id.drawer_layout), R.id.shown_password));

        type(main, R.id.forget_answer, "blue");
        main.findViewById(R.id.show_password).performClick();
        assertEquals("2222", text(main.findViewById(R.id.drawer_layout), R.id.shown_password));
    }

    @Test
    public void pinPadOpensTheLockedNotesForTheSavedPinOnly() {
        savePassword("9999", "a");
        savePassword("1234", "b");
        // Rows hold 9999 then 1234, so 1234 is the PIN the pad must accept.
        Password_Activity pad = Robolectric.buildActivity(Password_Activity.class).setup().get();
        // The entry includes an erase in the middle and matches neither stored PIN, so the pad
        // must refuse it.
        for (int id : new int[]{R.id.text_1, R.id.text_2, R.id.text_5, R.id.erase, R.id.text_3, R.id.text_9}) {
            pad.findViewById(id).performClick();
        }
        pad.doneButton.performClick();
        assertEquals("Wrong Password...", ShadowToast.getTextOfLatestToast());
        // A wrong PIN clears the entry and keeps the pad open for another try.
        assertEquals("", pad.passwordView.getText().toString());
        assertFalse(pad.isFinishing());

        for (int id : new int[]{R.id.text_1, R.id.text_2, R.id.text_3, R.id.text_4}) {
            pad.findViewById(id).performClick();
        }
        pad.doneButton.performClick();
        assertEquals(Lock_Activity.class.getName(), shadowOf(pad).getNextStartedActivity().getComponent().getClassName());
        assertTrue(pad.isFinishing());
    }

    @Test
    public void lockIconNeedsAPasswordThenMovesTheNoteIntoLock() {
        // The same title sits in savetext and fav, and locking must remove both copies.
        db.insertSavedNote("text", "Mar 03", "Secret", 0, "true", null, null);
        db.insertFavourite("text", "Mar 03", "Secret", 0, null, null, null);
        MainActivity main = start(0);
        firstRow(main, R.id.notes_list).findViewById(R.id.lockimage).performClick();
        assertEquals("Plz set Password", ShadowToast.getTextOfLatestToast());

        savePassword("1234", "blue");
        // A new MainActivity is built once the password row exists, and its list is used from here
        // on.
        main = start(0);
        firstRow(main, R.id.notes_list).findViewById(R.id.lockimage).performClick();
        // Cancelling the confirmation dialog leaves the note where it was.
        ShadowDialog.getLatestDialog().findViewById(R.id.lockcancel).performClick();
        assertEquals(0, count("lock"));
        firstRow(main, R.id.notes_list).findViewById(R.id.lockimage).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.lockok).performClick();

        // Locking copies text, date and title into lock and removes the note from savetext, fav
        // and the activity's in-memory items.
        Cursor locked = db.getReadableDatabase().rawQuery("select NOTETEXT, DATE, TITLE from lock", null);
        assertTrue(locked.moveToFirst());
        assertEquals("text|Mar 03|Secret", locked.getString(0) + "|" + locked.getString(1) + "|" + locked.getString(2));
        assertEquals(0, count("savetext"));
        assertEquals(0, count("fav"));
        assertTrue(main.items.isEmpty());
    }

    @Test
    public void lockedNotesShowTheirFieldsAndOpenTheEditor() {
        lockNote("Bank", "hidden");
        // The camera path is set by title, so both image cards of the cell should show.
        db.updateLockCameraPath("/c.jpg", "Bank");
        Lock_Activity locked = Robolectric.buildActivity(Lock_Activity.class).setup().get();
        ViewGroup cell = firstRow(locked, R.id.lockrv);
        assertEquals("Bank", text(cell, R.id.lockedtitle));
        assertEquals("hidden", text(cell, R.id.locktextinput));
        assertEquals("Feb 02", text(cell, R.id.lockitemdate));
        assertEquals(View.VISIBLE, cell.findViewById(R.id.cvgal1).getVisibility());
        assertEquals(View.VISIBLE, cell.findViewById(R.id.cvcam1).getVisibility());

        // Tapping the cell passes colour 7 in the extra color and closes the list.
        cell.performClick();
        Intent edit = shadowOf(locked).getNextStartedActivity();
        assertEquals(7, edit.getIntExtra("color", 0));
        assertTrue(locked.isFinishing());
        Update_Lock_Activity editor = Robolectric.buildActivity(Update_Lock_Activity.class, edit).setup().get();
        assertEquals("hidden", editor.textEdit.getText().toString());
        // Cancelled picks keep the stored paths, which is checked through the path each image
        // opens full screen.
        cancelPick(editor, editor.galleryButton);
        assertEquals("/g.jpg", fullImagePath(editor, editor.galleryImage));
        cancelPick(editor, editor.cameraButton);
        assertEquals("/c.jpg", fullImagePath(editor, editor.cameraImage));
        // Only the photo taken while MediaFiles serves media is expected to end up in CAMERAPATH.
        pickImage(editor, editor.galleryButton, "content://nowhere/1");
        editor.colorLayout.performClick();
        pickColour(1);
        editor.titleEdit.setText("Vault");
        editor.textEdit.setText("moved");
        Robolectric.setupContentProvider(MediaFiles.Refusing.class, "media");
        takePhoto(editor, editor.cameraButton);
        Robolectric.setupContentProvider(MediaFiles.class, "media");
        takePhoto(editor, editor.cameraButton);
        editor.doneButton.performClick();

        Cursor row = db.getReadableDatabase().rawQuery("select TITLE, NOTETEXT, COLOR, CAMERAPATH from lock", null);
        assertTrue(row.moveToFirst());
        assertEquals("Vault|moved|" + ColorPickerDialog.COLORS[1] + "|" + MediaFiles.file(editor, 101).getPath(),
                row.getString(0) + "|" + row.getString(1) + "|" + row.getString(2) + "|" + row.getString(3));
        assertEquals(Lock_Activity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        locked = Robolectric.buildActivity(Lock_Activity.class).setup().get();
        assertEquals(View.VISIBLE, firstRow(locked, R.id.lockrv).findViewById(R.id.cvcam1).getVisibility());
    }

    @Test
    public void lockedNoteLongPressDeletesAndTheLockIconUnlocksIt() {
        // The later unlock shows that Second is the row that survives the delete.
        lockNote("First", "one");
        lockNote("Second", "two");
        Lock_Activity locked = Robolectric.buildActivity(Lock_Activity.class).setup().get();
        firstRow(locked, R.id.lockrv).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.okd).performClick();
        assertEquals(1, count("lock"));

        // The lock icon moves the remaining note back to savetext, keeping text, title, colour and
        // time but storing CHECKBOX as false, and empties lock.
        firstRow(locked, R.id.lockrv).findViewById(R.id.lockimage).performClick();
        Cursor note = db.getReadableDatabase().rawQuery("select NOTETEXT, TITLE, COLOR, CHECKBOX, TIME from savetext", null);
        assertTrue(note.moveToFirst());
        assertEquals("two|Second|7|false|09:00", note.getString(0) + "|" + note.getString(1) + "|"
                + note.getString(2) + "|" + note.getString(3) + "|" + note.getString(4));
        assertEquals(0, count("lock"));

        locked.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(locked).getNextStartedActivity().getComponent().getClassName());
    }
}
