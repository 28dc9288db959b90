package com.dalvira.common.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An ImageSpan that can also centre its image on the line's text: align 4 does that, any other
 * value is ImageSpan's own (ALIGN_BOTTOM, ALIGN_BASELINE, ALIGN_CENTER).
 */
public class AlignImageSpan extends ImageSpan {
    private final int align;

    public AlignImageSpan(Drawable drawable, int align) {
        super(drawable, align == 4 ? ALIGN_BOTTOM : align);
        this.align = align;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        if (align != 4) {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
            return;
        }
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int transY = y + (fm.descent + fm.ascent) / 2 - drawable.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
