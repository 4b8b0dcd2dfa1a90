/*
 * Long-press handler for a favourite row, using the delete_dialog layout. Cancel only dismisses
 * it. OK deletes the favourite by title and writes the adapter's checkedFlag ("false") to the
 * saved note with that title. It then removes the item at the bound position from the adapter's
 * list and closes the dialog.
 */
package app.note.list;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.calnozo.dailynote.R;

public class FavDeleteListener implements View.OnLongClickListener {

    public final FavAdapter adapter;
    public final int position;

    public FavDeleteListener(FavAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        final Dialog dialog = new Dialog(this.adapter.context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.delete_dialog);
        Button cancel = dialog.findViewById(R.id.canceld);
        Button ok = dialog.findViewById(R.id.okd);
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // Uses the adapter's dbHelper, which exists once onBindViewHolder has run for some
                // row. The title comes from the position captured when the row was bound.
                int deleteFav = FavDeleteListener.this.adapter.dbHelper.deleteFavourite(FavDeleteListener.this.adapter.favs.get(position).title);
                if (deleteFav > 0) {
                    Toast.makeText(adapter.context, "Done.....", Toast.LENGTH_SHORT).show();
                }

                // Resets the saved note's checkbox so that note no longer shows as checked once
                // its favourite copy is gone.
                adapter.dbHelper.updateSavedCheckBox(adapter.checkedFlag, adapter.favs.get(position).title);
                adapter.notifyDataSetChanged();
                adapter.favs.remove(position);
                adapter.notifyDataSetChanged();
                Toast.makeText(adapter.context, "Ok", Toast.LENGTH_SHORT).show();


                dialog.dismiss();

            }
        });
        dialog.show();
        // false leaves the long press unconsumed.
        return false;
    }
}
