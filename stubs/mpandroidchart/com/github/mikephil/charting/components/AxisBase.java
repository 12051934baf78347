// Stand-in for MPAndroidChart's AxisBase (the library is not served): the label positions of an axis
// and the formatter of its labels.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class AxisBase {
    public float[] mEntries = new float[0];
    public float[] mCenteredEntries = new float[0];
    public int mEntryCount;
    /**
     * The library defaults to a formatter with a fixed count of decimals.
     */
    protected ValueFormatter mAxisValueFormatter = new ValueFormatter();
    protected boolean mCenterAxisLabels = false;

    public ValueFormatter getValueFormatter() {
        return mAxisValueFormatter;
    }

    public boolean isCenterAxisLabelsEnabled() {
        return mCenterAxisLabels && mEntryCount > 0;
    }
}
