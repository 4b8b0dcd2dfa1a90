/*
 * Runs the screen for writing a new note, with a title, lined body text, a background color, an
 * optional gallery image and camera photo, and a reminder shortcut. onCreate wires every view and
 * click listener. Picked images come back through onActivityResult, which fills galleryImagePath
 * and cameraImagePath. Saving is reached two ways: the Done button, or the Save choice in the
 * dialog from showDiscardDialog. Both trim and check the title, then the content, and then pass
 * the shared fields (date, selectedColor and the two image paths) to NoteDatabase.insertSavedNote
 * before returning to MainActivity.
 */
package com.calnozo.dailynote;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.calnozo.dailynote.alarm.Set_Alarm;
import app.note.core.dialog.ColorPickerDialog;
import app.note.database.NoteDatabase;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class Writenote extends AppCompatActivity {

    /**
     * Request codes tell the two activity results apart in onActivityResult: 0 means a gallery
     * pick and 1888 a camera capture.
     */
    private static final int GALLERY_REQUEST_CODE = 0;
    public LinearLayout colorPalette;
    public CardView galleryCard, cameraCard;
    public ImageView galleryImage, cameraImage;

    /**
     * These two paths are saved with the note. They stay null until an image is picked, and a
     * delete button sets them to an empty string.
     */
    public String galleryImagePath;
    public String cameraImagePath;
    public boolean isGalleryPick;
    public String title;
    public String content;
    public EditText titleEditText;
    public LinedEditText contentEditText;
    public RelativeLayout colorLayout;
    public TextView dateTimeView;
    public ImageView backButton,doneButton,reminderButton,deleteGalleryButton,deleteCameraButton;
    private ArrayList<String> actualWrittenString = new ArrayList<>();
    /**
     * date and timeText are formatted once in onCreate, so a note saved later still carries the
     * moment the screen opened. Only date is written to the database.
     */
    public String date,timeText,debugInfo;
    public RelativeLayout galleryLayout,cameraLayout;
    public boolean isCameraPick;
    public NoteDatabase dbHelper;
    public ImageView colorCheck;
    private static final int CAMERA_REQUEST = 1888;
    /**
     * Because it is static, one value is shared by every instance, so the last color picked is
     * still set when the next note is opened. It stays 0 if no color has ever been chosen.
     */
    public static int selectedColor;
    public InterstitialAd interstitialAd;
    /**
     * Stores the bitmap in the shared MediaStore image collection under the title "Title". Returns
     * its content Uri, or null when the insert yields no path.
     */
    public Uri saveImageToUri(Context context, Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Title", null);
        return path == null ? null : Uri.parse(path);
    }
    /**
     * Looks up the DATA column for a content Uri and writes it into cameraImagePath as a side
     * effect. The returned value is that field.
     */
    public String getRealPathFromUri(Uri contentUri) {
        ContentResolver contentResolver = getContentResolver();
        if (contentResolver != null) {
            Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                cameraImagePath = cursor.getString(idx);
                cursor.close();
            }
        }
        // When the resolver or cursor is null, the earlier cameraImagePath is returned unchanged.
        return cameraImagePath;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery branch: it needs RESULT_OK and a non-null Intent, because the picked Uri comes
        // from data.getData().
        if(requestCode == GALLERY_REQUEST_CODE && resultCode== RESULT_OK && data!=null) {
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);
            // A provider that gives no cursor, row, DATA column or path leaves the earlier pick.
            if (cursor == null) return;
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            // An empty cursor (moveToFirst false) or a missing column (index -1) both give null
            // here. The early return then keeps the previous image.
            String path = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
            cursor.close();
            if (path == null) return;
            galleryImagePath = path;
            // Decodes the whole file at the stored path to show it as a preview, then reveals the
            // gallery block.
            galleryImage.setImageBitmap(BitmapFactory.decodeFile(galleryImagePath));
            galleryLayout.setVisibility(View.VISIBLE);
        }

        // Camera branch: ACTION_IMAGE_CAPTURE without an output Uri returns a bitmap in the "data"
        // extra.
        if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK)
        {
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            cameraImage.setImageBitmap(photo);
            cameraLayout.setVisibility(View.VISIBLE);
            // The preview is already shown; the bitmap is then saved to MediaStore so that a file
            // path can be kept for the note.
            Uri tempUri = saveImageToUri(getApplicationContext(),photo);
            if (tempUri == null) return;
            // getRealPathFromUri is what sets cameraImagePath, and insertSavedNote later reads
            // that field.
            File finalFile = new File(getRealPathFromUri(tempUri));

        }


    }





    @Override
    public void onBackPressed() {
        // The system back key opens the same cancel/discard/save dialog as the on-screen back
        // button.
        showDiscardDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.write_note);
        getSupportActionBar().hide();
        dbHelper = new NoteDatabase(this);
        // Loading starts here so the ad may be ready by the time Done is tapped.
        initInterstitialAd();
        contentEditText = (LinedEditText)findViewById(R.id.txt);
        colorPalette = (LinearLayout)findViewById(R.id.color);
        galleryCard = (CardView)findViewById(R.id.gallery);
        cameraCard = (CardView)findViewById(R.id.camera);
        galleryImage = (ImageView)findViewById(R.id.imggallery);
        cameraImage = (ImageView)findViewById(R.id.imgcamera);
        titleEditText = (EditText)findViewById(R.id.writetitle);
        colorLayout  = (RelativeLayout)findViewById(R.id.llcolor);
        galleryLayout = findViewById(R.id.wrg);
        cameraLayout = findViewById(R.id.wrc);
        dateTimeView = (TextView)findViewById(R.id.timedate);
        colorCheck = (ImageView)findViewById(R.id.colorcheck);
        deleteGalleryButton = (ImageView)findViewById(R.id.deletgalleryimg);
        deleteCameraButton = (ImageView)findViewById(R.id.deletecameraimg);
        doneButton = (ImageView)findViewById(R.id.donetop);
        backButton = (ImageView)findViewById(R.id.backtop);
        reminderButton = (ImageView)findViewById(R.id.reminder);

        colorLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.color15));
        // Alpha 145 out of 255 gives the color strip about 57% opacity. It must be reapplied after
        // each setBackgroundColor, which is why onColorSelected repeats it.
        colorLayout.getBackground().setAlpha(145);
        Cursor allRows = dbHelper.getSavedNotes();
        if (allRows != null && allRows.moveToFirst()) {
            do {
                int index = allRows.getInt(0); //Get value from first column
            } while (allRows.moveToNext());

        }
        if (allRows != null) allRows.close();
        // The pattern gives a three-letter month, a two-digit day and a four-digit year. timeText
        // starts with a space and uses a 12-hour clock with no AM/PM marker, so the label holds
        // two spaces between date and time.
        date = new SimpleDateFormat("MMM dd yyyy")
                .format(Calendar.getInstance().getTime());
        timeText = new SimpleDateFormat(" hh:mm")
                .format(Calendar.getInstance().getTime());
        dateTimeView.setText(date+" "+timeText);


        galleryCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isGalleryPick=false;
                Intent i = new Intent(Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // The result comes back through onActivityResult with request code 0.
                startActivityForResult(i, GALLERY_REQUEST_CODE);
            }
        });

        cameraCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCameraPick = false;
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The captured photo comes back through onActivityResult with request code 1888.
                startActivityForResult(cameraIntent, CAMERA_REQUEST);
            }
        });


        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are trimmed, so text of only spaces or newlines counts as empty.
                content = contentEditText.getText().toString().trim();
                title = titleEditText.getText().toString().trim();
                Log.d("Writenote", "onOptionsItemSelected: " +debugInfo);
                // The title is checked first, so when both fields are empty only the title error
                // is shown, and the content is checked on the next tap.
                if (title.equals(""))
                {
                    titleEditText.setError("Plz Fill TItle...");
                }
                else if (!content.equals(""))
                {
                   // Insert into Database
                    if ( dbHelper.insertSavedNote( content,date,title,selectedColor,"false",galleryImagePath,cameraImagePath ) == true )
                        Toast.makeText( Writenote.this,"Insert SuccessFully...",Toast.LENGTH_SHORT ).show();
                    else
                        Toast.makeText( Writenote.this,"Insert Failed...",Toast.LENGTH_SHORT ).show();

                    // MainActivity is started before the ad is shown, and finish closes this
                    // screen. If the ad has not loaded yet, the user simply returns with no ad.
                    Intent i = new Intent(Writenote.this, MainActivity.class);
                    startActivity(i);
                    if (interstitialAd.isLoaded())
                        interstitialAd.show();
                    finish();

                }
                else
                {
                    contentEditText.setError("Plz Write Something Here");
                }
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() { //Handle back button
            @Override
            public void onClick(View v) {
               showDiscardDialog();
            }
        });
        reminderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A reminder needs a title, and that title is passed on to Set_Alarm under the
                // "title" extra. The note itself is not saved here.
                String reminderTitle = titleEditText.getText().toString().trim();
                if (reminderTitle.equals(""))
                {
                    titleEditText.setError("Plz Write Title");
                }
                else {
                    Intent i = new Intent(Writenote.this, Set_Alarm.class);
                    i.putExtra("title", reminderTitle);
                    startActivity(i);
                }
            }
        });
        galleryImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Writenote.this, Full_Image_Activity.class);
                // Both image previews open the same viewer, and the camera photo's path is also
                // sent under the "gallery" key.
                i.putExtra("gallery", galleryImagePath);
                startActivity(i);
            }
        });
        cameraImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Writenote.this, Full_Image_Activity.class);
                i.putExtra("gallery", cameraImagePath);
                startActivity(i);
            }
        });


        colorPalette.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is set after show(); it updates selectedColor, the tinted strip
                // with the same 145 alpha, and the colorCheck swatch.
                ColorPickerDialog colorPick = new ColorPickerDialog(Writenote.this);
                colorPick.show();
                colorPick.colorSelectedListener = new ColorPickerDialog.OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int position, int color) {
                        selectedColor = color;
                        colorLayout.setBackgroundColor(color);
                        colorLayout.getBackground().setAlpha(145);
                        colorCheck.setBackgroundColor( selectedColor );
                    }

                    @Override
                    public void onCancel() {

                    }
                };
            }
        });

        deleteGalleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing sets the path to an empty string, not null, and hides the preview; that
                // empty string is what a later save stores.
                galleryImagePath = "";
                galleryLayout.setVisibility(View.GONE);
            }
        });
        deleteCameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraImagePath = "";
                cameraLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Creates the interstitial with the ad unit id from resources and starts one load. The
     * listener callbacks are all empty, so load failures change nothing here.
     */
    public void initInterstitialAd ()
    {
        interstitialAd = new InterstitialAd( this );
        interstitialAd.setAdUnitId( getResources().getString( R.string.interstrial_ads ) );
        interstitialAd.loadAd( new AdRequest.Builder().build() );
        interstitialAd.setAdListener( new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int i) {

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
        } );
    }

    /**
     * Offers three choices over a translucent full-screen dialog: cancel keeps editing, discard
     * leaves without saving, and save runs the same title and content checks as Done.
     */
    public void showDiscardDialog ()
    {
        final Dialog dialog = new Dialog(this,android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.dialog);
        TextView cancelDialog, discardDialog, saveDialog;
        cancelDialog = (TextView)dialog.findViewById(R.id.canceldialog);
        discardDialog = (TextView)dialog.findViewById(R.id.discarddialog);
        saveDialog = (TextView)dialog.findViewById(R.id.savedialog);
        cancelDialog.setOnClickListener(new View.OnClickListener() { //Dialog Cancel Button
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        discardDialog.setOnClickListener(new View.OnClickListener() { //Dialog Discard Button
            @Override
            public void onClick(View v) {
                // Discard goes back to MainActivity and closes this screen, so the typed text and
                // picked images are not stored.
                Intent i = new Intent(Writenote.this, MainActivity.class);
                startActivity(i);
                dialog.dismiss();
                finish();
            }
        });
        saveDialog.setOnClickListener(new View.OnClickListener() { //Dialog Save Button
            @Override
            public void onClick(View v) {
                content = contentEditText.getText().toString().trim();
                title = titleEditText.getText().toString().trim();
                if (title.equals(""))
                {
                    titleEditText.setError("Plz Fill TItle...");
                }
                else if (!content.equals(""))
                {
                    // Unlike Done, this save ignores the insert result and shows neither a toast
                    // nor the interstitial. On an empty title or empty content the dialog stays
                    // open with the error set.
                    dbHelper.insertSavedNote( content,date,title,selectedColor,"false",galleryImagePath,cameraImagePath );
                    Intent i = new Intent(Writenote.this, MainActivity.class);
                    startActivity(i);
                    dialog.dismiss();
                    finish();
                }
                else
                {
                    contentEditText.setError("Plz Write Something Here");
                }
            }
        });
        dialog.show();
    }

}
