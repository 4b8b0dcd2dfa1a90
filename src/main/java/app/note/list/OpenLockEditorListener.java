/*
 * Tap handler on a locked-note row. It opens Update_Lock_Activity with the note's text, date,
 * title, color and both image paths as extras, then finishes the current screen.
 */
package app.note.list;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calnozo.dailynote.Update_Lock_Activity;

public class OpenLockEditorListener implements View.OnClickListener {
    public final LockAdapter adapter;
    public final int position;

    public OpenLockEditorListener(LockAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;

    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(adapter.context, Update_Lock_Activity.class);

        intent.putExtra("text", adapter.items.get(position).text);
        intent.putExtra("date", adapter.items.get(position).date);
        intent.putExtra("title", adapter.items.get(position).title);
        intent.putExtra("color", adapter.items.get(position).color);
        intent.putExtra("imgpath", adapter.items.get(position).imagePath);
        intent.putExtra("cameraimg", adapter.items.get(position).cameraPath);

        // The finish call after this casts the adapter's context to Activity, so LockAdapter must
        // be built with an Activity context, or that cast throws ClassCastException.
        adapter.context.startActivity(intent);

        ((Activity) adapter.context).finish();
    }
}
