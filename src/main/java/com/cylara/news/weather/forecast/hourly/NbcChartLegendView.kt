package com.cylara.news.weather.forecast.hourly

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import com.cylara.news.core.extensions.dpToPx
import com.cylara.news.home.HomeStyleable
import kotlin.math.max

/**
 * Text view that draws a small chart legend swatch next to its text: a bar pair when chartType is
 * 1, a line pair otherwise.
 */
class NbcChartLegendView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    AppCompatTextView(context, attrs, defStyle) {

    companion object {
        /**
         * Same value as View.GONE, so hidden legends take no layout space.
         */
        const val hiddenVisibility = 8
    }

    private var chartType: Int = 0
    private var totalWidth: Int = 0
    private var barHeight: Int = 0
    @ColorInt
    private var normalColor: Int = Color.BLACK
    @ColorInt
    private var selectedColor: Int = Color.BLACK
    private var normalPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var selectedPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val lazyPath by lazy { Path() }
    private val gap: Float = 2.dpToPx.toFloat()

    init {
        val attr = context.obtainStyledAttributes(attrs, HomeStyleable.NbcChartLegendView, 0, 0)
        // Indices into the NbcChartLegendView styleable
        chartType = attr.getInt(0, chartType)
        // Styleable indices are read out of order on purpose: index 2 is the total width and index
        // 1 the bar height.
        totalWidth = attr.getDimensionPixelSize(2, totalWidth)
        barHeight = attr.getDimensionPixelSize(1, barHeight)
        normalColor = attr.getColor(3, normalColor)
        selectedColor = attr.getColor(4, selectedColor)
        attr.recycle()
    }

    private val mBarHeight: Int
        get() = barHeight

    private val mBarWidth: Float
        get() = (totalWidth - gap) / 2f

    private val path: Path
        get() = lazyPath

    private fun setBarPaintProperties(paint: Paint) {
        paint.strokeWidth = 0f
        paint.style = Paint.Style.FILL
    }

    private fun setLinePaintProperties(paint: Paint) {
        paint.strokeWidth = 2.dpToPx.toFloat()
        paint.style = Paint.Style.STROKE
        paint.strokeJoin = Paint.Join.MITER
        paint.strokeCap = Paint.Cap.BUTT
    }

    /**
     * Called on every draw so color changes made through the setters apply without rebuilding the
     * paints.
     */
    private fun setupPaint(type: Int) {
        normalPaint.color = normalColor
        selectedPaint.color = selectedColor
        // 1 is the bar chart, anything else the line chart
        if (type == 1) {
            setBarPaintProperties(normalPaint)
            setBarPaintProperties(selectedPaint)
        } else {
            setLinePaintProperties(normalPaint)
            setLinePaintProperties(selectedPaint)
        }
    }

    fun drawBars(canvas: Canvas) {
        // Draw Selected Bar
        canvas.save()
        canvas.translate(paddingStart.toFloat(), paddingTop.toFloat())
        // The selected bar spans the full bar height from the top padding.
        canvas.drawRect(0f, 0f, mBarWidth, mBarHeight.toFloat(), selectedPaint)
        canvas.restore()
        // Draw Normal Bar
        canvas.save()
        // The normal bar sits one bar width plus the gap to the right and is anchored at the
        // bottom edge. This translation ignores padding, unlike the selected bar.
        canvas.translate(mBarWidth + gap, mBarHeight.toFloat())
        // Drawn upward from the bottom at half height, so it reads as the shorter of the two bars.
        canvas.drawRect(0f, -mBarHeight.div(2f), mBarWidth, 0f, normalPaint)
        canvas.restore()

    }

    /**
     * Two connected polylines; the normal line starts where the selected one ends, at (10dp, 8dp),
     * so together they read as one chart line.
     */
    fun drawLineChart(canvas: Canvas) {
        // Draw Selected Line
        path.reset()
        path.moveTo(
            paddingStart.toFloat() + 1.dpToPx,
            paddingTop.toFloat() + 12.dpToPx
        )
        path.lineTo(
            paddingStart.toFloat() + 6.dpToPx,
            paddingTop.toFloat() + 4.dpToPx
        )
        path.lineTo(
            paddingStart.toFloat() + 10.dpToPx,
            paddingTop.toFloat() + 8.dpToPx
        )
        canvas.drawPath(path, selectedPaint)

        // Draw Normal Line
        path.reset()
        path.moveTo(
            paddingStart.toFloat() + 10.dpToPx,
            paddingTop.toFloat() + 8.dpToPx
        )
        path.lineTo(
            paddingStart.toFloat() + 14.dpToPx,
            paddingTop.toFloat() + 12.dpToPx
        )
        path.lineTo(
            paddingStart.toFloat() + 22.dpToPx,
            paddingTop.toFloat() + 1.dpToPx
        )
        canvas.drawPath(path, normalPaint)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        setupPaint(chartType)

        if (chartType == 1) {
            drawBars(canvas)
        } else {
            drawLineChart(canvas)
        }
    }

    /**
     * Measure the view and its content to determine the measured width and the
     * measured height. This method is invoked by [.measure] and
     * should be overridden by subclasses to provide accurate and efficient
     * measurement of their contents.
     *
     *
     * **CONTRACT:** When overriding this method, you
     * *must* call `setMeasuredDimension(int, int)` to store the
     * measured width and height of this view. Failure to do so will trigger an
     * `IllegalStateException`, thrown by
     * [.measure]. Calling the superclass'
     * `onMeasure(int, int)` is a valid use.
     *
     *
     *
     * The base class implementation of measure defaults to the background size,
     * unless a larger size is allowed by the MeasureSpec. Subclasses should
     * override `onMeasure(int, int)` to provide better measurements of
     * their content.
     *
     *
     *
     * If this method is overridden, it is the subclass's responsibility to make
     * sure the measured height and width are at least the view's minimum height
     * and width ([.getSuggestedMinimumHeight] and
     * [.getSuggestedMinimumWidth]).
     *
     * @param widthMeasureSpec horizontal space requirements as imposed by the parent.
     * The requirements are encoded with
     * [android.view.View.MeasureSpec].
     * @param heightMeasureSpec vertical space requirements as imposed by the parent.
     * The requirements are encoded with
     * [android.view.View.MeasureSpec].
     *
     * @see .getMeasuredWidth
     * @see .getMeasuredHeight
     *
     * @see .setMeasuredDimension
     *
     * @see .getSuggestedMinimumHeight
     * @see .getSuggestedMinimumWidth
     *
     * @see android.view.View.MeasureSpec.getMode
     * @see android.view.View.MeasureSpec.getSize
     *
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Width is at least totalWidth so both bars fit even when the text is narrower.
        val proposedWidth = max(measuredWidth, totalWidth)
        // Extra height of barHeight is added under the text for the swatch.
        val proposedHeight = measuredHeight + barHeight
        setMeasuredDimension(proposedWidth, proposedHeight)
    }

    /**
     * Sets the view's layout type for either bar or line type.
     *
     * @param type 1 for the bar layout, any other value for the line layout
     */
    fun setChartType(type: Int) {
        chartType = type
        invalidate()
    }

    /**
     * Sets the view's normal color
     */
    fun setNormalColor(@ColorInt color: Int) {
        normalColor = color
        invalidate()
    }

    /**
     * Sets the view's selected color
     */
    fun setSelectedColor(@ColorInt color: Int) {
        selectedColor = color
        invalidate()
    }

    /**
     * Sets the text of the TextView and hides the view when the text is
     * <code>null</code> or empty.
     */
    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // The legend hides itself whenever it has no text, so callers only need to clear the text
        // to hide it.
        super.setText(text, type)
        // Hide if no texts
        visibility = if (text.isNullOrEmpty()) hiddenVisibility else View.VISIBLE
    }
}
