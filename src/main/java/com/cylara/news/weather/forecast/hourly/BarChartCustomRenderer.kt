/*
 * Draws the hourly forecast bars of a CombinedChart with rounded corners, and replaces the
 * library's value labels with a label row below the plot area whose style depends on the data set
 * labels "Humidity+", "Percip+" and "Wind+". drawDataSet fills the per-data-set bar buffers with
 * pixel rectangles, four floats per bar. drawValues and drawWindDirections then read those same
 * buffers. drawValues passes each visible bar to drawBarLabel, which draws the entry highlight and
 * hands the text to the humidity, precipitation or wind label drawer. For a "Wind+" data set,
 * drawExtras also draws a rotated direction icon and wind text above each bar, taken from the
 * Observation attached to each entry.
 */
package com.cylara.news.weather.forecast.hourly

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.VectorDrawable
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import com.cylara.news.core.extensions.dpToPx
import com.cylara.news.core.extensions.dpToPxFloat
import com.cylara.news.network.model.Observation
import com.veldato.nbcots.nbcphiladelphia.android.R
import kotlin.math.ceil

/**
 * The chart is kept as a public property as well as passed to the library, so the helpers can read
 * its context and hand it to the highlight functions.
 */
class BarChartCustomRenderer(
    val chart: CombinedChart,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler
) : BarChartRenderer(
    chart,
    animator,
    viewPortHandler
) {

    /**
     * Created on first use through loadDrawableBitmap, so a drawable that is neither a bitmap nor
     * a vector makes that first access throw.
     */
    private val precipitationIcon: Bitmap? by lazy {
        loadDrawableBitmap(chart.context, R.drawable.ic_precipitation)
    }

    /**
     * Loaded lazily in the same way, and rotated per entry about its own center in
     * drawWindDirections.
     */
    private val windDirectionIcon: Bitmap? by lazy {
        loadDrawableBitmap(chart.context, R.drawable.ic_wind_direction)
    }

    /**
     * One corner radius is shared by shadows, bars and borders; 1dp is 3px on a density-3 screen.
     */
    private val cornerRadius: Float = 1.dpToPx().toFloat()
    /**
     * Reused for every shadow so no RectF is allocated per bar; it holds value units until
     * rectValueToPixel turns it into pixels.
     */
    private val barRect = RectF()
    private val labelColor: Int =
        chart.context.getColor(R.color.labelColorSecondary)
    /**
     * The distance from the bottom of the content rect to the label row's baseline; 30dp is 90px
     * at density 3, which places the row below the plot area.
     */
    private val labelOffset: Int = 30.dpToPx()
    /**
     * Reset and rebuilt for each wind icon, so no transform carries over from one bar to the next.
     */
    private val iconMatrix = Matrix()
    private val iconPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Copied from mValuePaint on first access, so it keeps the text size and typeface applied at
     * that moment; later style changes to mValuePaint don't reach it.
     */
    private val highlightPaint: Paint by lazy {
        Paint(mValuePaint).apply {
            color = labelColor
            textAlign = Paint.Align.CENTER
        }
    }

    /**
     * Calls drawWindDirections once for each data set labeled "Wind+"; data sets with any other
     * label add nothing here.
     */
    override fun drawExtras(canvas: Canvas) {
        val dataSets = mChart.barData.dataSets
        for (dataSet in dataSets) {
            if (dataSet.label == "Wind+") {
                drawWindDirections(canvas)
            }
        }
    }

    /**
     * Follows the library's value pass, but every label goes through drawBarLabel, which puts the
     * text in the row below the chart; icons still use the computed bar position.
     */
    override fun drawValues(canvas: Canvas?) {
        if (!isDrawingValuesAllowed(mChart))
            return

        val barData = mChart.barData
        val dataSets = barData.dataSets
        val barDataTextOffset = Utils.convertDpToPixel(4.5f)
        val drawValueAboveBar = mChart.isDrawValueAboveBarEnabled
        val dataSetCount = barData.dataSetCount

        for (i in 0 until dataSetCount) {
            val dataSet = dataSets[i]

            if (!shouldDrawValues(dataSet))
                continue

            applyValueTextStyle(dataSet)

            val isInverted = mChart.isInverted(dataSet.axisDependency)

            // calculate the correct offset depending on the draw position of the value
            val valueTextHeight = Utils.calcTextHeight(mValuePaint, "8")
            // These offsets are added to a bar's top for values of zero or more, or to its bottom
            // for negative values. With 30px text height and a 13.5px gap, labels drawn above bars
            // give posOffset -13.5 and negOffset 43.5; labels drawn below give 43.5 and -13.5.
            var posOffset = (if (drawValueAboveBar) -barDataTextOffset else valueTextHeight + barDataTextOffset)
            var negOffset = (if (drawValueAboveBar) valueTextHeight + barDataTextOffset else -barDataTextOffset)

            // On an inverted axis the offsets are mirrored and shifted by the text height, so
            // -13.5 and 43.5 become -16.5 and -73.5.
            if (isInverted) {
                posOffset = -posOffset - valueTextHeight
                negOffset = -negOffset - valueTextHeight
            }

            // Holds the pixel rectangles written by drawDataSet as left, top, right, bottom per
            // bar, at the same index as the data set.
            val buffer = mBarBuffers[i]

            val phaseY = mAnimator.phaseY

            val formatter = dataSet.valueFormatter
            // A pooled copy of the data set's icon offset, converted from dp to pixels here and
            // returned to the pool once the data set is done.
            val iconsOffset = MPPointF.getInstance(dataSet.iconsOffset)
            iconsOffset.x = Utils.convertDpToPixel(iconsOffset.x)
            iconsOffset.y = Utils.convertDpToPixel(iconsOffset.y)

            if (!dataSet.isStacked) {
                var j = 0

                // Stops early while the x animation runs. For example, 24 bars take 96 floats, so
                // at phaseX 0.5 only j below 48 is visited, which is the first 12 bars.
                while (j < buffer.buffer.size * mAnimator.phaseX) {
                    val x = (buffer.buffer[j] + buffer.buffer[j + 2]) / 2f

                    // Bars run left to right, so the first center past the right edge ends the
                    // data set; bars to the left or outside the y bounds are only skipped.
                    if (!mViewPortHandler.isInBoundsRight(x))
                        break

                    if (!mViewPortHandler.isInBoundsY(buffer.buffer[j + 1]) || !mViewPortHandler.isInBoundsLeft(x)) {
                        j += 4
                        continue
                    }

                    // There are four floats per bar, so j 8 maps to entry 2.
                    val k = j / 4
                    val entry = dataSet.getEntryForIndex(k)
                    val yValue = entry.y

                    if (dataSet.isDrawValuesEnabled) {
                        val formattedValue = formatter.getBarLabel(entry)

                        // Values of zero or more anchor at the bar top and negative ones at the
                        // bar bottom.
                        val y: Float = if (yValue >= 0f)
                            buffer.buffer[j + 1] + posOffset
                        else
                            buffer.buffer[j + 3] + negOffset

                        val color = dataSet.getValueTextColor(k)
                        drawBarLabel(canvas!!, formattedValue, x, y, color, entry)
                    }

                    if (entry.icon != null && dataSet.isDrawIconsEnabled) {
                        val icon = entry.icon
                        val y = if (yValue >= 0f)
                            buffer.buffer[j + 1] + posOffset
                        else
                            buffer.buffer[j + 3] + negOffset
                        Utils.drawImage(canvas, icon, (x + iconsOffset.x).toInt(), (y + iconsOffset.y).toInt(), icon.intrinsicWidth, icon.intrinsicHeight)
                    }

                    j += 4
                }
            } else {
                // A stacked entry can hold several values, and each needs its own y, which is
                // built below from running stack sums.
                val trans = mChart.getTransformer(dataSet.axisDependency)
                var bufferIndex = 0
                var index = 0
                while (index < dataSet.entryCount * mAnimator.phaseX) {
                    val entry = dataSet.getEntryForIndex(index)
                    val vals = entry.yVals
                    val color = dataSet.getValueTextColor(index)
                    val x = (buffer.buffer[bufferIndex] + buffer.buffer[bufferIndex + 2]) / 2f

                    if (vals != null) {
                        val transformed = FloatArray(vals.size * 2)
                        var posY = 0f
                        // The negative stack starts at minus negativeSum and climbs back toward
                        // zero as each negative value is consumed.
                        var negY = -entry.negativeSum
                        var yIndex = 0
                        run {
                            var k = 0
                            while (k < transformed.size) {
                                val value = vals[yIndex]
                                var y: Float
                                // For example, vals 2, -1, 3 give y 2, then -1 (negY returns to
                                // 0), then 5, each scaled by phaseY. Only the odd slots are
                                // filled, because x is taken from the buffer.
                                if (value == 0f && (posY == 0f || negY == 0f)) {
                                    y = value
                                } else if (value >= 0f) {
                                    posY += value
                                    y = posY
                                } else {
                                    y = negY
                                    negY -= value
                                }
                                transformed[k + 1] = y * phaseY
                                k += 2
                                yIndex++
                            }
                        }

                        // Converts the stacked y values to pixels; the x slots of this array are
                        // not read afterwards.
                        trans.pointValuesToPixel(transformed)

                        var k = 0
                        while (k < transformed.size) {
                            val value = vals[k / 2]
                            // The zero-value check uses posY and negY as the stacking loop left
                            // them, that is the entry's final sums, not the sums at this segment.
                            val y = transformed[k + 1] + if (
                                (value == 0f && negY == 0f && posY > 0f) || value < 0f
                            )
                                negOffset
                            else
                                posOffset

                            // This break leaves only the inner loop, so the outer loop still moves
                            // on to the next entry.
                            if (!mViewPortHandler.isInBoundsRight(x))
                                break

                            if (!mViewPortHandler.isInBoundsY(y) || !mViewPortHandler.isInBoundsLeft(x)) {
                                k += 2
                                continue
                            }

                            if (dataSet.isDrawValuesEnabled) {
                                // Each stacked segment gets its own label from getBarStackedLabel,
                                // and all of them go to drawBarLabel with the same x.
                                val formattedValue = formatter.getBarStackedLabel(vals[k / 2], entry)
                                drawBarLabel(canvas!!, formattedValue, x, y, color, entry)
                            }

                            if (entry.icon != null && dataSet.isDrawIconsEnabled) {
                                val icon = entry.icon
                                Utils.drawImage(canvas, icon, (x + iconsOffset.x).toInt(), (y + iconsOffset.y).toInt(), icon.intrinsicWidth, icon.intrinsicHeight)
                            }

                            k += 2
                        }
                    } else {
                        // An entry without a stack takes one buffer slot, the same as a plain bar.
                        if (!mViewPortHandler.isInBoundsRight(x))
                            break

                        if (!mViewPortHandler.isInBoundsY(buffer.buffer[bufferIndex + 1]) || !mViewPortHandler.isInBoundsLeft(x)) {
                            bufferIndex += 4
                            index += 1
                            continue
                        }

                        if (dataSet.isDrawValuesEnabled) {
                            val formattedValue = formatter.getBarLabel(entry)
                            val y = buffer.buffer[bufferIndex + 1] + if (entry.y >= 0f) posOffset else negOffset
                            drawBarLabel(canvas!!, formattedValue, x, y, color, entry)
                        }

                        if (entry.icon != null && dataSet.isDrawIconsEnabled) {
                            val icon = entry.icon
                            val y = buffer.buffer[bufferIndex + 1] + if (entry.y >= 0f) posOffset else negOffset
                            Utils.drawImage(canvas, icon, (x + iconsOffset.x).toInt(), (y + iconsOffset.y).toInt(), icon.intrinsicWidth, icon.intrinsicHeight)
                        }
                    }

                    // A stacked entry takes four floats per value, so an entry with 3 values
                    // advances bufferIndex by 12.
                    bufferIndex = if (vals == null)
                        bufferIndex + 4
                    else
                        bufferIndex + 4 * vals.size
                    index += 1
                }
            }

            // Returns the pooled offset before the next data set takes its own.
            MPPointF.recycleInstance(iconsOffset)
        }
    }

    /**
     * Draws optional full-height shadows, then each bar as a rounded rectangle with an optional
     * gradient and border, and leaves the bar pixels in mBarBuffers for the value passes.
     */
    override fun drawDataSet(canvas: Canvas, dataSet: IBarDataSet, index: Int) {
        val trans = mChart.getTransformer(dataSet.axisDependency)

        mBarBorderPaint.color = dataSet.barBorderColor
        mBarBorderPaint.strokeWidth = Utils.convertDpToPixel(dataSet.barBorderWidth)

        // A zero border width skips the border pass entirely.
        val drawBorder = dataSet.barBorderWidth > 0f

        val phaseX = mAnimator.phaseX
        val phaseY = mAnimator.phaseY

        // draw the bar shadow before the values
        if (mChart.isDrawBarShadowEnabled) {
            mShadowPaint.color = dataSet.barShadowColor
            // This is half the bar width in value units. A bar at x 5 with width 0.8 gets a shadow
            // from 4.6 to 5.4 before conversion to pixels.
            val barWidth = mChart.barData.barWidth / 2f
            // For example, 24 entries at phaseX 0.5 give 12 shadows; the cap keeps ceil from going
            // past entryCount.
            val count = ceil(dataSet.entryCount.times(phaseX)).toInt().coerceAtMost(dataSet.entryCount)

            var i = 0
            while (i < count) {
                val x = dataSet.getEntryForIndex(i).x
                barRect.left = x - barWidth
                barRect.right = x + barWidth
                trans.rectValueToPixel(barRect)

                // Shadows lying wholly to the left are skipped, and the first one starting past
                // the right edge ends the loop.
                if (!mViewPortHandler.isInBoundsLeft(barRect.right))
                    { i += 1
                        continue
                    }

                if (!mViewPortHandler.isInBoundsRight(barRect.left))
                    break

                // The shadow ignores the bar's height and fills the content area from top to
                // bottom.
                barRect.top = mViewPortHandler.contentTop()
                barRect.bottom = mViewPortHandler.contentBottom()
                canvas.drawRoundRect(barRect, cornerRadius, cornerRadius, mShadowPaint)
                i += 1
            }
        }

        // The buffer needs its phases, data set index, inversion and width before feed turns the
        // entries into value-space rectangles.
        val buffer = mBarBuffers[index]
        buffer.setPhases(phaseX, phaseY)
        buffer.setDataSet(index)
        buffer.setInverted(mChart.isInverted(dataSet.axisDependency))
        buffer.setBarWidth(mChart.barData.barWidth)
        buffer.feed(dataSet)

        // From this point the buffer holds pixel coordinates, which drawValues and
        // drawWindDirections read later.
        trans.pointValuesToPixel(buffer.buffer)

        // With a single color the paint is set once; otherwise it is set per bar, and bar j/4 uses
        // color j/4 of the set.
        val singleColor = dataSet.colors.size == 1

        if (singleColor)
            mRenderPaint.color = dataSet.color

        var j = 0
        while (j < buffer.size()) {
            // Skips bars whose right edge is left of the view and stops at the first bar whose
            // left edge is past the right edge.
            if (mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2])) {
                if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j]))
                    break

                if (!singleColor)
                    mRenderPaint.color = dataSet.getColor(j / 4)

                // The gradient runs vertically from the bar bottom (j+3) to its top (j+1). A
                // per-bar gradient list, when present, replaces this single gradient because it is
                // assigned afterwards.
                if (dataSet.gradientColor != null) {
                    val gradient = dataSet.gradientColor
                    mRenderPaint.shader = LinearGradient(
                        buffer.buffer[j],
                        buffer.buffer[j + 3],
                        buffer.buffer[j],
                        buffer.buffer[j + 1],
                        gradient.startColor,
                        gradient.endColor,
                        Shader.TileMode.MIRROR
                    )
                }

                if (dataSet.gradientColors != null)
                    mRenderPaint.shader = LinearGradient(
                        buffer.buffer[j],
                        buffer.buffer[j + 3],
                        buffer.buffer[j],
                        buffer.buffer[j + 1],
                        dataSet.getGradientColor(j / 4).startColor,
                        dataSet.getGradientColor(j / 4).endColor,
                        Shader.TileMode.MIRROR
                    )

                // Fills the bar with mRenderPaint; the optional border is then drawn over it with
                // the same rounded shape.
                canvas.drawRoundRect(
                    buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2], buffer.buffer[j + 3], cornerRadius, cornerRadius,
                    mRenderPaint
                )

                if (drawBorder)
                    canvas.drawRoundRect(
                        buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2], buffer.buffer[j + 3], cornerRadius,cornerRadius,
                        mBarBorderPaint
                    )
            }

            j += 4
        }

    }

    /**
     * Draws the precipitation label below the chart content.
     *
     * Renders the formatted value together with the precipitation icon, which is
     * aligned to the left of the label.
     *
     * @param canvas The canvas where the text and icon should be drawn.
     * @param formattedValue The formatted text of the value.
     * @param x The x-coordinate of the center of the bar.
     * @param entry The corresponding data entry used for the icon alpha and the highlight state.
     */
    private fun drawPrecipitationLabel(
        canvas: Canvas,
        formattedValue: String,
        x: Float,
        entry: BarEntry,
    ) {
        // A 2dp gap between the icon and the text.
        val iconPadding = 2f.dpToPxFloat()

        val simpleAlignment =
                getPaintForEntry(entry)
        val icon =
                precipitationIcon

        // With no icon the left part has zero width, so the text lands right of x by half the
        // padding only.
        val leftSideWidth = icon?.width ?: 0
        val rightSideWidth = Utils.calcTextWidth(
            simpleAlignment,
            formattedValue
        )

        // This is half the combined width of icon, gap and text, which centers the pair on x. A
        // 36px icon, 6px gap and 30px text give 36, so the icon starts at x-36 and the text center
        // sits at x-36+36+6+15, which is x+21.
        val totalWidth = (leftSideWidth.toFloat() + iconPadding + rightSideWidth) / 2

        // Uses the same fixed row as the other labels, whatever the bar height.
        val y = mViewPortHandler.contentRect.bottom + labelOffset

        icon?.also {
            iconPaint.alpha = getEntryAlpha(chart, entry)
            // The icon top sits 0.8 of its height above the baseline: a 40px icon starts 32px
            // above it and hangs 8px below. Its alpha comes from getEntryAlpha for this entry.
            canvas.drawBitmap(it, x - totalWidth, y - it.height / 1.25f, iconPaint)
        }

        canvas.drawText(formattedValue, x - totalWidth + leftSideWidth + iconPadding + rightSideWidth / 2f, y, simpleAlignment)

    }

    /**
     * Draws the highlight of an entry and its label below the chart content, in the
     * style of every data set of the chart.
     *
     * @param c          The canvas to draw on.
     * @param text       The formatted value string to render.
     * @param centerX    The center X coordinate of the bar.
     * @param topY       The Y coordinate just above or below the bar.
     * @param color      The color to be used for drawing the text.
     * @param group      The data entry associated with the bar.
     */
    private fun drawBarLabel(
        c: Canvas,
        text: String,
        centerX: Float,
        topY: Float,
        color: Int,
        group: BarEntry,
    ) {
        // Set before the paint is chosen, so unhighlighted labels use this per-bar color while
        // highlighted ones use labelColor from highlightPaint.
        mValuePaint.color = color

        // The highlight is drawn first so the label text lands on top of it.
        drawEntryHighlight(chart, group, centerX, c)

        // The drawer is chosen by the label of every data set in the chart, not only the set the
        // bar came from. A chart holding a "Wind+" set therefore draws the wind label for each bar
        // passed in.
        val dataSets = mChart.barData.dataSets
        for (dataSet in dataSets) {
            when (dataSet.label) {
                "Humidity+" -> drawHumidityLabel(c, text, centerX, group)
                "Percip+" -> drawPrecipitationLabel(c, text, centerX, group)
                "Wind+" -> drawWindLabel(c, text, centerX, group)
            }
        }
    }

    /**
     * Draws the humidity label below the chart content, centered horizontally.
     *
     * @param canvas The canvas where the text should be drawn.
     * @param formattedValue The formatted text of the value.
     * @param x The x-coordinate where the label should be drawn.
     * @param entry The corresponding data entry used for the highlight state.
     */
    private fun drawHumidityLabel(
        canvas: Canvas,
        formattedValue: String,
        x: Float,
        entry: BarEntry,
    ) {
        // Empty text skips the draw; otherwise the label goes in the row below the content at x.
        val y = mViewPortHandler.contentRect.bottom + labelOffset

        if (formattedValue.isNotEmpty())
            canvas.drawText(formattedValue, x, y, getPaintForEntry(entry))
    }

    /**
     * Draws the wind label below the chart content.
     *
     * @param canvas The canvas where the text should be drawn.
     * @param formattedValue The formatted text of the value.
     * @param x The x-coordinate where the label should be drawn.
     * @param entry The corresponding data entry used for the highlight state.
     */
    private fun drawWindLabel(
        canvas: Canvas,
        formattedValue: String,
        x: Float,
        entry: BarEntry,
    ) {
        // Uses the same placement and empty-text rule as the humidity label.
        val y = mViewPortHandler.contentRect.bottom + labelOffset

        if (formattedValue.isNotEmpty())
            canvas.drawText(formattedValue, x, y, getPaintForEntry(entry))
    }

    /**
     * Draws, for every visible bar, the wind direction icon rotated by the observation's
     * wind direction, and the observation's wind text at the top of the bar.
     *
     * @param canvas - The canvas to draw on.
     */
    private fun drawWindDirections(canvas: Canvas) {
        // Reads the bar buffers that drawDataSet filled. Unlike drawValues, the offsets below are
        // not mirrored for an inverted axis.
        val barData = mChart.barData
        val dataSets = barData.dataSets
        val barDataTextOffset = Utils.convertDpToPixel(4.5f)
        val drawValueAboveBar = mChart.isDrawValueAboveBarEnabled
        val dataSetCount: Int = barData.dataSetCount

        for (i in 0..<dataSetCount) {
            val dataSet = dataSets[i]

            if (!shouldDrawValues(dataSet)) {
                continue
            }
            applyValueTextStyle(dataSet)


            // calculate the correct offset depending on the draw position of the value
            val valueTextHeight: Int = Utils.calcTextHeight(mValuePaint, "8")
            val posOffset =
                    (if (drawValueAboveBar) -barDataTextOffset else (valueTextHeight + barDataTextOffset))
            val negOffset =
                    (if (drawValueAboveBar) (valueTextHeight + barDataTextOffset) else -barDataTextOffset)


            val buffer = mBarBuffers[i]

            var j = 0
            // Uses the same animation cutoff and bounds handling as the plain-bar branch of
            // drawValues.
            while (j < buffer.buffer.size * mAnimator.phaseX) {
                val xPosition: Float = (buffer.buffer[j] + buffer.buffer[j + 2]) / 2f

                if (!mViewPortHandler.isInBoundsRight(xPosition)) break

                if (!mViewPortHandler.isInBoundsY(buffer.buffer[j + 1]) || !mViewPortHandler.isInBoundsLeft(xPosition)) {
                    j += 4
                    continue
                }

                val entry = dataSet.getEntryForIndex(j / 4)

                val value = entry.y

                val yPosition: Float
                yPosition = if (value >= 0f) {
                    (buffer.buffer[j + 1] + posOffset)
                } else {
                    (buffer.buffer[j + 3] + negOffset)
                }

                // Every drawn entry must carry an Observation in data; any other value, or null,
                // makes this cast throw.
                val observation = entry.data as Observation
                val paint =
                        getPaintForEntry(entry)
                // A missing wind label becomes empty text.
                val text = observation.windLabel ?: ""
                val textHeight = Utils.calcTextHeight(paint, text)

                windDirectionIcon?.run {
                    // This point becomes the icon center. It is shifted right of the bar center by
                    // half of the bar data's width value, and raised above the text baseline by
                    // the icon height plus half the text height.
                    val offsetX = 0f + barData.barWidth * 0.5f + xPosition
                    val offsetY = yPosition - height - textHeight * 0.5f

                    // The order matters: centering on the origin first makes the rotation turn the
                    // icon about its own middle, and only then is it moved into place. For
                    // example, 90 turns it a quarter turn clockwise on screen.
                    iconMatrix.reset()
                    iconMatrix.postTranslate(-width / 2f, -height / 2f)
                    // Missing or unparsable degrees fall back to 0, which draws the icon
                    // unrotated.
                    val angle = observation.windDirectionDegrees?.toFloatOrNull() ?: 0f
                    iconMatrix.postRotate(angle)
                    iconMatrix.postTranslate(offsetX, offsetY)
                    canvas.drawBitmap(this, iconMatrix, null)
                }

                // The wind text sits at the bar anchor, with the rotated icon above it.
                canvas.drawText(text, xPosition, yPosition, paint)

                j += 4
            }
        }
    }

    /**
     * Loads a drawable from resources as a bitmap; vector drawables are rendered into a new bitmap.
     */
    fun loadDrawableBitmap(context: Context, @DrawableRes resId: Int): Bitmap? {
        // A BitmapDrawable gives back its own bitmap. Vector drawables are rendered at their
        // intrinsic size into a new ARGB_8888 bitmap. Any other type, or a null drawable, reaches
        // the else branch and throws.
        return when (val drawable = AppCompatResources.getDrawable(context, resId)) {
            is BitmapDrawable -> drawable.bitmap
            is VectorDrawableCompat,
            is VectorDrawable -> {
                val bitmap = Bitmap.createBitmap(
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                // Bounds matching the bitmap make the vector fill it; with the default empty
                // bounds it would draw nothing.
                drawable.setBounds(
                    0,
                    0,
                    canvas.width,
                    canvas.height
                )
                drawable.draw(canvas)
                bitmap
            }

            else -> throw IllegalArgumentException("unsupported drawable type")
        }
    }

    /**
     * Returns the highlight paint for a highlighted entry, otherwise the value paint.
     */
    private fun getPaintForEntry(entry: BarEntry): Paint {
        // isEntryHighlighted decides between the two paints, and that choice sets both the color
        // and the alignment of the label.
        return if (isEntryHighlighted(chart, entry)) highlightPaint else mValuePaint
    }
}
