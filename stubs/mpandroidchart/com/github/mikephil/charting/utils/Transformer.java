// Stand-in for MPAndroidChart's Transformer (the library is not served): maps chart values to pixels
// through the matrix it holds.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;

public class Transformer {
    protected Matrix mMatrixValueToPx = new Matrix();

    public void pointValuesToPixel(float[] pts) {
        // This applies only this matrix, identity by default; the library also applies its touch
        // and offset matrices.
        mMatrixValueToPx.mapPoints(pts);
    }
}
