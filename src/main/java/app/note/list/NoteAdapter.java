package app.note.list;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.note.model.Note;
import app.note.database.NoteDatabase;

import com.calnozo.dailynote.R;

import java.util.ArrayList;

/**
 * Binds Note items to item_savetext_activity rows and attaches per-row listeners. Its fields are
 * public because the listener classes hold this adapter and read context, notes and database from
 * it.
 */
public class NoteAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<Note> notes;


    public String savedPassword, date, imagePath, title, checkBox, time, cameraPath, noteText;
    public int color;
    public NoteDatabase database;
    public String favouriteFlag="false";


    public static class NoteViewHolder extends RecyclerView.ViewHolder {
        public TextView dateView, noteTextView, titleView;
        public ImageView imageView, cameraImageView, lockImageView;
        public LinearLayout itemLayout;
        public CheckBox favouriteCheckBox;
        public CardView galleryCard, cameraCard;

        public NoteViewHolder(View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.itemdate);
            noteTextView = itemView.findViewById(R.id.textinput);
            itemLayout = itemView.findViewById(R.id.ll);
            favouriteCheckBox = itemView.findViewById(R.id.favourite);
            titleView = itemView.findViewById(R.id.edtitle);
            imageView = itemView.findViewById(R.id.itemimage);
            cameraImageView = itemView.findViewById(R.id.cameraitemimage);
            lockImageView = itemView.findViewById(R.id.lockimage);
            galleryCard = itemView.findViewById(R.id.cvgallery);
            cameraCard = itemView.findViewById(R.id.cvcamera);
        }
    }



    public NoteAdapter(Context context, ArrayList<Note> notes) {
        this.context = context;
        this.notes = notes;
    }

    @NonNull
    @Override
    public NoteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View noteView = LayoutInflater.from(context).inflate(R.layout.item_savetext_activity, parent, false);
        return new NoteViewHolder(noteView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {

        final NoteViewHolder holder = (NoteViewHolder) viewHolder;
        // The listeners reach the database through this field, so it must be set before they are
        // attached below.
        database = new NoteDatabase(context);


        String s = notes.get(position).getCheckBox();

        // Only the exact string "true" checks the box. Any other value, "True" included, leaves it
        // unchecked, and a null value throws. A recycled row's listener still holds the note it
        // showed before, so it is taken off first.
        holder.favouriteCheckBox.setOnCheckedChangeListener(null);
        if (s.equals("true"))
        {
            holder.favouriteCheckBox.setChecked(true);
        }else{
            holder.favouriteCheckBox.setChecked(false);
        }


        String imagePathGallery = notes.get(position).imagePath;
        String imagePathCamera = notes.get(position).cameraPath;
        // TextUtils.isEmpty treats null and "" alike, so either one hides the gallery card. A path
        // shows it again, as a recycled row may have hidden it.
        if (TextUtils.isEmpty(imagePathGallery)) {
            holder.galleryCard.setVisibility(View.GONE);
        } else {
            holder.galleryCard.setVisibility(View.VISIBLE);
            // load the gallery image into the item
            Glide.with(context)
                    .load(notes.get(position).imagePath)
                    .into(holder.imageView);
        }

        if (TextUtils.isEmpty(imagePathCamera)) {
            holder.cameraCard.setVisibility(View.GONE);
        } else {
            holder.cameraCard.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(notes.get(position).cameraPath)
                    .into(holder.cameraImageView);
        }


        holder.dateView.setText(notes.get(position).date);
        holder.noteTextView.setText(notes.get(position).noteText);
        holder.titleView.setText(notes.get(position).title);


        holder.favouriteCheckBox.setOnCheckedChangeListener(new FavCheckedListener(this,position));



        // keeps the second column of the last row in the password table
        Cursor passwordCursor = database.getPassword();
        // A null cursor or an empty password table leaves savedPassword as earlier binds set it.
        // Column 1 is PASSWORD in the table's create order.
        if (passwordCursor != null) {
            if (passwordCursor.moveToFirst()) {
                do {

                    savedPassword = passwordCursor.getString(1);
                } while (passwordCursor.moveToNext());
            }
            passwordCursor.close();
        }


        // Each listener stores the position from this bind and looks the note up in notes only
        // when it fires.
        holder.lockImageView.setOnClickListener(new LockNoteClickListener(this, position));

        holder.itemLayout.setOnClickListener(new OpenNoteListener(this, position));

        holder.itemLayout.setOnLongClickListener(new DeleteNoteListener(this, position));

    }


    @Override
    public int getItemCount() {

        Log.e("NoteAdapter", "getItemCount: " + notes.size());
        return notes.size();
    }


}
