package com.calnozo.dailynote;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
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
}
