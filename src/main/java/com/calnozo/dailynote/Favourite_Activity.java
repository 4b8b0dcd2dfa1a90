package com.calnozo.dailynote;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.note.list.FavAdapter;
import app.note.database.NoteDatabase;
import app.note.model.FavItem;

import java.util.ArrayList;

/**
 * Shows the rows of the "fav" table in a two-column grid, and clears that table from the menu.
 */
public class Favourite_Activity extends Activity {
    public NoteDatabase dbHelper;
    public ArrayList<FavItem> favourites = new ArrayList<>();
    public RecyclerView favouriteList;
    public FavAdapter adapter;

    /**
     * Title of the last row read in onCreate. It stays null when the table is empty.
     */
    public String lastTitle;
    public String checkBoxFlag = "false";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.favourite_activity);
        favouriteList = findViewById(R.id.rvfav);

        dbHelper = new NoteDatabase(Favourite_Activity.this);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        Cursor c = db.rawQuery("select * from fav", null);

        if (c.moveToFirst()) {
            do {
                // Overwritten on every row, so only the final row's title survives for the
                // delete-all handler.
                lastTitle = c.getString(3);

                FavItem favItem = new FavItem();

                // Columns are read by position from "select *", so these indexes follow the
                // table's column order: 0 ID, 1 NOTETEXT, 2 DATE, 3 TITLE, 4 COLOR, 5 IMGPATH,
                // 6 CAMERAPATH, 7 TIME.
                favItem.title = c.getString(3);
                favItem.text = c.getString(1);
                favItem.imagePath = c.getString(5);
                favItem.date = c.getString(2);
                favItem.cameraPath = c.getString(6);

                favItem.time = c.getString(7);

                favourites.add(favItem);

            } while (c.moveToNext());
        }
        c.close();

        // Two columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        adapter = new FavAdapter(this, favourites);
        favouriteList.setAdapter(adapter);
        favouriteList.setLayoutManager(layoutManager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.delete, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.deleteallfav:
                // The database rows and the in-memory list are both cleared, and the adapter is
                // notified, so the grid and the table stay in step. Each loaded favourite's saved
                // note gets its flag reset first.
                for (FavItem favItem : favourites) {
                    dbHelper.updateSavedCheckBox(checkBoxFlag, favItem.title);
                }
                dbHelper.clearFavourites();
                favourites.clear();
                adapter.notifyDataSetChanged();
                // The last row loaded was reset above as well.
                dbHelper.updateSavedCheckBox(checkBoxFlag, lastTitle);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // MainActivity finishes itself when opening this screen, so it is started again here on
        // the way back.
        Intent i = new Intent(Favourite_Activity.this, MainActivity.class);
        startActivity(i);
        finish();
    }

}
