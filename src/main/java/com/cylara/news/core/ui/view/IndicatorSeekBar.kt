/*
 * Extends a seek bar with two overlays: a marker drawable placed at the nowIndex step along the
 * track and drawn under the bar, and a rounded label showing indicatorText above the thumb and
 * drawn over it. The view registers itself as the bar's change listener in init and forwards each
 * callback to the listener that callers set. It uses the start and stop tracking callbacks to
 * switch the label between two text appearances and two vertical offsets. Styled attributes supply
 * the paddings, offsets, colors, the marker and the two text appearance styles.
 */
package com.cylara.news.core.ui.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.AttributeSet
import android.widget.SeekBar

import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatSeekBar

import com.cylara.news.core.extensions.updateDetachedState
import com.cylara.news.home.HomeStyleable
import com.veldato.nbcots.nbcphiladelphia.android.R

import timber.log.Timber

class IndicatorSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatSeekBar(context, attrs, defStyleAttr), SeekBar.OnSeekBarChangeListener {

    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    /**
     * These are parsed from the style resources at attribute indices 13 and 12, and
     * applyTextAppearance picks one of them by isTracking.
     */
    private var normalAppearance: TextAppearanceAttributes? = null
    private var trackingAppearance: TextAppearanceAttributes? = null
    private var markerDrawable: Drawable? = null

    @ColorInt
    private var labelColor = context.getColor(R.color.labelColorLink)

    @ColorInt
    private var textColor = context.getColor(R.color.greyscale001)

    private var indicatorText = ""
    /**
     * A negative index, which is the default, hides the marker.
     */
    private var nowIndex = -1
    private var isTracking: Boolean = false
    private val textBounds = Rect()
    private val indicatorRect = RectF()
    /**
     * Receives the callbacks this view gets as the bar's own listener; the override of
     * setOnSeekBarChangeListener stores callers' listeners here.
     */
    private var externalSeekListener: OnSeekBarChangeListener? = null

    /**
     * Holds the label's vertical lift above the thumb, switched between untrackedOffset and
     * trackingOffset.
     */
    private var indicatorOffset = 0

    /**
     * Both sizes are derived from textBounds, which drawIndicator refreshes from the current text
     * before reading them; read elsewhere, they reflect the last drawn text.
     */
    private val indicatorHeight get() = textBounds.height() + indicatorPaddingTop + indicatorPaddingBottom
    private val indicatorWidth get() = textBounds.width() + indicatorPaddingStart + indicatorPaddingEnd

    //region - AttributeSet Properties
    private var indicatorPaddingStart: Int = 0
    private var indicatorPaddingTop: Int = 0
    private var indicatorPaddingEnd: Int = 0
    private var indicatorPaddingBottom: Int = 0
    /**
     * These initializers see indicatorPaddingBottom as 0; init rereads both offsets with the
     * parsed bottom padding as their default.
     */
    private var untrackedOffset: Int = indicatorPaddingBottom
    private var trackingOffset: Int = indicatorPaddingBottom
    //endregion

    init {
        // Attribute indices below refer to HomeStyleable.IndicatorSeekBar
        val attrsArray = context.obtainStyledAttributes(attrs, HomeStyleable.IndicatorSeekBar, defStyleAttr, 0)

        indicatorPaddingStart = attrsArray.getDimensionPixelSize(10, indicatorPaddingStart)
        indicatorPaddingTop = attrsArray.getDimensionPixelSize(11, indicatorPaddingTop)
        indicatorPaddingEnd = attrsArray.getDimensionPixelSize(9, indicatorPaddingEnd)
        indicatorPaddingBottom = attrsArray.getDimensionPixelSize(8, indicatorPaddingBottom)

        // Both offsets default to the bottom padding read just above, so that read must come
        // first.
        untrackedOffset = attrsArray.getDimensionPixelSize(7, indicatorPaddingBottom)
        trackingOffset = attrsArray.getDimensionPixelSize(6, indicatorPaddingBottom)

        labelColor = attrsArray.getColor(5, labelColor)
        textColor = attrsArray.getColor(14, textColor)

        // Each appearance style is resolved with this same styleable, so TextAppearanceAttributes
        // reads the style's values at this styleable's indices.
        val untrackingAppearance = context.obtainStyledAttributes(attrsArray.getResourceId(13, -1), HomeStyleable.IndicatorSeekBar)
        normalAppearance = TextAppearanceAttributes(untrackingAppearance)
        untrackingAppearance.recycle()

        val trackingAttrs = context.obtainStyledAttributes(attrsArray.getResourceId(12, -1), HomeStyleable.IndicatorSeekBar)
        trackingAppearance = TextAppearanceAttributes(trackingAttrs)
        trackingAttrs.recycle()

        markerDrawable = attrsArray.getDrawable(16)

        attrsArray.recycle()

        indicatorPaint.color = labelColor
        textPaint.color = textColor
        // Applied once here so the label has its non-tracking appearance before the first touch.
        applyTextAppearance()

        // Calling super bypasses the override below, so this view stays the bar's only listener
        // and outside listeners are reached only through forwarding.
        super.setOnSeekBarChangeListener(this)
    }

    override fun onDraw(canvas: Canvas) {
        // The marker is drawn before the bar so the track and thumb cover it, and the label is
        // drawn after so it stays on top.
        drawMarker(canvas)
        super.onDraw(canvas)
        drawIndicator(canvas)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Reports attach and detach to the updateDetachedState extension, passing false here and
        // true in onDetachedFromWindow.
        updateDetachedState(this, false)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        updateDetachedState(this, true)
    }

    /**
     * Null clears the label, since drawIndicator skips empty text.
     */
    fun setIndicatorText(text: String?) {
        indicatorText = text.orEmpty()
        invalidate()
    }

    fun setNowIndex(value: Int) {
        nowIndex = value
        invalidate()
    }

    override fun setOnSeekBarChangeListener(listener: OnSeekBarChangeListener?) {
        externalSeekListener = listener
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        externalSeekListener?.onProgressChanged(seekBar, progress, fromUser)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        // Tracking state is set before the appearance is applied, and the appearance is applied
        // before forwarding, so a listener that redraws sees the tracking style.
        isTracking = true
        applyTextAppearance()
        externalSeekListener?.onStartTrackingTouch(seekBar)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        isTracking = false
        applyTextAppearance()
        externalSeekListener?.onStopTrackingTouch(seekBar)
    }

    private fun applyTextAppearance() {
        if (isTracking) {
            trackingAppearance?.applyTo(textPaint)
            indicatorOffset = trackingOffset
        } else {
            normalAppearance?.applyTo(textPaint)
            indicatorOffset = untrackedOffset
        }
    }

    private fun drawMarker(canvas: Canvas) {
        if (nowIndex >= 0) {
            markerDrawable?.let {
                val intrinsicWidth = it.intrinsicWidth
                val intrinsicHeight = it.intrinsicHeight
                // A negative intrinsic size falls back to a 2 by 2 box. The bounds are centered on
                // the origin so that the translate below places the drawable's center.
                val halfWidth = if (intrinsicWidth >= 0) intrinsicWidth / 2 else 1
                val halfHeight = if (intrinsicHeight >= 0) intrinsicHeight / 2 else 1
                it.setBounds(-halfWidth, -halfHeight, halfWidth, halfHeight)
                // Step is the track width per unit of max. Example: width 500, paddings of 25 each
                // and max 10 give a step of 45, so nowIndex 3 centers the marker at x 160 and at
                // half the view height.
                val step = (width - paddingStart - paddingEnd).toFloat() / this.max
                val saveCount = canvas.save()
                val indicatorX = paddingStart + nowIndex * step
                val indicatorY = height / 2
                canvas.translate(indicatorX, indicatorY.toFloat())
                it.draw(canvas)
                canvas.restoreToCount(saveCount)
            }
        }
    }

    private fun drawIndicator(canvas: Canvas) {
        if (indicatorText.isEmpty()) return

        // Thumb bounds are relative to the track start, hence the added paddingStart; subtracting
        // half the width moves from the thumb's center to its left edge, and that x is used as the
        // label's horizontal center. The y is the thumb's top edge lifted by indicatorOffset.
        val thumbX = (thumb.bounds.exactCenterX() + paddingStart) - (thumb.bounds.width() / 2)
        val thumbY = (thumb.bounds.exactCenterY() - indicatorOffset) - (thumb.bounds.height() / 2)

        textPaint.getTextBounds(indicatorText, 0, indicatorText.length, textBounds)

        val textWidth = indicatorWidth
        val textHeight = indicatorHeight
        val centerX = thumbX
        val centerY = thumbY
        // The rectangle's bottom sits at the computed y and it extends upward by the text height
        // plus both vertical paddings; halving the width uses integer division, so an odd width
        // loses one pixel.
        indicatorRect.set(
            centerX - (textWidth / 2),
            centerY - textHeight,
            centerX + (textWidth / 2),
            centerY
        )
        // The corner radius equals the full height, more than half of it, so the ends are drawn
        // fully rounded.
        canvas.drawRoundRect(indicatorRect, textHeight.toFloat(), textHeight.toFloat(), indicatorPaint)
        // The baseline sits indicatorPaddingBottom above the bubble's bottom, and the text starts
        // half its measured width left of the center.
        canvas.drawText(indicatorText, centerX - (textBounds.width() / 2), centerY - indicatorPaddingBottom.toFloat(), textPaint)
    }

    /**
     * Reads one text appearance style when constructed; of the values read, only size, letter
     * spacing, font feature settings and the typeface built from the family name reach the paint
     * in applyTo.
     */
    internal class TextAppearanceAttributes(val appearance: TypedArray) {
        var textSize: Int = -1
        var fontFamily: String? = null
        var fontTypeface: Typeface? = null
        var typefaceIndex: Int = -1
        var textStyle: Int = Typeface.NORMAL
        var includeFontPadding = false
        var letterSpacing = 0.0f
        var lineHeight = 0
        var fontFeatureSettings: String? = null

        init {
            // Attribute indices below refer to HomeStyleable.IndicatorSeekBar
            textSize = appearance.getDimensionPixelSize(0, -1)
            letterSpacing = appearance.getFloat(3, letterSpacing)
            includeFontPadding = appearance.getBoolean(1, includeFontPadding)
            lineHeight = appearance.getDimensionPixelSize(15, lineHeight)
            fontFeatureSettings = appearance.getString(4)

            fontFamily = appearance.getString(2)
            // The typeface is built with NORMAL style from the family name string, which is null
            // when the style has no family.
            fontTypeface = Typeface.create(fontFamily, Typeface.NORMAL)

            // Logs the parsed values at debug level through Timber.
            Timber.d("%s", toString())
        }

        fun applyTo(paint: TextPaint) {
            paint.textSize = textSize.toFloat()

            paint.letterSpacing = letterSpacing
            paint.fontFeatureSettings = fontFeatureSettings
            paint.typeface = fontTypeface
        }

        override fun toString(): String {
            return "TextAppearanceAttributes(" +
                    "textSize=$textSize, " +
                    "fontFamily=$fontFamily, " +
                    "fontTypeface=$fontTypeface, " +
                    "typefaceIndex=$typefaceIndex, " +
                    "textStyle=$textStyle, " +
                    "includeFontPadding=$includeFontPadding, " +
                    "letterSpacing=$letterSpacing, " +
                    "lineHeight=$lineHeight, " +
                    "fontFeatureSettings=$fontFeatureSettings)"
        }
    }
}
