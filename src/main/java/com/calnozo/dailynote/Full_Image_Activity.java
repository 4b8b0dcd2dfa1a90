/*
 * Shows one image full screen: the value passed in the "gallery" intent extra goes to Glide, which
 * loads that image into the single ImageView.
 */
package com.calnozo.dailynote;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class Full_Image_Activity extends Activity {
    public ImageView fullImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_image_activity);
        fullImage = findViewById(R.id.fullimg);

        String putExtra = getIntent().getStringExtra("gallery");
        Glide.with(this)
                .load(putExtra)
                .into(fullImage);
    }
}
