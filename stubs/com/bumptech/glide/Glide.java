package com.bumptech.glide;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/** Stand-in for the Glide image loader: with(context).load(path).into(view) decodes the file at path into the view. */
public class Glide {
    private String path;

    public static Glide with(Context context) {
        return new Glide();
    }

    public Glide load(String path) {
        this.path = path;
        return this;
    }

    public void into(ImageView view) {
        // Synchronous file decode; Glide loads asynchronously and caches.
        view.setImageBitmap(path == null ? null : BitmapFactory.decodeFile(path));
    }
}
