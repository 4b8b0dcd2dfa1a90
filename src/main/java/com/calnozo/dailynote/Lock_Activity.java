/*
 * Lists the notes held in the lock table as a two-column grid. onCreate reads every row with a raw
 * query, copies each row's columns into a LockItem, and hands the finished list to LockAdapter.
 * Back does not return to the previous screen; it starts MainActivity and finishes this one.
 */
package com.calnozo.dailynote;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.note.list.LockAdapter;
import app.note.database.NoteDatabase;
import app.note.model.LockItem;

import java.util.ArrayList;

public class Lock_Activity extends Activity {
    public NoteDatabase dbHelper;
    public RecyclerView lockList;
    public ArrayList<LockItem> lockedItems= new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lock_activity);
        lockList = findViewById(R.id.lockrv);
        ImageView imageView = findViewById(R.id.drawerlock);
        dbHelper = new NoteDatabase(Lock_Activity.this);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        Cursor c = db.rawQuery("select * from lock", null);

        // moveToFirst is false on an empty table, so the loop is skipped and the grid shows
        // nothing.
        if (c.moveToFirst()) {
            do {
                LockItem lockItem = new LockItem();

                // Columns 1 to 8 are read by position from "select *", so any change to the
                // table's column order shifts these fields: 1 NOTETEXT, 2 DATE, 3 TITLE, 4 COLOR,
                // 5 IMGPATH, 6 CAMERAPATH, 7 CHECKBOX, 8 TIME.
                lockItem.title = c.getString(3);
                lockItem.text = c.getString(1);
                lockItem.imagePath = c.getString(5);
                // COLOR is the only column read as an int; every other field is read as a string.
                lockItem.color = c.getInt(4);
                lockItem.date = c.getString(2);
                lockItem.cameraPath = c.getString(6);
                lockItem.checkBox = c.getString(7);
                lockItem.time = c.getString(8);

                lockedItems.add(lockItem);

            } while (c.moveToNext());
        }
        c.close();

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        LockAdapter adapter = new LockAdapter(this, lockedItems);
        lockList.setAdapter(adapter);
        lockList.setLayoutManager(layoutManager);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called here; finish() alone closes this screen once
        // MainActivity has been started.
        Intent i = new Intent(Lock_Activity.this, MainActivity.class);
        startActivity(i);
        finish();
    }
}
