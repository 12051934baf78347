// Stand-in for MPAndroidChart's CombinedChart (the library is not served): a plain view that draws
// nothing and holds the values the chart has highlighted.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import com.github.mikephil.charting.highlight.Highlight;

public class CombinedChart extends View {
    /**
     * Empty here; the library starts it as null.
     */
    protected Highlight[] mIndicesToHighlight = new Highlight[0];

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public Highlight[] getHighlighted() {
        return mIndicesToHighlight;
    }
}
