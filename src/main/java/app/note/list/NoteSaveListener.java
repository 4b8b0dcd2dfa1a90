/*
 * Click handler on a locked note's lock icon that moves the note back to saved notes. It reads
 * each field of the LockItem at the bound position and inserts them into the "savetext" table. The
 * checkbox is set to the adapter's checkedFlag ("false") rather than the item's own value. It then
 * deletes the locked row by title and removes the item from the adapter's list.
 */
package app.note.list;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Toast;

import app.note.database.NoteDatabase;

public class NoteSaveListener implements View.OnClickListener {

    public final LockAdapter adapter;
    public final int position;

    public NoteSaveListener(LockAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;

    }

    // Moves the locked note back into the saved notes table.
    @Override
    public void onClick(View v) {
        LockAdapter lockAdapter = adapter;
        NoteDatabase db = lockAdapter.dbHelper;
        String text = lockAdapter.items.get(position).text;
        String date = adapter.items.get(position).date;
        String title = adapter.items.get(position).title;
        int color = adapter.items.get(position).color;
        String checkbox = adapter.items.get(position).checkBox;
        String imgpath = adapter.items.get(position).imagePath;
        String cameraimg = adapter.items.get(position).cameraPath;
        String time = adapter.items.get(position).time;
        final String CheckedFlag = adapter.checkedFlag;


        SQLiteDatabase writableDatabase = db.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("NOTETEXT", text);
        values.put("DATE", date);
        values.put("TITLE", title);
        values.put("COLOR", color);
        values.put("CHECKBOX", CheckedFlag);
        values.put("IMGPATH", imgpath);
        values.put("CAMERAPATH", cameraimg);
        values.put("TIME", time);
        // SQLiteDatabase.insert returns -1 on error, so insert is true only when a row id came
        // back, and only that case gets the toast.
        boolean insert = writableDatabase.insert("savetext", null, values) != -1L;
        if (insert) {
            Toast.makeText(adapter.context, "Insert Successfully...", Toast.LENGTH_SHORT).show();
        }

        // Deletion by title follows the insert. Its row count decides the second toast, and the
        // list item is removed after both steps.
        int deleteLocked = adapter.dbHelper.deleteLocked(title);
        if (deleteLocked > 0) {
            Toast.makeText(adapter.context, "Remove Successfully...", Toast.LENGTH_SHORT).show();
        }
        adapter.notifyDataSetChanged();
        adapter.items.remove(position);
    }
}
