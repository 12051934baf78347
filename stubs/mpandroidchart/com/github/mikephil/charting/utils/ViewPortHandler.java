// Stand-in for MPAndroidChart's ViewPortHandler (the library is not served): the chart's size and the
// content area inside it.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    protected RectF mContentRect = new RectF();
    protected float mChartWidth = 0f;

    public boolean isInBoundsX(float x) {
        return x + 1 >= mContentRect.left && x - 1 <= mContentRect.right;
    }

    public float offsetRight() {
        return mChartWidth - mContentRect.right;
    }

    public float getChartWidth() {
        return mChartWidth;
    }
}
