/*
 * Extends the chart library's line renderer for an hourly chart. drawLinear draws each data set as
 * straight or stepped segments. When nothing is highlighted, it also draws a dot at the value
 * interpolated at lowestVisibleX + 0.5. drawHighlightLines instead draws short colored segments
 * around the last highlighted entry, fading them during part of a scroll, and then draws the same
 * dot. drawValues replaces the parent's label pass so that drawValueLabel can put each label above
 * or below its point, depending on which of the first two data sets is higher at that index. All
 * paints are shared fields that are recolored for each data set just before they are used.
 */
package com.cylara.news.weather.forecast.hourly

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import androidx.annotation.FloatRange
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.IDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineScatterCandleRadarDataSet
import com.github.mikephil.charting.renderer.LineChartRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import com.cylara.news.core.extensions.dpToPx
import com.veldato.nbcots.nbcphiladelphia.android.R

class LineChartCustomRenderer(
    val chart: CombinedChart,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler
): LineChartRenderer(chart, animator, viewPortHandler)
{
    private val blueColor = chart.context.getColor(R.color.blue50)
    private val feelsLikeCircleColor = chart.context.getColor(R.color.feels_like_circle)
    private val tempCircleColor = chart.context.getColor(R.color.temp_circle)
    private val feelsLikeSelectedColor = chart.context.getColor(R.color.feels_like_selected)
    private val tempSelectedColor = chart.context.getColor(R.color.temp_selected)

    /**
     * circleFillPaint is the same Paint instance passed to breathingDotAnimator below, so
     * recoloring it in drawHighlightSegments also changes the paint that object holds.
     */
    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = tempCircleColor
        style = Paint.Style.FILL
    }
    private val circleFillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = tempCircleColor
        alpha = 50
        style = Paint.Style.FILL
    }

    /**
     * Copied from mValuePaint on first access, so it starts with whatever mValuePaint holds at
     * that moment. applyValueTextStyle later re-syncs its typeface, text size and color.
     */
    private val highlightPaint: Paint by lazy {
        Paint(mValuePaint).apply {
            color = tempSelectedColor
            textAlign = Paint.Align.CENTER
        }
    }

    /**
     * Grown in drawLinear to 8 floats for straight lines or 16 for stepped lines. The starting
     * size of 4 always triggers that growth on the first draw.
     */
    private var segmentBuffer: FloatArray = FloatArray(4)

    fun drawValueLabel(
        canvas: Canvas,
        label: String,
        x: Float,
        y: Float,
        color: Int,
        entry: Entry
    ) {
        // getPaintForEntry returns mValuePaint unless the entry is highlighted, so this assignment
        // sets the label color for every unhighlighted label.
        mValuePaint.color = color
        val paint = getPaintForEntry(entry, color)
        if (chart.barData == null && color != blueColor) {
            drawEntryMarker(chart, entry, x, canvas)
        }

        val labelWidth = Utils.a(paint, label)

        // In pixel space y grows downward, so upperY is actually below the point and lowerY is
        // above it. The swaps below decide which one is used.
        var upperY = y + labelOffset + labelWidth * 2 // + labelWidth to avoid overlap
        var lowerY = y - labelOffset - 2.dpToPx


        // entry.x is used as an index into both data sets, so x values must equal entry indices in
        // the first two sets. With one set the positions always swap, which puts non-blue labels
        // above the point. With two sets they swap unless the first set's value is strictly
        // greater; equal values also swap.
        val dataSets = mChart.lineData.dataSets
        if (dataSets.size > 1) {
            val y1 = dataSets[0].getEntryForIndex(entry.x.toInt())
            val y2 = dataSets[1].getEntryForIndex(entry.x.toInt())
            if (!(y1.y > y2.y)) {
                upperY = lowerY.also { lowerY = upperY }
            }
        } else {
            upperY = lowerY.also { lowerY = upperY }
        }

        // Labels in blueColor use lowerY and all others use upperY. Because each set picks the
        // opposite side, two sets' labels end up on opposite sides of their lines.
        if(color == blueColor)
            canvas.drawText(label,x, lowerY,paint)
        else
            canvas.drawText(label,x, upperY,paint)


    }

    fun interpolatePoint(
        @FloatRange(0.0, 1.0) fraction: Float,
        entry1: Entry,
        entry2: Entry
    ): PointF {
        // This is linear interpolation. For example, fraction 0.8 between y=10 and y=20 gives 18.
        val x = entry1.x * (1 - fraction) + entry2.x * fraction
        val y = entry1.y * (1 - fraction) + entry2.y * fraction
        // The same PointF is returned on every call, so a caller must read the result before
        // calling again.
        reusablePoint.set(x, y)
        return reusablePoint
    }
    /** Reused by interpolatePoint() to avoid per-frame allocations. */
    private val reusablePoint = PointF()
    private val labelOffset: Float = 10.dpToPx
    private val dotRadius: Float = 5.dpToPx

    private val breathingDotAnimator = BreathingDotAnimator(chart, circleFillPaint, dotRadius, labelOffset)

    fun getHighlightPaint(): Paint = highlightPaint

    fun getPaintForEntry(entry: Entry, color: Int): Paint {
        // Matches on exact float equality of x and y against every current highlight.
        val isHighlighted = chart.highlighted.any {
            it.x == entry.x && it.y == entry.y
        }
        return  if (isHighlighted) getHighlightPaint() else mValuePaint

    }

    override fun applyValueTextStyle(set: IDataSet<*>) {
        // The parent styles mValuePaint first. The highlight paint then copies the typeface and
        // size so that highlighted labels match the others apart from color.
        super.applyValueTextStyle(set)
        getHighlightPaint().typeface = set.valueTypeface
        getHighlightPaint().textSize = set.valueTextSize
        getHighlightPaint().color = if( set.color == blueColor) feelsLikeSelectedColor else tempSelectedColor
    }

    override fun drawValues(canvas: Canvas) {
        // Mirrors the parent's drawValues with custom label placement
        if (!isDrawingValuesAllowed(mChart)) return

        var dataSets: List<ILineDataSet> = mChart.lineData.dataSets
        var dataSetIndex = 0
        val dataSetCount = dataSets.size
        while (dataSetIndex < dataSetCount) {
            val dataSet: ILineDataSet = dataSets[dataSetIndex]
            if (!shouldDrawValues(dataSet) || dataSet.entryCount < 1) {
                dataSetIndex++
                continue
            }
            applyValueTextStyle(dataSet)
            val trans: Transformer = mChart.getTransformer(dataSet.axisDependency)
            // With circleRadius 4 this gives 7 px, or 3 px if circles are off. The label is lifted
            // by that amount above the point.
            var xOffset = (dataSet.circleRadius * 1.75f).toInt()
            if (!dataSet.isDrawCirclesEnabled) {
                xOffset /= 2
            }
            // mXBounds is shared renderer state. Resetting it here for each data set keeps
            // positions.min in line with the pixel array generated next.
            val positions = mXBounds
            positions.set(mChart, dataSet)

            val valueToPixelMatrix = trans.generateTransformedValuesLine(dataSet, mAnimator.phaseX, mAnimator.phaseY, positions.min, positions.max)
            val iconsOffset = MPPointF.getInstance(dataSet.iconsOffset)
            iconsOffset.x = Utils.convertDpToPixel(iconsOffset.x)
            iconsOffset.y = Utils.convertDpToPixel(iconsOffset.y)
            var j = 0
            while (j < valueToPixelMatrix.size) {
                val x: Float = valueToPixelMatrix[j]
                val y: Float = valueToPixelMatrix[j + 1]

                // Pixel x grows with the index, so once a point is past the right edge none of the
                // later points can be visible.
                if (!mViewPortHandler.isInBoundsRight(x)) break
                if (!mViewPortHandler.isInBoundsLeft(x) || !mViewPortHandler.isInBoundsY(y)) {
                    j += 2
                    continue
                }
                // The array holds x,y pairs, so pair j/2 is offset from the first visible entry.
                // For example, min 3 and j 4 give entry 5.
                val valueIndex = positions.min + j / 2
                // get the Entry for the value
                val entry: Entry = dataSet.getEntryForIndex(valueIndex)

                if (dataSet.isDrawValuesEnabled) {
                    val valueText: String = dataSet.valueFormatter.getPointLabel(entry)
                    val color: Int = dataSet.getValueTextColor(j / 2)
                    // Custom labels
                    drawValueLabel(
                        canvas = canvas,
                        label = valueText,
                        x = x,
                        y = y - xOffset,
                        color = color,
                        entry = entry
                    )
                }

                // Icon rendering
                if (entry.icon != null && dataSet.isDrawIconsEnabled) {
                    val icon = entry.icon
                    icon.alpha = getEntryIconAlpha(chart,entry)
                    Utils.drawImage(
                        canvas, icon,
                        (x + iconsOffset.x).toInt(),
                        (y + iconsOffset.y).toInt(),
                        icon.intrinsicWidth,
                        icon.intrinsicHeight
                    )
                }
                j += 2
            }
            // The offset point comes from the library's pool and must be returned once per data
            // set to avoid leaking instances.
            MPPointF.recycleInstance(iconsOffset)
            dataSetIndex++
        }
    }

    override fun drawHighlightLines(
        canvas: Canvas,
        x: Float,
        y: Float,
        set: ILineScatterCandleRadarDataSet<*>
    ) {
        // At the axis minimum the index is the floor of lowestVisibleX, so 0.0 gives 0. Anywhere
        // else it is the next whole index, so 2.3 gives 3. drawHighlightSegments draws only when
        // the highlighted x equals this index.
        val currentIndex = if (chart.lowestVisibleX == chart.xAxis.mAxisMinimum) {
            chart.lowestVisibleX.toInt()
        } else {
            (chart.lowestVisibleX + 1).toInt()
        }

        drawHighlightSegments(canvas, set, currentIndex)
        drawCenterDot(canvas, set)


    }

    private fun drawCenterDot(canvas: Canvas,
                              set: ILineScatterCandleRadarDataSet<*>
    ){
        // Get pixel transformer for Y-axis projection
        val trans = mChart.getTransformer(set.axisDependency)

        // For example, lowestVisibleX 2.3 gives an anchor of 2.8, index 2 and fraction about 0.8.
        // The dot's y lies 80% of the way from entry 2 to entry 3.
        val anchor = chart.lowestVisibleX+0.5f
        val anchorIndex = anchor.toInt()
        val fraction = anchor % 1

        // Interpolated entry at fractional X
        val e1 = set.getEntryForIndex(anchorIndex)


        // At the last entry both ends are the same entry, so interpolation returns its own y and
        // no index past the end is read.
        val  e2 = if(anchorIndex< set.entryCount - 1)
            set.getEntryForIndex(anchorIndex +1)
        else
            set.getEntryForIndex(anchorIndex )


        // Only the interpolated y is used. The pixel x comes from the anchor itself.
        val point = interpolatePoint(fraction, e1, e2)

        // Project interpolated Y to pixel
        val centerPx = trans.getPixelForValues(anchor, point.y)


        // breathing dot
        breathingDotAnimator.drawDot(canvas, pixelX = centerPx.x.toFloat(), pixelY = centerPx.y.toFloat())



        // The breathing dot is drawn first so that this solid dot, drawn afterward, sits on top of
        // it.
        getHighlightPaint().color = if(set.color == blueColor) feelsLikeSelectedColor else tempSelectedColor
        // Draw center dot
        canvas.drawCircle(centerPx.x.toFloat(), centerPx.y.toFloat(), dotRadius, getHighlightPaint())
    }

    fun drawHighlightSegments(
        canvas: Canvas,
        set: ILineScatterCandleRadarDataSet<*>,
        currentIndex: Int
    )
    {
        // The label string is compared exactly, so any other label, including a differently cased
        // one, gets the temperature colors.
        if(set.label == "FeelsLike+"){
            circlePaint.color = feelsLikeCircleColor
            circleFillPaint.color = feelsLikeCircleColor
        }
        else{
            circlePaint.color = tempCircleColor
            circleFillPaint.color = tempCircleColor
        }

        // Setting a color also replaces a Paint's alpha, so the 50 alpha has to be reapplied after
        // each recolor.
        circleFillPaint.alpha = 50
        mRenderPaint.color = if(set.color == blueColor) feelsLikeSelectedColor else tempSelectedColor

        // Only the last highlight counts when several are present.
        val highlighted = chart.highlighted.lastOrNull()

        // 2. Extract the X-value (e.g., Hour index)
        val highlightedX = highlighted?.x?.toInt()

        // 1. Calculate the current progress of the scroll
        // This handles the case where the user is mid-swipe
        val lowestVisibleX = chart.lowestVisibleX
        val trans = mChart.getTransformer(set.axisDependency)

        if (highlightedX != null && highlightedX == currentIndex) {
            // For example, highlightedX 3 and lowestVisibleX 2.3 give a fraction of 0.7 and an
            // alpha of 76. Fractions outside 0.51 to 0.85 draw fully opaque.
            val fraction = highlightedX - lowestVisibleX // 0.0 (start) to 1.0 (end)

            // 2. Calculate Alpha based on the "Exit Threshold"
            val alphaValue = when {
                fraction >= 0.51f && fraction <= 0.85f -> ((1 - fraction) * 255).toInt() // Linear fade
                else -> 255
            }

            mRenderPaint.alpha = alphaValue


            val point = set.getEntryForIndex(highlightedX)

            val x = point.x
            val y = point.y

            val px = trans.getPixelForValues(x, y)

            // The left piece runs from 65% along the previous segment to the point, which covers
            // its last 35%. It is skipped at index 0 because there is no previous entry.
            if (highlightedX != 0) {
                val prev = set.getEntryForIndex(highlightedX - 1)
                val lhsPoint = interpolatePoint(0.65f, prev, point)
                val lhsPx = trans.getPixelForValues(lhsPoint.x, lhsPoint.y)
                canvas.drawLine(lhsPx.x.toFloat(), lhsPx.y.toFloat(),
                    px.x.toFloat(), px.y.toFloat(), mRenderPaint)
            }

            // The right piece covers the first 35% toward the next entry. It is skipped at the
            // last entry.
            if (highlightedX < set.entryCount - 1) {
                val next = set.getEntryForIndex(highlightedX + 1)
                val rhsPoint = interpolatePoint(0.35f, point, next)
                val rhsPx = trans.getPixelForValues(rhsPoint.x, rhsPoint.y)
                canvas.drawLine(px.x.toFloat(), px.y.toFloat(),
                    rhsPx.x.toFloat(), rhsPx.y.toFloat(), mRenderPaint)
            }
        }
    }

    override fun drawLinear(
        canvas: Canvas,
        set: ILineDataSet
    ) {
        val pointCount = set.entryCount
        val stepped = set.mode == LineDataSet.Mode.STEPPED
        val segmentsPerSegment = if (stepped) 4 else 2
        val trans = mChart.getTransformer(set.axisDependency)
        val phaseY = mAnimator.phaseY

        // Dashed sets draw into the library's bitmap canvas rather than straight onto the given
        // canvas. The center dot below also goes to whichever canvas this is.
        var renderPaint: Canvas = if (set.isDashedLineEnabled) mBitmapCanvas else canvas

        mXBounds.set(mChart, set)

        if (set.isDrawFilledEnabled && pointCount > 0)
            drawLinearFill(canvas, set, trans, mXBounds)

        // A straight segment needs 4 floats and a stepped one needs 8, which is the horizontal run
        // plus the vertical jump. The buffer is regrown to twice that size.
        if (segmentBuffer.size <= segmentsPerSegment * 2) {
            segmentBuffer = FloatArray(segmentsPerSegment * 4)
        }

        val positions = mXBounds
        val min = positions.min
        // The loop includes max. The last visible entry falls into the else branch and becomes a
        // zero-length segment on its own point.
        val max = positions.range + positions.min

        for (x in min..max){
            var e: Entry = set.getEntryForIndex(x) ?: continue
            segmentBuffer[0] = e.x
            segmentBuffer[1] = e.y * phaseY

            if (x < positions.max) {
                val e2: Entry = set.getEntryForIndex(x+1)

                if (stepped) {
                    segmentBuffer[2] = e2.x
                    segmentBuffer[3] = segmentBuffer[1]
                    segmentBuffer[4] = segmentBuffer[2]
                    segmentBuffer[5] = segmentBuffer[3]
                    segmentBuffer[6] = e2.x
                    segmentBuffer[7] = e2.y * phaseY
                } else {
                    segmentBuffer[2] = e2.x
                    segmentBuffer[3] = e2.y * phaseY
                }
            } else {
                segmentBuffer[2] = segmentBuffer[0]
                segmentBuffer[3] = segmentBuffer[1]
            }
            // This converts the buffer to pixels in place, so the bounds checks below work in
            // pixels.
            trans.pointValuesToPixel(segmentBuffer)

            if (!mViewPortHandler.isInBoundsRight(segmentBuffer[0])) break
            // A segment is skipped when its end lies left of the viewport, or when its start is
            // above the top and its end is below the bottom.
            if (!mViewPortHandler.isInBoundsLeft(segmentBuffer[2]) ||
                (!mViewPortHandler.isInBoundsTop(segmentBuffer[1])
                        && !mViewPortHandler.isInBoundsBottom(segmentBuffer[3])))
                continue

            mRenderPaint.color = set.color
            renderPaint.drawLines(segmentBuffer, 0, segmentsPerSegment * 2, mRenderPaint)
        }

        val highlighted = chart.highlighted
        // When there is a highlight, the center dot is drawn by drawHighlightLines instead, so it
        // is not drawn twice.
        if( highlighted.isEmpty() )
            drawCenterDot(renderPaint, set)

        // Depathing effects to avoid side effects of the future usage
        mRenderPaint.pathEffect = null
    }
}
