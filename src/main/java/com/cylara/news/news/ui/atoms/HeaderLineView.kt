/*
 * Draws a horizontal bar filling the view's full height, split into two colored bands: a left band
 * of fixed pixel width and a right band covering the rest of the width. Colors and the left width
 * start from resource defaults, XML attributes can replace them in init, and the setters can
 * change them later. Each setter stores the new value and calls invalidate, so onDraw repaints
 * with it.
 */
package com.cylara.news.news.ui.atoms

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import com.cylara.news.core.extensions.dpToPx
import com.veldato.nbcots.nbcphiladelphia.android.R
import com.cylara.news.home.R as HomeR

class HeaderLineView @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null
) : View(context, attributes) {

    /**
     * One Paint is shared by both rectangles and its color is reassigned before each draw, so each
     * color assignment must stay directly before its drawRect.
     */
    private val paint = Paint()

    private var primaryColor: Int = resources.getColor(R.color.labelColorLink, null)
    private var secondaryColor: Int = resources.getColor(R.color.greyscale002, null)

    /**
     * Width in pixels of the left band, taken from 86 dp through dpToPx unless the
     * primaryLineWidth attribute overrides it.
     */
    private var primaryLineWidth: Int = 86.dpToPx()

    init {

        // Each read below passes the current value as its fallback, so an XML tag that omits an
        // attribute keeps the resource default.
        val typedArray = context.obtainStyledAttributes(attributes, HomeR.styleable.firstStyleableAttrs, 0, 0)

        primaryColor = typedArray.getColor(HomeR.styleable.firstStyleableAttrs_primaryColor, primaryColor)
        secondaryColor = typedArray.getColor(HomeR.styleable.firstStyleableAttrs_secondaryColor, secondaryColor)
        primaryLineWidth = typedArray.getDimensionPixelSize(HomeR.styleable.firstStyleableAttrs_primaryLineWidth, primaryLineWidth)

        // Recycle only after the last read, because the array must not be used once it is
        // returned.
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        paint.isAntiAlias = true


        // primary color is always on the left

        paint.color = primaryColor

        canvas.drawRect(
            0.0f,
            0.0f,
            primaryLineWidth.toFloat(),
            height.toFloat(),
            paint
        )

        paint.color = secondaryColor

        // The right band starts where the left one ends. For example, with a 300 px wide view and
        // a 172 px primary width, the left band covers x 0–172 and this band covers 172–300.
        canvas.drawRect(
            primaryLineWidth.toFloat(),
            0.0f,
            width.toFloat(),
            height.toFloat(),
            paint
        )
    }

    /**
     * The values are read only in onDraw, so without invalidate a new color would not appear until
     * some other redraw.
     */
    fun setPrimaryColor(@ColorInt color: Int) {
        primaryColor = color

        invalidate()
    }

    fun setPrimaryColorRes(@ColorRes colorRes: Int) {
        primaryColor = resources.getColor(colorRes, null)

        invalidate()
    }

    /**
     * This setter takes a dimension resource id, not a pixel count, and resolves it to whole
     * pixels before redrawing.
     */
    fun setPrimaryLineWidth(@DimenRes dimenRes: Int) {
        primaryLineWidth = resources.getDimensionPixelSize(dimenRes)

        invalidate()
    }

    fun setSecondaryColor(@ColorInt color: Int) {
        secondaryColor = color

        invalidate()
    }

    fun setSecondaryColorRes(@ColorRes colorRes: Int) {
        secondaryColor = resources.getColor(colorRes, null)

        invalidate()
    }

}
