/*
 * RecyclerView adapter for locked notes. It binds each LockItem's date, title, text and two
 * optional images into lock_item_activity. Each row gets three handlers that share this adapter's
 * items list, context and dbHelper. A long press on the row deletes the locked note
 * (LockDeleteListener). A tap on the lock icon moves the note back to saved notes
 * (NoteSaveListener). A tap on the row opens it in the lock editor (OpenLockEditorListener). Each
 * handler keeps the position it was bound with.
 */
package app.note.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.note.database.NoteDatabase;

import com.calnozo.dailynote.R;

import app.note.model.LockItem;

import java.util.ArrayList;

public class LockAdapter extends RecyclerView.Adapter {

    public ArrayList<LockItem> items;
    public Context context;
    public NoteDatabase dbHelper;
    /**
     * Holds the string "false". NoteSaveListener writes it as the checkbox value when a note goes
     * back to saved notes, so notes that are no longer locked come back unchecked.
     */
    public String checkedFlag = String.valueOf(false);

    public LockAdapter(Context context, ArrayList<LockItem> arrayList) {
        this.context = context;
        this.items = arrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(context).inflate(R.layout.lock_item_activity, parent, false);
        return new LockViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Replaced on every bind. Handlers read this field when they run, so they use the most
        // recently created instance.
        this.dbHelper = new NoteDatabase(this.context);
        String galimg=  this.items.get(position).imagePath;
        String camimg=  this.items.get(position).cameraPath;

        // A null or empty gallery path hides galleryCard. Otherwise the card is shown again (a
        // recycled row may have hidden it) and the path goes to imageView through Glide.
        if (TextUtils.isEmpty(galimg)) {
            ((LockViewHolder) holder).galleryCard.setVisibility(View.GONE);
        } else {
            ((LockViewHolder) holder).galleryCard.setVisibility(View.VISIBLE);
            // Glide fetches the image asynchronously from the stored path string.
            Glide
                    .with(this.context)
                    .load(this.items.get(position).imagePath)
                    .into(((LockViewHolder) holder).imageView);
        }
        // The camera path follows the same rule with cameraCard and cameraImageView.
        if (TextUtils.isEmpty(camimg)) {
            ((LockViewHolder) holder).cameraCard.setVisibility(View.GONE);
        } else {
            ((LockViewHolder) holder).cameraCard.setVisibility(View.VISIBLE);
            Glide
                    .with(this.context)
                    .load(this.items.get(position).cameraPath).into(((LockViewHolder) holder).cameraImageView);


        }
        ((LockViewHolder) holder).dateView.setText(this.items.get(position).date);
        ((LockViewHolder) holder).titleView.setText(this.items.get(position).title);
        ((LockViewHolder) holder).textView.setText(this.items.get(position).text);

        ((LockViewHolder) holder).layout.setOnLongClickListener(new LockDeleteListener(this, position));

        ((LockViewHolder) holder).lockImage.setOnClickListener(new NoteSaveListener(this, position));
        ((LockViewHolder) holder).layout.setOnClickListener(new OpenLockEditorListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Holds one row's views, found once at inflation. The two cards wrap the image views, so an
     * empty path hides the whole card.
     */
    public class LockViewHolder extends RecyclerView.ViewHolder {
        public TextView dateView;
        public TextView titleView;
        public TextView textView;
        public ImageView imageView;
        public ImageView cameraImageView;
        /**
         * The lock icon. A tap on it moves the note back to saved notes through NoteSaveListener.
         */
        public ImageView lockImage;
        public LinearLayout layout;
        public CardView galleryCard;
        public CardView cameraCard;

        public LockViewHolder(View itemView) {
            super(itemView);

            this.dateView = itemView.findViewById(R.id.lockitemdate);
            this.titleView = itemView.findViewById(R.id.lockedtitle);
            this.textView = itemView.findViewById(R.id.locktextinput);
            this.imageView = itemView.findViewById(R.id.lockitemimage);
            this.cameraImageView = itemView.findViewById(R.id.lockcameraitemimage);
            this.lockImage = itemView.findViewById(R.id.lockimage);
            this.layout = itemView.findViewById(R.id.lockll);
            this.galleryCard = itemView.findViewById(R.id.cvgal1);
            this.cameraCard = itemView.findViewById(R.id.cvcam1);
        }
    }
}
