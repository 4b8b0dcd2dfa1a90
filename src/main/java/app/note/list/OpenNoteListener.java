package app.note.list;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calnozo.dailynote.Update_WriteNote_Activity;

public class OpenNoteListener implements View.OnClickListener {

    public final NoteAdapter adapter;
    public final int position;

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, Update_WriteNote_Activity.class);
        intent.putExtra("text", adapter.notes.get(position).noteText);
        intent.putExtra("title", adapter.notes.get(position).title);
        intent.putExtra("color", adapter.notes.get(position).color);
        intent.putExtra("imgpath", adapter.notes.get(position).imagePath);
        intent.putExtra("cameraimg", adapter.notes.get(position).cameraPath);
        intent.putExtra("date", adapter.notes.get(position).date);
        // The opened screen must read the same keys. Casting context to Activity
        // requires the adapter to be built from an Activity, which is then finished and leaves the
        // back stack.
        adapter.context.startActivity(intent);
        ((Activity) adapter.context).finish();
    }

    public OpenNoteListener(NoteAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
