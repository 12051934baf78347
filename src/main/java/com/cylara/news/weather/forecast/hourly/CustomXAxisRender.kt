package com.cylara.news.weather.forecast.hourly

import android.graphics.Canvas
import android.graphics.Paint
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import com.veldato.nbcots.nbcphiladelphia.android.R

internal class CustomXAxisRender(
    private val chart: CombinedChart,
    viewPortHandler: ViewPortHandler,
    xAxis: XAxis,
    trans: Transformer,
) : XAxisRenderer(viewPortHandler, xAxis, trans) {

    /**
     * Copies the axis label paint, so size and typeface match, and only the colour differs; built
     * lazily on first use.
     */
    private val highlightedPaint: Paint by lazy {
        Paint(mAxisLabelPaint).apply {
            color = chart.context.getColor(R.color.greyscale010)
        }
    }

    /**
     * Draws the x axis labels. The first label is drawn with the
     * highlighted paint while the chart has a highlighted value;
     * every other label uses the default axis label paint.
     */
    override fun drawLabels(c: Canvas, pos: Float, anchor: MPPointF) {
        val labelRotationAngleDegrees = mXAxis.labelRotationAngle
        val centeringEnabled = mXAxis.isCenterAxisLabelsEnabled

        // pre alloc
        val positions = FloatArray(mXAxis.mEntryCount * 2)
        var i = 0
        while (i < positions.size) {

            // only fill x values
            if (centeringEnabled) positions[i] = mXAxis.mCenteredEntries[i / 2]
            else positions[i] = mXAxis.mEntries[i / 2]

            i += 2
        }
        mTrans.pointValuesToPixel(positions)
        i = 0
        while (i < positions.size) {
            var x = positions[i]
            if (mViewPortHandler.isInBoundsX(x)) {
                // The text always comes from mEntries, even when positions were taken from
                // mCenteredEntries.
                val text = mXAxis.valueFormatter.getFormattedValue(
                    mXAxis.mEntries[i / 2],
                    mXAxis,
                )

                if (mXAxis.isAvoidFirstLastClippingEnabled) {
                    // avoid clipping of the last
                    if (i / 2 === mXAxis.mEntryCount - 1 && mXAxis.mEntryCount > 1) {
                        // Only the last label, and only when there is more than one entry, is
                        // shifted left by half its width, and only if it is wider than twice the
                        // right offset and its right edge passes the chart width.
                        val width = Utils.calcTextWidth(mAxisLabelPaint, text).toFloat()
                        if (width > mViewPortHandler.offsetRight() * 2f &&
                            x + width > mViewPortHandler.chartWidth
                        ) {
                            x -= width / 2
                        }
                    } else if (i == 0) {

                        // avoid clipping of the first
                        val width =
                            Utils.calcTextWidth(mAxisLabelPaint, text).toFloat()
                        // The first label is shifted right by half its width so a centred label
                        // starts at the axis start instead of being cut off.
                        x += width / 2
                    }
                }
                drawLabel(c, text, x, pos, anchor, i, labelRotationAngleDegrees)
            }
            i += 2
        }
    }

    private fun drawLabel(
        c: Canvas,
        label: String,
        x: Float,
        y: Float,
        anchor: MPPointF,
        posIndex: Int,
        labelRotationAngleDegrees: Float,
    ) {
        Utils.drawXAxisValue(
            c,
            label,
            x,
            y,
            pickLabelPaint(posIndex / 2),
            anchor,
            labelRotationAngleDegrees,
        )
    }

    /**
     * Only the first label changes paint, and only while the chart has at least one highlight.
     */
    private fun pickLabelPaint(index: Int): Paint = if (index == 0 && chart.highlighted.isNotEmpty()) {
        highlightedPaint
    } else {
        mAxisLabelPaint
    }
}
