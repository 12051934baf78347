/*
 * Fades the drawn children of a FrameLayout toward transparency along chosen edges. It draws them
 * into an offscreen layer, then paints gradient rectangles over them with DST_IN, which keeps each
 * child pixel only as much as the gradient's alpha allows. Attributes fix at construction which
 * edges fade and how far, and each edge has its own paint, rectangle and gradient builder. Size
 * and padding changes set bits in pendingFlags, and dispatchDraw rebuilds only the flagged
 * gradients before it draws, so gradient geometry comes from the size and padding at draw time.
 */
package com.cylara.news.core.ui.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout

import com.cylara.news.home.HomeStyleable

class FadingEdgeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Edge switches are decoded from the bit mask at attribute index 0: bit 1 is left, 2 bottom, 4
     * top and 8 right.
     */
    private var fadeLeft: Boolean = false
    private var fadeBottom: Boolean = false
    private var fadeTop: Boolean = false
    private var fadeRight: Boolean = false

    /**
     * Fade lengths are in pixels and each defaults to 80dp; a length of 0 turns that edge off even
     * when its switch is set.
     */
    private var leftLength: Int = 0
    private var bottomLength: Int = 0
    private var topLength: Int = 0
    private var rightLength: Int = 0

    // Bits of gradients to rebuild: 1 = leftRect, 2 = bottomRect, 4 = topRect, 8 = rightRect
    private var pendingFlags: Int = 0

    /**
     * Each paint gets the DST_IN xfermode in init and its shader from the matching update method,
     * so it has no shader until dispatchDraw has run that method once.
     */
    private var leftPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var bottomPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var topPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var rightPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Rectangles are filled in by the update methods and read only in dispatchDraw.
     */
    private var leftRect: Rect = Rect()
    private var topRect: Rect = Rect()
    private var bottomRect: Rect = Rect()
    private var rightRect: Rect = Rect()

    /**
     * DST_IN scales what is already in the layer by the source alpha: black keeps a child pixel
     * and transparent erases it.
     */
    private val xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)

    init {
        // For example, at a density of 2.0, 80dp gives 160 px for every length left unset.
        val defaultFadingLength = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            80f,
            resources.displayMetrics
        ).toInt()

        // Attribute indices below refer to HomeStyleable.FadingEdgeLayout
        val a: TypedArray = context.obtainStyledAttributes(
            attrs,
            HomeStyleable.FadingEdgeLayout,
            defStyleAttr,
            0
        )
        val edges: Int = a.getInt(0, 0)
        fadeLeft = edges and 1 == 1
        fadeBottom = edges and 2 == 2
        fadeTop = edges and 4 == 4
        fadeRight = edges and 8 == 8

        leftLength = a.getDimensionPixelSize(
            4,
            defaultFadingLength
        )

        bottomLength = a.getDimensionPixelSize(
            1,
            defaultFadingLength
        )

        topLength = a.getDimensionPixelSize(
            2,
            defaultFadingLength
        )

        rightLength = a.getDimensionPixelSize(
            3,
            defaultFadingLength
        )

        // Only enabled edges with a positive length start out flagged, so their first gradients
        // are built on the first real draw, once width and height are known.
        if (fadeLeft && leftLength > 0) {
            pendingFlags = pendingFlags or (1 shl 0)
        }

        if (fadeTop && topLength > 0) {
            pendingFlags = pendingFlags or (1 shl 2)
        }

        if (fadeBottom && bottomLength > 0) {
            pendingFlags = pendingFlags or (1 shl 1)
        }

        if (fadeRight && rightLength > 0) {
            pendingFlags = pendingFlags or (1 shl 3)
        }

        a.recycle()

        leftPaint.xfermode = xfermode
        bottomPaint.xfermode = xfermode
        topPaint.xfermode = xfermode
        rightPaint.xfermode = xfermode
    }

    private fun updateBottomGradient() {
        // Builds a band along the bottom of the padded area, with its height capped at the content
        // height, and fades it from black to transparent going down. Example: with height 400, no
        // padding and bottomLength 160, the band runs from y 240 to 400.
        val viewHeight = height - paddingTop - paddingBottom
        val length = bottomLength.coerceAtMost(viewHeight)
        val left = paddingLeft
        val bottom = paddingTop + viewHeight
        val right = width - paddingRight
        val top = bottom - length
        bottomRect.set(left, top, right, bottom)

        val gradient = LinearGradient(left.toFloat(), top.toFloat(), left.toFloat(), bottom.toFloat(), END_GRADIENT_COLORS, null, Shader.TileMode.CLAMP)
        bottomPaint.shader = gradient
    }

    private fun updateTopGradient() {
        // The band built here lies along the left side: its width is topLength capped at the
        // content width, it spans the padded height, and it fades from transparent at the left to
        // black.
        val viewWidth = width - paddingLeft - paddingRight
        val length = topLength.coerceAtMost(viewWidth)
        val left = paddingLeft
        val top = paddingTop
        val right = paddingLeft + length
        val bottom = height - paddingBottom
        topRect.set(left, top, right, bottom)

        val gradient = LinearGradient(left.toFloat(), top.toFloat(), right.toFloat(), top.toFloat(), START_GRADIENT_COLORS, null, Shader.TileMode.CLAMP)
        topPaint.shader = gradient
    }

    private fun updateRightGradient() {
        // The band built here lies along the right side, with its width capped at the content
        // width, and fades from black to transparent toward the right edge.
        val viewWidth = width - paddingLeft - paddingRight
        val length = rightLength.coerceAtMost(viewWidth)
        val right = paddingLeft + viewWidth
        val left = right - length
        val top = paddingTop
        val bottom = height - paddingBottom
        rightRect.set(left, top, right, bottom)

        val gradient = LinearGradient(left.toFloat(), top.toFloat(), right.toFloat(), top.toFloat(), END_GRADIENT_COLORS, null, Shader.TileMode.CLAMP)
        rightPaint.shader = gradient
    }

    private fun updateLeftGradient() {
        // The band built here lies along the top, with its height capped at the content height and
        // spanning the padded width; it fades from transparent at the top to black below.
        val viewHeight = height - paddingTop - paddingBottom
        val length = leftLength.coerceAtMost(viewHeight)
        val left = paddingLeft
        val top = paddingTop
        val right = width - paddingRight
        val bottom = top + length
        leftRect.set(left, top, right, bottom)

        val gradient = LinearGradient(left.toFloat(), top.toFloat(), left.toFloat(), bottom.toFloat(),
            START_GRADIENT_COLORS, null, Shader.TileMode.CLAMP)
        leftPaint.shader = gradient
    }

    override fun dispatchDraw(canvas: Canvas) {
        val w = width
        val h = height
        val requireEdgeGradient = fadeLeft || fadeBottom || fadeTop || fadeRight
        // Nothing is faded when the view is gone, has no size yet, or has no edge enabled; in
        // those cases the children are drawn directly.
        if (visibility == GONE || w == 0 || h == 0 || !requireEdgeGradient) {
            super.dispatchDraw(canvas)
        } else {
            // Each flag is cleared before its gradient is rebuilt, so a gradient is rebuilt once
            // per change and not on every frame.
            if (pendingFlags and (1 shl 0) == 1 shl 0) {
                pendingFlags = pendingFlags and (1 shl 0).inv()
                updateLeftGradient()
            }

            if (pendingFlags and (1 shl 2) == 1 shl 2) {
                pendingFlags = pendingFlags and (1 shl 2).inv()
                updateTopGradient()
            }

            if (pendingFlags and (1 shl 1) == 1 shl 1) {
                pendingFlags = pendingFlags and (1 shl 1).inv()
                updateBottomGradient()
            }

            if (pendingFlags and (1 shl 3) == 1 shl 3) {
                pendingFlags = pendingFlags and (1 shl 3).inv()
                updateRightGradient()
            }

            // The offscreen layer confines DST_IN to the children's pixels; without it, the
            // gradients would also erase whatever lies under this view on the parent's canvas.
            val count = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
            super.dispatchDraw(canvas)

            // These draw conditions match the ones used to flag edges in init, so a rectangle is
            // drawn only after its gradient has been built at least once.
            if (fadeLeft && leftLength > 0) {
                canvas.drawRect(leftRect, leftPaint)
            }

            if (fadeBottom && bottomLength > 0) {
                canvas.drawRect(bottomRect, bottomPaint)
            }

            if (fadeTop && topLength > 0) {
                canvas.drawRect(topRect, topPaint)
            }

            if (fadeRight && rightLength > 0) {
                canvas.drawRect(rightRect, rightPaint)
            }
            // Restoring composites the masked layer back onto the parent canvas.
            canvas.restoreToCount(count)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A width change flags bits 4 and 8, the two bands whose length is capped by the width; a
        // height change flags bits 1 and 2, whose length is capped by the height.
        if (w != oldw) {
            pendingFlags = pendingFlags or (1 shl 2 or (1 shl 3))
        }

        if (h != oldh) {
            pendingFlags = pendingFlags or (1 shl 0 or (1 shl 1))
        }
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        // Each side's padding flags the band anchored on that side: left padding flags the band
        // from updateTopGradient, and top padding flags the one from updateLeftGradient. Flags are
        // set before super.setPadding, while the old padding can still be compared.
        if (paddingLeft != left) {
            pendingFlags = pendingFlags or (1 shl 2)
        }

        if (paddingTop != top) {
            pendingFlags = pendingFlags or (1 shl 0)
        }

        if (paddingRight != right) {
            pendingFlags = pendingFlags or (1 shl 3)
        }

        if (paddingBottom != bottom) {
            pendingFlags = pendingFlags or (1 shl 1)
        }
        super.setPadding(left, top, right, bottom)
    }

    companion object {
        /**
         * START colors run from transparent to black and END colors from black to transparent,
         * each along its gradient's own direction.
         */
        private val START_GRADIENT_COLORS = intArrayOf(Color.TRANSPARENT, Color.BLACK)
        private val END_GRADIENT_COLORS = intArrayOf(Color.BLACK, Color.TRANSPARENT)
    }
}
