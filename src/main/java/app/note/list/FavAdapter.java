/*
 * RecyclerView adapter for favourite notes. It binds each FavItem's text, date and title, plus up
 * to two images (a gallery path and a camera path), into the fav_item layout. Glide loads the
 * images from the stored path strings, and each image card is hidden when its path is empty. The
 * list is kept by reference and shared with FavDeleteListener, which also reads dbHelper, context
 * and checkedFlag from here. dbHelper is only set once a row has been bound.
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

import app.note.model.FavItem;

import java.util.ArrayList;

public class FavAdapter extends RecyclerView.Adapter {

    public ArrayList<FavItem> favs;
    public NoteDatabase dbHelper;
    /**
     * Holds the string "false". FavDeleteListener writes it to the saved note's checkbox column
     * when a favourite is deleted, so the saved note shows as unchecked again.
     */
    public String checkedFlag = String.valueOf(false);
    public Context context;

    public FavAdapter(Context context, ArrayList<FavItem> arrayList) {
        this.context = context;
        this.favs = arrayList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fav_item, parent, false);

        return new FavViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A fresh NoteDatabase on every bind, replacing the one before. Delete listeners read this
        // field when they run.
        this.dbHelper = new NoteDatabase(this.context);
        String img = null;
        img = this.favs.get(position).getImagePath();
        String camimg;

        camimg = this.favs.get(position).getCameraPath();

        // A null or empty gallery path hides the gallery card. Otherwise the card is shown again
        // (a recycled row may have hidden it) and the path goes to galleryImage through Glide.
        if (TextUtils.isEmpty(img)) {
            ((FavViewHolder) holder).galleryCard.setVisibility(View.GONE);
        } else {
            ((FavViewHolder) holder).galleryCard.setVisibility(View.VISIBLE);
            // Glide loads the image asynchronously, and Glide.with(this.context) ties the request
            // to that context.
            Glide
                    .with(this.context)
                    .load(this.favs.get(position).getImagePath())
                    .into(((FavViewHolder) holder).galleryImage);
        }
        // The camera path follows the same rule with cameraCard and cameraImage, so a note can
        // show neither, one or both cards.
        if (TextUtils.isEmpty(camimg)) {
            ((FavViewHolder) holder).cameraCard.setVisibility(View.GONE);
        } else {
            ((FavViewHolder) holder).cameraCard.setVisibility(View.VISIBLE);
            Glide
                    .with(this.context)
                    .load(this.favs.get(position).getCameraPath())
                    .into(((FavViewHolder) holder).cameraImage);
        }
        ((FavViewHolder) holder).textView.setText(this.favs.get(position).text);
        ((FavViewHolder) holder).dateView.setText(this.favs.get(position).date);
        ((FavViewHolder) holder).titleView.setText(this.favs.get(position).title);

        String title = this.favs.get(position).title;
        ((FavViewHolder) holder).layout.setOnLongClickListener(new FavDeleteListener(this, position));


    }

    @Override
    public int getItemCount() {
        return favs.size();
    }

    /**
     * Holds one row's views, found once at inflation. galleryCard and cameraCard wrap the two
     * image views, so an empty path hides the whole card and not just the image.
     */
    public class FavViewHolder extends RecyclerView.ViewHolder {
        public TextView dateView;
        public TextView textView;
        public LinearLayout layout;
        public TextView titleView;
        public ImageView galleryImage;
        public ImageView cameraImage;
        public CardView galleryCard;
        public CardView cameraCard;

        public FavViewHolder(View itemView) {
            super(itemView);
            this.dateView = itemView.findViewById(R.id.itemdate1);
            this.textView = itemView.findViewById(R.id.textinput1);
            this.layout = itemView.findViewById(R.id.llfav);
            this.titleView = itemView.findViewById(R.id.favtitle);
            this.galleryImage = itemView.findViewById(R.id.galleryfavitemimage);
            this.cameraImage = itemView.findViewById(R.id.camerafavitemimage);
            this.galleryCard = itemView.findViewById(R.id.cvgal);
            this.cameraCard = itemView.findViewById(R.id.cvcam);
        }
    }
}
