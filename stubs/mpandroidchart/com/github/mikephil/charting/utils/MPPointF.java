// Stand-in for MPAndroidChart's MPPointF (the library is not served): a point, used as a label anchor.
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x;
    public float y;
}
