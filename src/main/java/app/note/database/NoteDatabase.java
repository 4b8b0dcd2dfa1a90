/*
 * Creates and holds a SQLite file with five tables, for notes, favourites, locked notes, a
 * password and alarms, and offers insert, update, delete and query helpers on them. Each helper
 * opens the database through getWritableDatabase, so the file and its tables are made by onCreate
 * on first use. Rows are found by TITLE rather than ID, so every row sharing a title is changed or
 * deleted together. The two getters hand back an open Cursor that the caller reads and closes.
 */
package app.note.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

public class NoteDatabase extends SQLiteOpenHelper {

    /**
     * Schema strings run by onCreate. Every column but ID is TEXT and nothing makes TITLE unique,
     * so the title-keyed helpers below can touch several rows. SELECT * returns columns in this
     * order, so for savetext ID is index 0, CID is 1 and NOTETEXT is 2.
     */
    public String saveTextTableSql = "create table savetext(ID INTEGER PRIMARY KEY AUTOINCREMENT,CID TEXT,NOTETEXT TEXT,DATE TEXT,TITLE TEXT,COLOR TEXT,CHECKBOX TEXT,IMGPATH TEXT,CAMERAPATH TEXT,TIME TEXT,SELECTED TEXT,SIZE TEXT,STYLE TEXT)";
    public String favTableSql = "create table fav(ID INTEGER PRIMARY KEY AUTOINCREMENT,NOTETEXT TEXT,DATE TEXT,TITLE TEXT,COLOR TEXT,IMGPATH TEXT,CAMERAPATH TEXT,TIME TEXT)";
    public String lockTableSql = "create table lock(ID INTEGER PRIMARY KEY AUTOINCREMENT,NOTETEXT TEXT,DATE TEXT,TITLE TEXT,COLOR TEXT,IMGPATH TEXT,CAMERAPATH TEXT,CHECKBOX text,TIME TEXT)";
    /**
     * PASSWORD is index 1 of a SELECT * row, which is the column NoteAdapter reads from
     * getPassword.
     */
    public String passwordTableSql = "create table password(ID INTEGER PRIMARY KEY AUTOINCREMENT,PASSWORD TEXT,CONPASSWORD TEXT,ANSWER TEXT)";
    public String alarmTableSql = "create table alarm(ID INTEGER PRIMARY KEY AUTOINCREMENT,TITLE TEXT,DATE TEXT,TIME TEXT,SWITCH TEXT)";



    /**
     * The file is opened lazily at the first getWritableDatabase call. Raising the version number
     * from 1 runs onUpgrade on an existing file.
     */
    public NoteDatabase(@Nullable Context context) {
        super(context, "note.db", null, 1);
    }

    /**
     * Runs only when note.db does not exist yet, so editing the schema strings leaves an installed
     * database as it is unless the version rises.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(saveTextTableSql);
        db.execSQL(favTableSql);
        db.execSQL(lockTableSql);
        db.execSQL(passwordTableSql);
        db.execSQL(alarmTableSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade discards the stored notes, favourites, locked notes, password and alarms
        // instead of migrating them.
        db.execSQL("DROP TABLE IF EXISTS savetext");
        db.execSQL("DROP TABLE IF EXISTS fav");
        db.execSQL("DROP TABLE IF EXISTS lock");
        db.execSQL("DROP TABLE IF EXISTS password");
        db.execSQL("DROP TABLE IF EXISTS alarm");
        // Rebuilds the five tables empty from the schema strings.
        onCreate(db);
    }

    /**
     * Inserts one savetext row, leaving CID, TIME, SELECTED, SIZE and STYLE NULL. The int color
     * goes into a TEXT column, where SQLite's type affinity stores 5 as the text '5'.
     */
    public boolean insertSavedNote(String notetext, String date, String title,int color,String checkbox,String imgpath, String cameraPath) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("NOTETEXT", notetext);
        contentValues.put("DATE", date);
        contentValues.put("TITLE", title);
        contentValues.put("COLOR", color);
        contentValues.put("CHECKBOX", checkbox);
        contentValues.put("IMGPATH", imgpath);
        contentValues.put("CAMERAPATH", cameraPath);

        // insert returns the new row ID, or -1 when the insert fails, so the result is true for
        // any success.
        long result = db.insert("savetext", null, contentValues);

        return result != -1;
    }

    /**
     * Follows insertSavedNote for the fav table, which has no CHECKBOX column but does store TIME.
     */
    public boolean insertFavourite(String notetext, String date, String title, int color, String imgpath, String cameraPath, String time) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("NOTETEXT", notetext);
        contentValues.put("DATE", date);
        contentValues.put("TITLE", title);
        contentValues.put("COLOR", color);
        contentValues.put("IMGPATH", imgpath);
        contentValues.put("CAMERAPATH", cameraPath);
        contentValues.put("TIME", time);

        long result = db.insert("fav", null, contentValues);

        return result != -1;
    }

    /**
     * Sets IMGPATH on every savetext row whose TITLE equals title. The count from update is not
     * read, so true comes back even when no row matched. The other update helpers below follow
     * this pattern for their own table and column.
     */
    public boolean updateSavedImagePath(String imagepath, String title){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("IMGPATH",imagepath);
        db.update("savetext", contentValues, "TITLE = ?",new String[] {title});
        return true;
    }

    public boolean updateFavImagePath(String imagepath, String title){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("IMGPATH",imagepath);
        db.update("fav", contentValues, "TITLE = ?",new String[] {title});
        return true;
    }

    public boolean updateLockImagePath(String imagepath, String title){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("IMGPATH",imagepath);
        db.update("lock", contentValues, "TITLE = ?",new String[] {title});
        return true;
    }


    public boolean updateSavedCameraPath(String cameraPath, String title){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("CAMERAPATH",cameraPath);
        db.update("savetext", contentValues, "TITLE = ?",new String[] {title});
        return true;
    }

    public boolean updateFavCameraPath(String cameraPath, String title){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("CAMERAPATH",cameraPath);
        db.update("fav", contentValues, "TITLE = ?",new String[] {title});
        return true;
    }

    public boolean updateLockCameraPath(String cameraPath, String title){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("CAMERAPATH",cameraPath);
        db.update("lock", contentValues, "TITLE = ?",new String[] {title});
        return true;
    }

    public boolean updateSavedTitle(String title, String oldTitle){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("TITLE",title);
        // SQLite column names ignore case, so 'title = ?' matches the TITLE column just as 'TITLE
        // = ?' does elsewhere. Renaming to a title already in use leaves both rows under that
        // title for later lookups.
        db.update("savetext", contentValues, "title = ?",new String[] {oldTitle});
        return true;
    }

    public boolean updateFavTitle(String title, String oldTitle){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("TITLE",title);
        db.update("fav", contentValues, "title = ?",new String[] {oldTitle});
        return true;
    }

    public boolean updateSavedNoteText(String notetext, String title){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("NOTETEXT",notetext);
        db.update("savetext", contentValues, "TITLE = ?",new String[] {title});
        return true;
    }

    public boolean updateFavNoteText(String notetext, String title){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("NOTETEXT",notetext);
        db.update("fav", contentValues, "title = ?",new String[] {title});
        return true;
    }

    public boolean updateSavedCheckBox(String checkbox, String title){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("CHECKBOX",checkbox);
        db.update("savetext", contentValues, "TITLE = ?",new String[] {title});
        return true;
    }



    /**
     * Returns all savetext rows unfiltered. The caller must close the Cursor.
     */
    public Cursor getSavedNotes() {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM savetext", null);
        return cursor;
    }

    /**
     * Returns the number of rows deleted, which is 0 when the title matches nothing, so callers
     * test for a positive count.
     */
    public Integer deleteSavedNote(String title) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete("savetext", "title=?", new String[]{title});
    }


    public Integer deleteFavourite(String title) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete("fav", "title=?", new String[]{title});
    }

    public Integer clearFavourites() {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause deletes every row of fav, and the return is the count removed.
        return db.delete("fav", null, null);
    }

    /**
     * Reads the whole password table. The caller picks the row it needs and must close the Cursor.
     */
    public Cursor getPassword() {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from password", null);
        return cursor;
    }


    public Integer deleteLocked(String title) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete("lock", "title=?", new String[]{title});
    }



}
