/*
 * Helpers shared by the activity tests for reading list rows, answering started-for-result intents
 * and following image taps, all through Robolectric shadows of the given activity. Each image
 * helper clicks a view and then takes the next intent the shadow recorded. Any earlier start the
 * test has not read yet would therefore be taken instead of the one the click made.
 */
package com.calnozo.dailynote;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.shadows.ShadowDialog;

/** What the tests read off a screen or tap on it. */
final class Screens {

    /** The first row (or grid cell) of a list after its next layout pass, or null when it has none. */
    static ViewGroup firstRow(Activity activity, int listId) {
        // Idling first runs pending layout and adapter work, so rows bound after a data change are
        // present.
        shadowOf(Looper.getMainLooper()).idle();
        // Relies on the list's first child holding the rows, and on each row wrapping the
        // inspected cell as its own first child.
        ViewGroup rows = (ViewGroup) ((ViewGroup) activity.findViewById(listId)).getChildAt(0);
        // Tests dereference the result directly, so they call this only on lists with at least one
        // row.
        return rows.getChildCount() == 0 ? null : (ViewGroup) ((ViewGroup) rows.getChildAt(0)).getChildAt(0);
    }

    /** Taps the colour at position in the open colour palette. */
    static void pickColour(int position) {
        ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0))
                .getChildAt(position).performClick();
    }

    /** Taps an editor's gallery button and hands back uri as the picker app does. */
    static void pickImage(Activity editor, View galleryButton, String uri) {
        galleryButton.performClick();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        // Fails at once if the tap did not ask for ACTION_PICK.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Delivers the result to the editor's onActivityResult with the URI as data.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse(uri)));
    }

    /** Taps an editor's image button, then leaves the picker or camera app without a result. */
    static void cancelPick(Activity editor, View button) {
        button.performClick();
        // RESULT_CANCELED with no data intent, as when the user backs out of the other app.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
    }

    /** Taps an image and gives the path that the full-screen view is asked to open. */
    static String fullImagePath(Activity editor, View image) {
        image.performClick();
        // Camera and gallery images alike pass their path in the extra gallery.
        return shadowOf(editor).getNextStartedActivity().getStringExtra("gallery");
    }

    /** Taps an editor's camera button and hands back a photo as the camera app does. */
    static void takePhoto(Activity editor, View cameraButton) {
        cameraButton.performClick();
        // A 4 by 4 bitmap under the data extra mimics the thumbnail a camera app returns.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
    }
}
