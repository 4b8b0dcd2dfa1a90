/*
 * Edits one note from the "lock" table. onCreate reads the note's title, text, color, two image
 * paths and date from the launching intent, fills the views and sets up the listeners. A gallery
 * pick (request code 0) or camera shot (request code 1888) returns through onActivityResult, which
 * stores the new path and clears noNewGallery or noNewCamera. The done button and the exit
 * dialog's save button both run saveNote, which renames the row last and updates the title field,
 * and then write any new image paths under that new title before opening Lock_Activity. Color
 * changes and image deletions are written at once, under whatever title the row has at that
 * moment.
 */
package com.calnozo.dailynote;

import android.app.Activity;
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
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.note.core.dialog.ColorPickerDialog;
import app.note.database.NoteDatabase;

import com.bumptech.glide.Glide;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Edits a note from the "lock" table. Every database write keys on the title passed in the
 * launching intent, not on what is typed into the title field, until saveNote renames the row.
 */
public class Update_Lock_Activity extends Activity {

    public EditText titleEdit;
    public LinedEditText textEdit;
    public ImageView galleryImage,cameraImage,galleryButton,cameraButton,colorButton;
    public LinearLayout colorContainer,colorLayout;
    public ImageView doneButton;
    public ImageView backButton;
    public TextView dateTimeText;
    public NoteDatabase database;
    /**
     * title is the key for every write to the row and changes only in saveNote; newGalleryPath and
     * newCameraPath stay null until a pick or shot succeeds.
     */
    public String title,  text,  imagePath,cameraImagePath,  date, newGalleryPath, newCameraPath;
    public int color;

    public ImageView deleteGalleryButton,deleteCameraButton;
    public RelativeLayout galleryLayout, cameraLayout;
    /**
     * True while the image frame shows the path from the intent. It turns false as soon as the
     * picker button is tapped, even if the pick is then cancelled, so the viewer also checks
     * noNewGallery.
     */
    public boolean usingOriginalGallery = true;
    public boolean usingOriginalCamera = true;
    /**
     * True until a new image path is obtained. Only a successful gallery or camera
     * result sets it to false, and only then do the save paths write the new path.
     */
    public boolean noNewGallery = true;
    public boolean noNewCamera = true;

    /**
     * Loaded once in onCreate and shown only from the done button, and only if loading has
     * finished by then.
     */
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_lock_activity);
        database = new NoteDatabase(this);
        colorLayout = (LinearLayout)findViewById(R.id.lockupdatecolor);
        titleEdit = (EditText)findViewById(R.id.lockupdatetitle);
        textEdit = (LinedEditText) findViewById(R.id.lockupdatetxt);
        galleryImage = (ImageView) findViewById(R.id.lockimgupdate);
        cameraImage = (ImageView) findViewById(R.id.lockcameraimgupdate);
        galleryButton = (ImageView) findViewById(R.id.lockgalleryupdate);
        cameraButton = (ImageView) findViewById(R.id.lockcameraupdate);
        colorContainer = (LinearLayout) findViewById(R.id.lockllupdatecolor);
        dateTimeText = (TextView) findViewById(R.id.datetimelock);
        colorButton = (ImageView) findViewById(R.id.updatecolorlock);
        doneButton = (ImageView) findViewById(R.id.donetoplock);
        backButton = (ImageView) findViewById(R.id.backtoplock);

        loadInterstitialAd();

        galleryLayout = (RelativeLayout) findViewById(R.id.rlgi);
        cameraLayout = (RelativeLayout) findViewById(R.id.rlci);
        deleteGalleryButton = (ImageView) findViewById(R.id.dellockgal);
        deleteCameraButton = (ImageView) findViewById(R.id.dellockcam);


        // getExtras() is null when the intent carries no extras, so this activity must be started
        // with them. Missing string extras come back null, and a missing "color" comes back 0.
        title = getIntent().getExtras().getString("title");
        text = getIntent().getExtras().getString("text");
        color = getIntent().getExtras().getInt("color");
        imagePath = getIntent().getExtras().getString("imgpath");
        cameraImagePath = getIntent().getExtras().getString("cameraimg");
        date = getIntent().getExtras().getString("date");


        titleEdit.setText(title);
        textEdit.setText(text);
        colorButton.setBackgroundColor(color);

        // A color of 0, which is also what a missing extra gives, falls back to color15 for the
        // container. The color button still gets 0.
        if (color != 0) {
            colorContainer.setBackgroundColor(color);
        } else {
            colorContainer.setBackgroundColor(getResources().getColor(R.color.color15));
        }

        // 145 out of 255 leaves the container about 57% opaque over what lies behind it.
        colorContainer.getBackground().setAlpha(145);

        //Saving note
        doneButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                saveNote();

                // At this point title already holds the new title set by saveNote, so the path is
                // written to the renamed row.
                if(!noNewGallery){
                    database.updateLockImagePath(newGalleryPath,title);
                }


                if(!noNewCamera){
                    database.updateLockCameraPath(newCameraPath,title);
                }
                Intent intent=new Intent(Update_Lock_Activity.this,Lock_Activity.class);
                startActivity(intent);
                // The ad is shown after Lock_Activity has been started and before this activity
                // finishes. If loading hasn't finished, the user goes straight to the list with no
                // ad.
                if (interstitialAd.isLoaded()){

                    interstitialAd.show();


                }
                finish();


            }
        });



        backButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showExitDialog();
            }
        });


        dateTimeText.setText(date);

        try {
            // A null or empty path hides the whole frame. Any exception from Glide is swallowed,
            // which leaves the frame visible and empty.
            if(TextUtils.isEmpty(imagePath))
                galleryLayout.setVisibility(View.GONE);
            else
                Glide.with(this)
                        .load(imagePath)
                        .into(galleryImage);
        } catch (Exception e) {
        }

        try {
            if(TextUtils.isEmpty(cameraImagePath))
                cameraLayout.setVisibility(View.GONE);
            else
                Glide.with(this)
                        .load(cameraImagePath)
                        .into(cameraImage);
        } catch (Exception e) {
        }


        galleryButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This is set before the picker opens, so a cancelled pick still leaves it false
                // while noNewGallery stays true.
                usingOriginalGallery = false;

                Intent photoGalleryIntent =
                        new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                // Request code 0 is the one onActivityResult matches for gallery picks.
                startActivityForResult(photoGalleryIntent, 0);

            }
        });


        cameraButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                usingOriginalCamera = false;

                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                // With no output URI in the intent, the camera app returns only a small thumbnail
                // bitmap in the result extras under "data", and onActivityResult reads it from
                // there.
                startActivityForResult(cameraIntent, 1888);

            }
        });


        galleryImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent;

                // Example: the user taps the picker, then cancels. usingOriginalGallery is false
                // but noNewGallery is still true, so the viewer opens the original imagePath, not
                // the null newGalleryPath.
                if(usingOriginalGallery || noNewGallery) {
                    intent = new Intent(Update_Lock_Activity.this, Full_Image_Activity.class);
                    intent.putExtra("gallery", imagePath);
                    startActivity(intent);
                }

                else{
                    intent = new Intent(Update_Lock_Activity.this, Full_Image_Activity.class);
                    intent.putExtra("gallery", newGalleryPath);
                    startActivity(intent);
                }
            }
        });


        cameraImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent;

                if(usingOriginalCamera || noNewCamera) {
                    intent = new Intent(Update_Lock_Activity.this, Full_Image_Activity.class);
                    intent.putExtra("gallery", cameraImagePath);
                    startActivity(intent);
                }

                else{
                    intent = new Intent(Update_Lock_Activity.this, Full_Image_Activity.class);
                    intent.putExtra("gallery", newCameraPath);
                    startActivity(intent);
                }
            }
        });

        deleteGalleryButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Which path is cleared depends only on whether the picker was ever opened. After
                // a cancelled pick, the else branch runs and imagePath stays as it was.
                if(usingOriginalGallery)
                    imagePath = "";
                else
                    newGalleryPath = "";
                galleryLayout.setVisibility(View.GONE);
                // The database gets newGalleryPath, which is null if no pick has succeeded and ""
                // if it was just cleared. This is written at once, not on save, so a later discard
                // does not undo it.
                database.updateLockImagePath(newGalleryPath,title);
            }
        });

        deleteCameraButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(usingOriginalCamera)
                    cameraImagePath = "";
                else
                    newCameraPath = "";
                cameraLayout.setVisibility(View.GONE);
                // Same as the gallery delete: it writes newCameraPath right away under the current
                // title. noNewCamera is left as it is, so a later save writes this value again.
                database.updateLockCameraPath(newCameraPath,title);
            }
        });


        //color button onclick
        colorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ColorPickerDialog colorPickerDialog = new ColorPickerDialog(Update_Lock_Activity.this );
                colorPickerDialog.show();
                colorPickerDialog.colorSelectedListener = new ColorPickerDialog.OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int position, int color) {
                        ContentValues values = new ContentValues();
                        // The color goes in as its decimal string, and it is written at once under
                        // the current title. Because the title field is only applied in saveNote,
                        // an unsaved rename does not affect which row matches here.
                        values.put("COLOR", String.valueOf(color));
                        database.getWritableDatabase().update("lock", values, "TITLE = ?", new String[] { title });

                        colorContainer.setBackgroundColor(color);
                        // The translucency is set again after each color change, so a new color
                        // shows at the same 145/255 opacity as the first one.
                        colorContainer.getBackground().setAlpha(145);

                        // position from the dialog is not used; only the color value is stored and
                        // shown.
                        colorButton.setBackgroundColor(color);
                    }

                    @Override
                    public void onCancel() {

                    }

                };
            }
        });



    }

    //save note
    public void saveNote() {
        // Both fields are trimmed. A title of only spaces therefore renames the row to "".
        String txtContent = textEdit.getText().toString().trim();
        String txtTitle = titleEdit.getText().toString().trim();

        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd yyyy");
        String currTime = sdf.format(Calendar.getInstance().getTime());

        // The saved and favourite copies are looked up by the old title, so their text must be
        // written before any rename.
        database.updateSavedNoteText(txtContent, title);
        Toast.makeText(this, "Done....", Toast.LENGTH_SHORT).show();

        database.updateFavNoteText(txtContent, title);
        Toast.makeText(this, "Done....", Toast.LENGTH_SHORT).show();


        ContentValues textValues = new ContentValues();
        textValues.put("NOTETEXT", txtContent);
        // SQLite column names are case-insensitive, so "title = ?" here and "TITLE = ?" in the
        // color listener match the same column. Every row with the old title is updated, not just
        // one.
        database.getWritableDatabase().update("lock", textValues, "title = ?", new String[] { title });
        Toast.makeText(this, "Done....", Toast.LENGTH_SHORT).show();


        // The saved and favourite titles are renamed from the old title to the new one before the
        // "lock" row is.
        database.updateSavedTitle(txtTitle,title);
        Toast.makeText(this, "Done....", Toast.LENGTH_SHORT).show();
        database.updateFavTitle(txtTitle,title);
        Toast.makeText(this, "Done....", Toast.LENGTH_SHORT).show();

        ContentValues titleValues = new ContentValues();
        titleValues.put("TITLE", txtTitle);
        // This must be the last write keyed by the old title: after it the row no longer matches
        // the old title, so the image writes that follow a save key on the new one.
        database.getWritableDatabase().update("lock", titleValues, "title = ?", new String[] { title });
        Toast.makeText(this, "Done....", Toast.LENGTH_SHORT).show();
        // All later writes, including the image path writes run right after saveNote, key on the
        // new title from here on.
        title = txtTitle;

    }


    /**
     * Saves the bitmap into the shared MediaStore image collection under the display title "Title"
     * and returns its content URI, or null when the store refuses the image.
     */
    public Uri bitmapToUri(Context context, Bitmap bitmap) {
        // The compressed bytes are not passed on. insertImage encodes the bitmap itself and
        // returns the new row's content URI as a string, or null.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Title", null);
        return path == null ? null : Uri.parse(path);
    }

    /**
     * Looks up the MediaStore row behind uri and reads the file path from its DATA column. It also
     * shows that file in the camera frame and marks a new camera image as present.
     */
    public String getPathFromUri(Uri uri) {
        if (getContentResolver() != null) {
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                // getColumnIndex returns -1 when the row has no DATA column, and moveToFirst
                // returns false for an empty result. Neither case is checked before getString.
                newCameraPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                Glide.with(this)
                        .load(newCameraPath)
                        .into(cameraImage);
                cameraLayout.setVisibility(View.VISIBLE);
                noNewCamera = false;
                cursor.close();
            }

        }
        // Returns the path just read. If there is no resolver or no cursor, it returns whatever
        // newCameraPath held before, which is null before the first shot.
        return newCameraPath;
    }

    public void loadInterstitialAd(){
        interstitialAd = new InterstitialAd(Update_Lock_Activity.this);

        // The ad unit id comes from a string resource, so it can be changed without editing this
        // code.
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstrial_ads));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        // Every callback is empty, so a failed load is silent and isLoaded() simply stays false.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }
        });
    }


    public void showExitDialog() {
        // The translucent no-title theme lets the dialog layout sit over the editor without a
        // window frame.
        final Dialog dialog = new Dialog(Update_Lock_Activity.this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.dialog);


        TextView cancel = (TextView) dialog.findViewById(R.id.canceldialog);
        TextView discard = (TextView) dialog.findViewById(R.id.discarddialog);
        TextView save = (TextView) dialog.findViewById(R.id.savedialog);

        cancel.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        // Discard leaves without saving the title or text. Color changes and image deletions made
        // earlier have already been written and stay.
        discard.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(Update_Lock_Activity.this,Lock_Activity.class);
                startActivity(intent);
                dialog.dismiss();
                finish();
            }
        });

        // Save repeats the done button's order of steps: saveNote first, so the new image paths
        // are written under the renamed row. Unlike done, it never shows the ad.
        save.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                saveNote();
                if(!noNewGallery){
                    database.updateLockImagePath(newGalleryPath,title);
                }


                if(!noNewCamera){
                    database.updateLockCameraPath(newCameraPath,title);
                }

                Intent intent=new Intent(Update_Lock_Activity.this,Lock_Activity.class);
                startActivity(intent);
                dialog.dismiss();
                finish();
            }
        });

        dialog.show();
    }


    @Override
    public void onBackPressed() {
        // Back is routed through the dialog, so leaving always means choosing cancel, discard or
        // save.
        showExitDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Uri selectedImage = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};

                    // Only the DATA column is requested, and it holds the file path that Glide and
                    // the viewer load.
                    Cursor cursor = getContentResolver().query(
                            selectedImage,
                            filePathColumn, null, null, null);
                    // A provider that gives no cursor, row, DATA column or path leaves the
                    // earlier pick.
                    if (cursor == null) return;
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    String path = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
                    cursor.close();
                    if (path == null) return;
                    newGalleryPath = path;

                    Glide.with(this)
                            .load(newGalleryPath)
                            .into(galleryImage);
                    galleryLayout.setVisibility(View.VISIBLE);
                    // Only reached with a non-null path, so noNewGallery turns false only for a
                    // pick that really produced a path.
                    noNewGallery = false;
                }
            }

        }


        // A cancelled shot skips this block, so noNewCamera and newCameraPath are left as they
        // were.
        if (requestCode == 1888 && resultCode == RESULT_OK) {
            Bitmap photo = (Bitmap) data.getExtras().get("data");

            // The thumbnail is shown at once. getPathFromUri then reloads the frame from the file
            // MediaStore wrote.
            cameraImage.setImageBitmap(photo);

            Uri img=bitmapToUri(getApplicationContext(), photo);
            // A null URI means the store did not take the image. The thumbnail stays on screen,
            // but noNewCamera stays true, so saving writes no camera path.
            if (img == null) return;
            File file = new File(getPathFromUri(img));

        }

    }





}
