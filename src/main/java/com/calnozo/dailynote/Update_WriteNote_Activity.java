/*
 * Lets the user edit an existing note. Its text, title, colour, date and two optional image paths
 * arrive as intent extras, are shown in the views, and changes are written back through
 * NoteDatabase to the saved and favourite stores. Gallery (request 0) and camera (request 1888)
 * results land in onActivityResult, which records newGalleryPath or newCameraPath and clears the
 * matching noNew flag. The done button and the dialog's save button then call saveNote and write
 * any new paths. Colour changes and image deletions are written at once instead, and all of these
 * writes find rows through the shared noteTitle.
 */
package com.calnozo.dailynote;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import app.note.database.NoteDatabase;
import app.note.core.dialog.ColorPickerDialog;

import com.bumptech.glide.Glide;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Screen for editing an existing note. Rows are matched by title (noteTitle, as passed in until
 * saveNote renames them), and every write goes to both the saved and favourite stores so the two
 * stay in step.
 */
public class Update_WriteNote_Activity extends AppCompatActivity {
    public EditText titleEditText;
    public ImageView galleryImageView,cameraImageView, doneButton, backButton, colorPreview, deleteCameraButton, deleteGalleryButton;
    public LinearLayout colorPickerButton, colorLayout;
    public CardView galleryCard, cameraCard;
    public LinedEditText bodyEditText;
    public RelativeLayout galleryImageLayout, cameraImageLayout;
    /**
     * The saved paths come from the launching intent and the new paths from this screen's pickers;
     * a delete sets one of them to an empty string.
     */
    public String savedGalleryPath, savedCameraPath, newGalleryPath, newCameraPath;
    public NoteDatabase noteDbHelper;
    /**
     * Set in onCreate to the first column of the last row that getSavedNotes returns, or left at 0
     * when there are no rows.
     */
    public int noteId;
    public String noteDate;
    public TextView dateTextView;
    /**
     * isOriginal* picks which path the delete buttons use: the one passed in, or the one chosen
     * here. noNew* stays true until a new image path is actually obtained, and only then do save
     * and done write that path and the viewer open it.
     */
    public boolean isOriginalGallery =true, isOriginalCamera =true, noNewGallery = true, noNewCamera = true;
    /**
     * Loaded in onCreate by setupInterstitialAd and shown by the done button only if it has
     * finished loading.
     */
    public InterstitialAd interstitialAd;
    /**
     * noteTitle is the match key for every database write here, and saveNote replaces it with the
     * edited title.
     */
    public String noteBody, noteTitle;
    /**
     * A value of 0 is read as no colour: onCreate then paints colorLayout with R.color.color15.
     */
    public int noteColor;

    /**
     * Stores the bitmap in MediaStore so the camera thumbnail gets a content Uri, which is then
     * resolved to a file path. Gives null when the store refuses the image.
     */
    public Uri  bitmapToUri(Context context, Bitmap bitmapImage){
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100,  bytes);
        // insertImage stores the bitmap as a new image titled "Title" with no description and
        // returns its content URI as a string, or null on failure.
        String url = MediaStore.Images.Media.insertImage(context.getContentResolver(),bitmapImage, "Title", null);
        return url == null ? null : Uri.parse(url);
    }

    /**
     * Reads the DATA column of the first row for contentUri into newCameraPath. When that value is
     * non-null it loads the file into the camera view, shows the camera layout and sets
     * noNewCamera to false. If the resolver or cursor is null, newCameraPath keeps its earlier
     * value and that value is returned.
     */
    public String getRealPathFromUri(Uri contentUri) {

        if (getContentResolver() != null) {
            Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                newCameraPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                if (newCameraPath != null){
                    Glide.with(this).load(newCameraPath).into(cameraImageView);
                    cameraImageLayout.setVisibility(View.VISIBLE);
                    noNewCamera = false;
                }
                cursor.close();
            }
        }

        return newCameraPath;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the one the gallery card uses. The null check on data covers a picker
        // that returns no intent.
        if (requestCode == 0 && resultCode == RESULT_OK && null != data) {

            Uri selectedImage = data.getData();
            String[] filePathColumn = { MediaStore.Images.Media.DATA };
            Cursor cursor = getContentResolver().query(selectedImage,filePathColumn, null, null, null);
            // A provider that gives no cursor, row, DATA column or path leaves the earlier pick.
            if (cursor == null) return;
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            // getColumnIndex gives -1 when DATA is absent, so the guard yields a null path instead
            // of reading a bad index.
            String path = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
            cursor.close();
            if (path == null) return;
            newGalleryPath = path;
            // The layout is made visible again because onCreate hides it when the note had no
            // saved gallery image.
            galleryImageLayout.setVisibility(View.VISIBLE);
            if (newGalleryPath != null){
                Glide.with(this).load(newGalleryPath).into(galleryImageView);
                noNewGallery = false;
            }

        }
        // 1888 is the camera card's request code. ACTION_IMAGE_CAPTURE without an output Uri
        // returns only a small thumbnail bitmap under the "data" extra.
        if (requestCode == 1888 && resultCode == RESULT_OK) {
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            // The thumbnail is shown at once. getRealPathFromUri later reloads the stored file
            // into the same view.
            cameraImageView.setImageBitmap(photo);
            Uri uri = bitmapToUri(getApplicationContext(), photo);
            if (uri == null) return;
            // Resolving the path here is what records newCameraPath and clears noNewCamera, so
            // save and done will write it.
            File file = new File(getRealPathFromUri(uri));

        }
    }

    @Override
    public void onBackPressed() {
        // The back key opens the same save, discard or cancel dialog as the back button instead of
        // closing the screen directly.
        showExitDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_writenote_activity);
        getSupportActionBar().hide();
        // The ad starts loading at creation so that it may be ready when the done button is
        // tapped.
        setupInterstitialAd();

    // Initialize Databse
    noteDbHelper = new NoteDatabase(this);

    //Find view by Id
    bodyEditText = findViewById(R.id.updatetxt);
    titleEditText = findViewById(R.id.updatetitle);
    colorPickerButton = findViewById(R.id.updatecolor);
    colorLayout = findViewById(R.id.llupdatecolor);

    galleryImageView = findViewById(R.id.imgupdate);
    galleryCard = findViewById(R.id.galleryupdate);
    cameraCard = findViewById(R.id.cameraupdate);
    cameraImageView = findViewById(R.id.cameraimgupdate);
    deleteGalleryButton = findViewById(R.id.delupdgallery);
    deleteCameraButton = findViewById(R.id.delupdcam);
    galleryImageLayout = findViewById(R.id.upgalimg);
    cameraImageLayout = findViewById(R.id.upcamimg);

    colorPreview = findViewById(R.id.updatecolor1);
    doneButton = findViewById(R.id.donetopupdate);
    backButton = findViewById(R.id.backtopupdate);
    dateTextView = findViewById(R.id.datetime);

    //getIntent value
    noteBody = getIntent().getExtras().getString("text");
    // These extra keys must match the ones the launching screen puts. A missing "color" reads as 0,
    // which is treated below as "no colour".
    noteTitle = getIntent().getExtras().getString("title");
    noteColor = getIntent().getExtras().getInt("color");
    savedGalleryPath = getIntent().getExtras().getString("imgpath");
    savedCameraPath = getIntent().getExtras().getString("cameraimg");
    noteDate = getIntent().getExtras().getString("date");

    // The preview shows the raw extra; a missing colour reads as 0, which is fully transparent as
    // an ARGB value.
    colorPreview.setBackgroundColor(noteColor);

    backButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showExitDialog();
        }
    });

    //When Click on done button
    doneButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // saveNote runs first and renames the rows. Because it also updates noteTitle, the
            // image path writes below match the rows under their new title.
            saveNote();

            if (!noNewGallery){
                noteDbHelper.updateSavedImagePath(newGalleryPath, noteTitle);
                noteDbHelper.updateFavImagePath(newGalleryPath, noteTitle);
            }
            if (!noNewCamera){
                noteDbHelper.updateSavedCameraPath(newCameraPath, noteTitle);
                noteDbHelper.updateFavCameraPath(newCameraPath, noteTitle);
            }

            Intent intent = new Intent(Update_WriteNote_Activity.this,MainActivity.class);
            startActivity(intent);
            // MainActivity is started before the ad is shown and before finish(). If the ad has
            // not loaded, the screen closes without it.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
            finish();
        }

    });

    titleEditText.setText(noteTitle);
    bodyEditText.setText(noteBody);
    dateTextView.setText(noteDate);

    if (noteColor != 0){
        colorLayout.setBackgroundColor(noteColor);
    }else {
        colorLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.color15));
    }
    // The alpha applies to the background drawable set just above, making it 145 of 255 opaque,
    // roughly 57%. Each later colour change sets it again.
    colorLayout.getBackground().setAlpha(145);

    // Exceptions from the image load are swallowed, so a failed load leaves the layout visible
    // with no image in it.
    try {
        if (TextUtils.isEmpty(savedGalleryPath)){
            galleryImageLayout.setVisibility(View.GONE);
        }else {
            Glide.with(this).load(savedGalleryPath).into(galleryImageView);
        }
    }catch (Exception e){

    }
    try {
        if (TextUtils.isEmpty(savedCameraPath)){
            cameraImageLayout.setVisibility(View.GONE);
        }else {
            Glide.with(this).load(savedCameraPath).into(cameraImageView);
        }
    }catch (Exception e){

    }
    // The loop visits every row and overwrites noteId each time, logging each value. Only the last
    // row's first column remains afterwards.
    Cursor data = noteDbHelper.getSavedNotes();
    if (data != null){
        if (data.moveToFirst()){
            do {
                noteId = data.getInt(0);
                Log.d("Update_WriteNote_Activity", "onCreate: "+noteId);
            } while (data.moveToNext());
        }
        data.close();
    }

    // Pick a new image from the gallery
    galleryCard.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Cleared when the picker opens, whether or not an image comes back. From then on
            // delete acts on newGalleryPath.
            isOriginalGallery = false;
            Intent intent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent,0);
        }
    });
    // Take a new photo with the camera
    cameraCard.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Cleared when the camera opens, whether or not a photo comes back. From then on
            // delete acts on newCameraPath.
            isOriginalCamera = false;
            Intent picCam = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(picCam,1888);
        }
    });

    // For Full screen to see image
    galleryImageView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent;
            // The viewer gets the saved path unless the picker was opened and also returned a
            // path. For example, opening the picker and cancelling leaves isOriginalGallery false
            // but noNewGallery true, so the saved path is still shown.
            if (isOriginalGallery || noNewGallery){
                intent = new Intent(Update_WriteNote_Activity.this,Full_Image_Activity.class);
                intent.putExtra("gallery",savedGalleryPath);
            }else {
                intent = new Intent(Update_WriteNote_Activity.this,Full_Image_Activity.class);
                intent.putExtra("gallery",newGalleryPath);
            }
            startActivity(intent);
        }
    });

    deleteGalleryButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Both branches hide the layout and write an empty path to both stores under the
            // current noteTitle. They differ only in which field is cleared. After opening the
            // picker, even a cancelled one, it is newGalleryPath that is cleared, and
            // savedGalleryPath keeps its value in memory.
            if (isOriginalGallery){
                savedGalleryPath ="";
                galleryImageLayout.setVisibility(View.GONE);
                noteDbHelper.updateSavedImagePath(savedGalleryPath, noteTitle);
                noteDbHelper.updateFavImagePath(savedGalleryPath,noteTitle);
            }else {
                newGalleryPath ="";
                galleryImageLayout.setVisibility(View.GONE);
                noteDbHelper.updateSavedImagePath(newGalleryPath, noteTitle);
                noteDbHelper.updateFavImagePath(newGalleryPath, noteTitle);
            }
        }
    });

    deleteCameraButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Same rule as the gallery delete: the camera card having been tapped, with or without
            // a photo, decides whether savedCameraPath or newCameraPath is emptied. The stores
            // receive an empty path either way.
            if (isOriginalCamera){
                savedCameraPath ="";
                cameraImageLayout.setVisibility(View.GONE);
                noteDbHelper.updateSavedCameraPath(savedCameraPath, noteTitle);
                noteDbHelper.updateFavCameraPath(savedCameraPath,noteTitle);
            }else {
                newCameraPath ="";
                cameraImageLayout.setVisibility(View.GONE);
                noteDbHelper.updateSavedCameraPath(newCameraPath, noteTitle);
                noteDbHelper.updateFavCameraPath(newCameraPath, noteTitle);
            }
        }
    });

    // For Full screen to see image
    cameraImageView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent;
            // Mirrors the gallery viewer. The saved camera path is used unless a new one was
            // resolved, and it is sent under the same "gallery" extra key.
            if (isOriginalCamera || noNewCamera){
                intent = new Intent(Update_WriteNote_Activity.this,Full_Image_Activity.class);
                intent.putExtra("gallery",savedCameraPath);
            }else {
                intent = new Intent(Update_WriteNote_Activity.this,Full_Image_Activity.class);
                intent.putExtra("gallery",newCameraPath);
            }
            startActivity(intent);
        }
    });

    // For select color
    colorPickerButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ColorPickerDialog pickerDialog = new ColorPickerDialog(Update_WriteNote_Activity.this);
            pickerDialog.show();
            pickerDialog.colorSelectedListener = new ColorPickerDialog.OnColorSelectedListener() {
                @Override
                public void onColorSelected(int colorId, int color) {
                    // The colour is stored as the decimal string of its signed ARGB int. For
                    // example, opaque red 0xFFFF0000 is stored as "-65536".
                    String colorStr = String.valueOf(color);
                    String whereClause = "TITLE = ?";
                    String[] whereArgs = {noteTitle};
                    ContentValues colorValues = new ContentValues();
                    colorValues.put("COLOR", colorStr);
                    // The COLOR column is updated directly in the "savetext" and "fav" tables for
                    // rows whose TITLE equals noteTitle. The write happens immediately, not on
                    // save, and the noteColor field is left unchanged.
                    noteDbHelper.getWritableDatabase().update("savetext",colorValues,whereClause,whereArgs);
                    noteDbHelper.getWritableDatabase().update("fav",colorValues,whereClause,whereArgs);
                    // The background is reset to the new colour and its alpha reapplied, since
                    // setBackgroundColor replaces the drawable that held the earlier alpha.
                    colorLayout.setBackgroundColor(color);
                    colorLayout.getBackground().setAlpha(145);
                    colorPreview.setBackgroundColor(color);
                }

                @Override
                public void onCancel() {

                }
            };
        }
    });
}

 //Interstatil ad
    public void setupInterstitialAd() {

        interstitialAd =new InterstitialAd(this);
        // The ad unit id comes from the interstrial_ads string resource.
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstrial_ads));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // Every ad callback is empty, so ad events change nothing on this screen.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLoaded() {

            }
        });
    }

    /**
     * Offers three choices. Cancel only closes the dialog. Discard returns to MainActivity without
     * writing the text, title or new image paths, though colour changes and deletions are already
     * stored. Save runs the same writes as the done button.
     */
    public void showExitDialog() {
        TextView cancelDialog, discardDialog, saveDialog;
        // The translucent, title-less theme lets the screen behind show through the dialog layout.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);

        dialog.setContentView(R.layout.dialog);
        cancelDialog = dialog.findViewById(R.id.canceldialog);
        discardDialog = dialog.findViewById(R.id.discarddialog);
        saveDialog = dialog.findViewById(R.id.savedialog);

        cancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        discardDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Update_WriteNote_Activity.this, MainActivity.class);
                startActivity(intent);
                // The dialog is dismissed before finish() so it is closed together with the screen
                // it belongs to.
                dialog.dismiss();
                finish();
            }
        });

        saveDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same order as the done button applies: saveNote renames the rows first, then
                // the new paths are written under the updated title. Unlike done, no interstitial
                // ad is shown.
                saveNote();
                if (!noNewGallery){
                    noteDbHelper.updateSavedImagePath(newGalleryPath, noteTitle);
                    noteDbHelper.updateFavImagePath(newGalleryPath, noteTitle);
                }
                if (!noNewCamera){
                    noteDbHelper.updateSavedCameraPath(newCameraPath, noteTitle);
                    noteDbHelper.updateFavCameraPath(newCameraPath, noteTitle);
                }
                Intent intent = new Intent(Update_WriteNote_Activity.this,MainActivity.class);
                startActivity(intent);
                dialog.dismiss();
                finish();
            }

        });

        dialog.show();
    }

    //Save Notes
    public void saveNote() {
        // Both values are trimmed, so an all-space title is written as an empty string and becomes
        // the new match key.
        String body = bodyEditText.getText().toString().trim();
        String title = titleEditText.getText().toString().trim();
        SimpleDateFormat format = new SimpleDateFormat("MMM dd yyyy");
        String date = format.format(Calendar.getInstance().getTime());
        // The text is written under the old title, before the rename below.
        noteDbHelper.updateSavedNoteText(body, noteTitle);
        noteDbHelper.updateFavNoteText(body, noteTitle);
        // The title is renamed in both stores after the text write, matching rows by the title
        // they still had on entry or at the last save.
        noteDbHelper.updateSavedTitle(title, noteTitle);
        noteDbHelper.updateFavTitle(title, noteTitle);
        // The image writes that follow a save find the rows under their new title.
        noteTitle = title;

    }

}
