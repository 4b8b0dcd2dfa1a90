/*
 * A multi-line text field that rules a line under every line of its text, like lined paper, by
 * drawing those rules before EditText draws its own content.
 */
package com.calnozo.dailynote;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.EditText;

@SuppressLint("AppCompatCustomView")
public class LinedEditText extends EditText {

    public Rect textLine;
    public Paint linePaint;

    public LinedEditText(Context context, AttributeSet attrs) {

        super(context, attrs);

        {
            // The Rect and Paint are made once here and reused on every draw, so onDraw allocates
            // nothing.
            textLine = new Rect();
            linePaint = new Paint();
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setColor(0x80000000);

        }
    }

    @Override
    public void onDraw(Canvas canvas) {

        int count = getLineCount();
        Rect r = textLine;
        Paint paint = linePaint;

        for (int i = 0; i < count; i++) {

            int baseline = getLineBounds(i, r);

            // Each rule sits one pixel below the baseline that getLineBounds returns and spans the
            // line's full left-to-right bounds.
            canvas.drawLine(r.left, baseline + 1, r.right, baseline + 1, paint);


        }
        // The rules are painted first, so the text is drawn on top of them.
        super.onDraw(canvas);
    }
}
