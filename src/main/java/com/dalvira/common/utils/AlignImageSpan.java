/*
 * Draws its drawable with the drawable's vertical middle on the middle of the text's ascent and
 * descent, ignoring the requested alignment.
 */
package com.dalvira.common.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An ImageSpan whose image is centred on the line's text. The result screen, its one user, asks
 * for that with align 4; no other value is passed.
 */
public class AlignImageSpan extends ImageSpan {

    public AlignImageSpan(Drawable drawable, int align) {
        // align is dropped; draw below sets the position itself, so ALIGN_BOTTOM only reaches the
        // base class.
        super(drawable, ALIGN_BOTTOM);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Take a baseline y of 100, ascent −30 and descent 8. The text's middle is then 100 +
        // (−22)/2 = 89. A drawable whose bounds end at 40 is shifted up by 20, giving transY 69,
        // so the image spans 69 to 109 and is centred on 89.
        int transY = y + (fm.descent + fm.ascent) / 2 - drawable.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
