package com.calnozo.dailynote;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.shadows.ShadowDialog;

/** What the tests read off a screen or tap on it. */
final class Screens {

    /** The first row (or grid cell) of a list after its next layout pass, or null when it has none. */
    static ViewGroup firstRow(Activity activity, int listId) {
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup rows = (ViewGroup) ((ViewGroup) activity.findViewById(listId)).getChildAt(0);
        return rows.getChildCount() == 0 ? null : (ViewGroup) ((ViewGroup) rows.getChildAt(0)).getChildAt(0);
    }

    /** Taps the colour at position in the open colour palette. */
    static void pickColour(int position) {
        ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0))
                .getChildAt(position).performClick();
    }

    /** Taps an editor's camera button and hands back a photo as the camera app does. */
    static void takePhoto(Activity editor, View cameraButton) {
        cameraButton.performClick();
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
    }
}
