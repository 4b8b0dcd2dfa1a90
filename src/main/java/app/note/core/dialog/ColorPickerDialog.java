/*
 * Builds the whole palette in the constructor: one square view per COLORS entry, five to a row,
 * each with a click handler that keeps its own index. The listener is read only when a tap or a
 * cancel happens, so callers may assign it after construction. While it is null the dialog still
 * closes and reports to no one.
 */
package app.note.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.GridLayout;

/**
 * A palette of note colours. A tap on one hands its position and colour to the listener and
 * closes the dialog; cancelling it tells the listener so.
 */
public class ColorPickerDialog extends Dialog {

    /**
     * A pick calls onColorSelected and then dismiss(), which does not run the cancel listener, so
     * a pick never also reports onCancel.
     */
    public interface OnColorSelectedListener {
        void onColorSelected(int position, int color);

        void onCancel();
    }

    /**
     * Fifteen entries fill three rows of five. A position handed to the listener indexes this
     * array, so reordering it changes which colour a position names.
     */
    public static final int[] COLORS = {
            0xFFF28B82, 0xFFFBBC04, 0xFFFFF475, 0xFFCCFF90, 0xFFA7FFEB,
            0xFFCBF0F8, 0xFFAECBFA, 0xFFD7AEFB, 0xFFFDCFE8, 0xFFE6C9A8,
            0xFFE8EAED, 0xFFFFCDD2, 0xFFC8E6C9, 0xFFBBDEFB, 0xFFFFF9C4};

    public OnColorSelectedListener colorSelectedListener;

    public ColorPickerDialog(Context context) {
        super(context);
        setTitle("Pick a colour");
        GridLayout palette = new GridLayout(context);
        palette.setColumnCount(5);
        // Converts 48 dp to pixels: at density 2.0 each swatch is 96 px square, while the 8 px
        // margins below are not scaled.
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        for (int position = 0; position < COLORS.length; position++) {
            final int index = position;
            View swatch = new View(context);
            swatch.setBackgroundColor(COLORS[index]);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(8, 8, 8, 8);
            palette.addView(swatch, params);
            swatch.setOnClickListener(v -> {
                if (colorSelectedListener != null) {
                    colorSelectedListener.onColorSelected(index, COLORS[index]);
                }
                // The dialog closes on every tap, whether or not a listener was set.
                dismiss();
            });
        }
        setContentView(palette);
        setOnCancelListener(d -> {
            if (colorSelectedListener != null) {
                colorSelectedListener.onCancel();
            }
        });
    }
}
