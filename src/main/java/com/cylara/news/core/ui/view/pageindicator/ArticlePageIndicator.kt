/*
 * Draws a page indicator for a ViewPager2: a row of rounded bars in one color, with a highlight in
 * a second color that follows the pager's scroll. attachViewPager, and each later window attach,
 * registers one shared PageChangeCallback, reads the adapter's item count and requests a new
 * layout. The callback stores the fractional scroll position and redraws. onDraw works out every
 * rectangle from that position and the counts alone, and onMeasure sizes the view to exactly the
 * visible bars.
 */
package com.cylara.news.core.ui.view.pageindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.cylara.news.core.extensions.dpToPx
import com.cylara.news.ui.view.pageindicator.SavedState
import com.veldato.nbcots.nbcphiladelphia.android.R

class ArticlePageIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : View(context, attrs, 0) {

    /**
     * Adapter item count at the last setup, or the value restored from saved state; 0 when there
     * is no pager or no adapter.
     */
    private var pageCount = 0
    /**
     * pageCount capped at 5; it sets the measured width and how many background bars are drawn.
     */
    private var visibleDotCount = 0
    /**
     * Page index plus scroll offset, e.g. 2.5 halfway from page 2 to page 3; it is the only pager
     * value onDraw reads.
     */
    private var position = 0f
    /**
     * Set on page selection and restored from saved state; onDraw never reads it.
     */
    private var selectedPosition = 0
    /**
     * Reused for every rectangle, so drawing allocates no new objects.
     */
    private val rect = RectF()

    /**
     * Color for the background bars; it is public, so callers can change it.
     */
    val dotPaint = Paint().apply { isAntiAlias = true }

    private val selectedPaint = Paint().apply { isAntiAlias = true }

    private val indicatorWidth = context.resources.getDimension(R.dimen.indicator_width)
    private val indicatorHeight = context.resources.getDimension(R.dimen.indicator_height)
    private val indicatorGap = context.resources.getDimension(R.dimen.indicator_gap)
    private val cornerRadius = dpToPx(2).toFloat()

    init {
        dotPaint.color = context.getColor(R.color.greyscale006)

        selectedPaint.color = context.getColor(R.color.iconColorLink)
    }

    companion object

    /**
     * Stores the index and redraws; what is drawn still comes from position.
     */
    private fun setSelectedPosition(index: Int) {
        selectedPosition = index
        invalidate()
    }

    /**
     * Kept so the callback can be unregistered on detach or before registering again.
     */
    private var viewPager: ViewPager2? = null
    /**
     * Created once and reused for every pager it is registered with.
     */
    private var pageChangeCallback: PageChangeCallback? = null

    /**
     * Passes pager events to the indicator; as a nested class it can write the outer class's
     * private position directly.
     */
    class PageChangeCallback(private val indicator: ArticlePageIndicator) :
        ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {
            indicator.setSelectedPosition(position)
        }

        override fun onPageScrolled(
            position: Int, positionOffset: Float, positionOffsetPixels: Int,
        ) {
            // The offset is in [0, 1) toward the next page, so position 3 with offset 0.25 gives
            // 3.25.
            indicator.position = position + positionOffset
            indicator.invalidate()
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }


    private fun setupWithViewPager(viewPager: ViewPager2?) {

        // Unregisters from the previous pager first, so switching pagers or running setup again on
        // attach never leaves the callback registered twice.
        this.viewPager?.let { pageChangeCallback?.let { it1 -> it.unregisterOnPageChangeCallback(it1) } }

        if (viewPager != null) {
            this.viewPager = viewPager

            if (pageChangeCallback == null) {
                pageChangeCallback = PageChangeCallback(this)
            }

            viewPager.registerOnPageChangeCallback(pageChangeCallback!!)
        } else {
            this.viewPager = null
        }

        // The item count is read only here, so a later adapter change is seen only after the next
        // attachViewPager call or window attach.
        pageCount =
            if (this.viewPager != null && this.viewPager?.adapter != null) this.viewPager?.adapter?.itemCount
                ?: 0 else 0
        // At most five dots are shown at a time
        visibleDotCount = if (pageCount > 5) 5 else pageCount

        // The width depends on visibleDotCount, so a new count needs a new layout pass.
        requestLayout()
        invalidate()
    }

    /**
     * Connects the indicator with a ViewPager2 instance.
     * @param viewPager The ViewPager2 instance to connect with.
     */
    fun attachViewPager(viewPager: ViewPager2?) {
        setupWithViewPager(viewPager)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registers again with the pager kept from before detach, undoing the unregister in
        // onDetachedFromWindow.
        setupWithViewPager(viewPager)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // viewPager is kept so the next attach can register again.
        viewPager?.let { pager -> pageChangeCallback?.let { pager.unregisterOnPageChangeCallback(it) } }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val count = pageCount
        val dotCount = visibleDotCount
        val pos = position
        // Distance from one bar's left edge to the next bar's left edge.
        val frameOffset = indicatorGap + indicatorWidth

        val progress = pos % 1f

        val isFractionScrolling = progress > 0f
        // True only while scrolling between the last two pages, e.g. 8.5 with 10 pages.
        val isBeyondFastScroll = isFractionScrolling && pos > count - 2

        // Up to slot dotCount-2, and in that last gap, the bars stay still and the highlight
        // moves; past that, the row slides under a highlight that stays in place.
        val isRegularScroll = pos <= (dotCount) - 2 || isBeyondFastScroll
        // When the row slides, one extra bar is drawn beyond the measured width, so a bar comes in
        // from the right as the row shifts.
        val displayableBgDotsCount = if (isRegularScroll) dotCount else dotCount + 1

        // ------------------- BG DOTS DRAWING -------------------
        var bgDotsCurrLeftCoord = if (displayableBgDotsCount !== dotCount) -progress * frameOffset else 0f

        // Always equal to isBeyondFastScroll, because that case already makes isRegularScroll
        // true.
        val isIntermediateIndicatorScroll = (isRegularScroll && isBeyondFastScroll)

        // Bars are frameOffset apart; in the sliding case the row starts at -progress*frameOffset,
        // e.g. half a frame left at position 4.5.
        for (j in 0 until displayableBgDotsCount) {
            bgDotsCurrLeftCoord += if (j == 0) 0f else frameOffset
            rect.set(
                bgDotsCurrLeftCoord/*left*/, 0f /*top*/,
                bgDotsCurrLeftCoord + indicatorWidth/*right*/, /*bottom = */indicatorHeight
            )
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, dotPaint)
        }

        // ------------------- FG IND DRAWING -------------------

        val indicatorCurrMidXEndPos: Float =
            ((if (isIntermediateIndicatorScroll) dotCount - 2 + progress else if (isRegularScroll) pos else if (pos == (count - 1).toFloat()) (dotCount - 1).toFloat() else (dotCount - 2).toFloat())) * frameOffset
        // The mid value above is where the highlight's left edge is heading: pos frames in a
        // regular scroll, slot dotCount-2 plus progress in the last gap, otherwise slot
        // dotCount-2, or dotCount-1 on the last page. The limit is the slot the first highlight
        // ends on, never beyond dotCount-2.
        val fgDotEndingCoordRangeLimit = pos.toInt()
            .coerceAtMost(dotCount - 2)

        var indicatorCurrLeftCoord: Float
        var indicatorCurrRightCoord: Float

        // Sliding case: the highlight stays on its slot and its right edge moves left by
        // progress*frameOffset, but never past its left edge.
        if (pos.toInt() >= dotCount - 2 && !isBeyondFastScroll) {
            indicatorCurrLeftCoord =
                (if (pos.toInt() == count - 1) fgDotEndingCoordRangeLimit + 1 else fgDotEndingCoordRangeLimit) * frameOffset

            indicatorCurrRightCoord = indicatorWidth - frameOffset * progress + indicatorCurrLeftCoord
            if (indicatorCurrRightCoord < indicatorCurrLeftCoord) {
                indicatorCurrRightCoord = indicatorCurrLeftCoord
            }
        } else {
            // Regular case: the right edge is the end of the limit slot and the left edge follows
            // the mid value; at 2.5 the bar runs from 2.5 frames to 2 frames plus a bar width, so
            // it shrinks from the left.
            indicatorCurrRightCoord =
                fgDotEndingCoordRangeLimit * indicatorGap + (fgDotEndingCoordRangeLimit + 1) * indicatorWidth
            indicatorCurrLeftCoord = indicatorCurrMidXEndPos.coerceAtMost(indicatorCurrRightCoord)
        }

        rect.set(
            indicatorCurrLeftCoord/*left*/, 0f /*top*/,
            indicatorCurrRightCoord/*right*/,  /*bottom = */indicatorHeight
        )
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, selectedPaint)

        // ------------------- remaining DRAWING -------------------

        if (isFractionScrolling) {

            // Between pages a second highlight is drawn, so the selection seems to flow from one
            // slot into the next; a settled position draws only one highlight.
            val subDelta = 1f - progress
            // Sliding case: the second bar starts a fraction of a gap after the first bar and
            // grows as the first one shrinks.
            if (pos.toInt() >= dotCount - 2 && pos <= count - 2) {
                indicatorCurrRightCoord =
                    indicatorWidth - indicatorWidth * progress + indicatorCurrLeftCoord
                if (indicatorCurrRightCoord < indicatorCurrLeftCoord) {
                    indicatorCurrRightCoord = indicatorCurrLeftCoord
                }
                val indicatorDelta1 = indicatorCurrRightCoord - indicatorCurrLeftCoord
                indicatorCurrLeftCoord =
                    indicatorCurrRightCoord + subDelta * indicatorGap
                indicatorCurrRightCoord =
                    indicatorWidth - indicatorDelta1 + indicatorCurrRightCoord + subDelta * indicatorGap
            } else {
                // Regular case: the second bar starts at the next slot and grows by how far the
                // mid value has passed the limit slot, up to one bar width; at 2.5 it spans 3 to
                // 3.5 frames.
                val indicatorDelta2 = indicatorCurrMidXEndPos - frameOffset * fgDotEndingCoordRangeLimit
                indicatorCurrLeftCoord = (fgDotEndingCoordRangeLimit + 1) * frameOffset
                indicatorCurrRightCoord = indicatorDelta2 + indicatorCurrLeftCoord

                if (indicatorCurrRightCoord > indicatorCurrLeftCoord + indicatorWidth) {
                    indicatorCurrRightCoord = indicatorCurrLeftCoord + indicatorWidth
                }
            }

            rect.set(
                indicatorCurrLeftCoord/*left*/, 0f /*top*/,
                indicatorCurrRightCoord/*right*/,  /*bottom = */indicatorHeight
            )

            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, selectedPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Holds exactly the visible bars, with gaps between them and none at the ends; e.g. 5 bars
        // 8 px wide with 4 px gaps give 56 px. This replaces the size that super worked out from
        // the specs.
        val widthPX = (visibleDotCount * (indicatorWidth + indicatorGap) - indicatorGap).toInt()
        val heightPX = indicatorHeight.toInt()
        setMeasuredDimension(widthPX, heightPX)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedState) {
            val ss: SavedState = state
            super.onRestoreInstanceState(ss.superState)

            // The SavedState fields are used crosswise: pageIndex carries the page count and
            // pageCount the selected position, just as onSaveInstanceState wrote them.
            pageCount = ss.pageIndex
            setSelectedPosition(ss.pageCount)
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        // When super gives no state, null is returned and nothing extra is saved.
        val ss = superState?.let { SavedState(it) }
        ss?.run {
            pageIndex = this@ArticlePageIndicator.pageCount
            pageCount = selectedPosition
        }
        return ss
    }

}
