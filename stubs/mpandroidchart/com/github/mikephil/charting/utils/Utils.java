// Stand-in for MPAndroidChart's Utils (the library is not served): text measuring and axis label drawing.
package com.github.mikephil.charting.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public final class Utils {
    private Utils() {
    }

    public static int calcTextWidth(Paint paint, String text) {
        return (int) paint.measureText(text);
    }

    /** Draws the label with its left and top at the anchor's share of its size from (x, y), turned by the angle. */
    public static void drawXAxisValue(Canvas c, String text, float x, float y, Paint paint, MPPointF anchor, float angleDegrees) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        Paint.Align align = paint.getTextAlign();
        paint.setTextAlign(Paint.Align.LEFT);
        c.save();
        // For a non-zero angle the library anchors the rotated box instead.
        c.rotate(angleDegrees, x, y);
        c.drawText(text, x - bounds.left - bounds.width() * anchor.x,
                y - metrics.ascent - (metrics.descent - metrics.ascent) * anchor.y, paint);
        c.restore();
        paint.setTextAlign(align);
    }
}
