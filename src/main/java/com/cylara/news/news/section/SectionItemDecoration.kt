/*
 * Centres section list items within a fixed page width and paints a team-coloured band behind a
 * leading extra-large card. getItemOffsets centres every child whenever section_page_width is
 * positive. When a team is set, an adapter is found and the flavor allows it, it also adds spacing
 * around position 0. onDraw then fills that card's bounds, widened by the insets, with the team
 * paint, and paints other children transparent. Both passes look up the adapter through
 * findPeekableAdapter and read view types from it, so the offsets and the drawing agree on which
 * item is the header card.
 */
package com.cylara.news.news.section

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cylara.news.core.extensions.dpToPx
import com.cylara.news.network.model.config.Team
import com.cylara.news.news.ArticleItemDecoration
import com.cylara.news.BuildConfig
import com.veldato.nbcots.nbcphiladelphia.android.R

class SectionItemDecoration(
    private val context: Context,
    orientation: Int,
    private val team: Team?
) : ArticleItemDecoration(context, orientation) {

    /**
     * Uses the team's primary colour string when it has one, parsed by Color.parseColor, which
     * expects a form such as #RRGGBB; otherwise falls back to the accent colour.
     */
    private val teamPaint = Paint().apply {
        val color = team?.primaryColor

        this.color = if (!color.isNullOrEmpty()) {
            Color.parseColor(color)
        } else {
            context.getColor(R.color.accentColor701)
        }
    }

    private val transparentPaint = Paint().apply {
        this.color = context.getColor(android.R.color.transparent)
    }

    /**
     * Computed once from the build flavor; only the philly and tampa flavors get the extra spacing
     * and the band.
     */
    private val showAllHeader by lazy {
        BuildConfig.FLAVOR == "philly" || BuildConfig.FLAVOR == "tampa"
    }

    companion object {
        private val topInset = 20.dpToPx()
        private val bottomInset = 8.dpToPx()
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        // A section_page_width of zero or less leaves the base offsets untouched and also skips
        // the header spacing.
        val pageWidth = view.context.resources.getDimensionPixelSize(R.dimen.section_page_width)

        if (pageWidth > 0) {
            // Splits the spare width evenly with integer division: a 1080 px list with a 720 px
            // page gets 180 px of inset on each side.
            outRect.left = (parent.width - pageWidth) / 2
            outRect.right = outRect.left

            if (team != null) {
                val adapter = findPeekableAdapter(parent)

                if (adapter != null) {
                    val pos = parent.getChildAdapterPosition(view)
                    // Position -1 marks a view with no adapter position, and a position equal to
                    // itemCount is also skipped, so getItemViewType is never asked about either.
                    if (pos == adapter.itemCount || pos == -1) {
                        return
                    }

                    val viewType = adapter.getItemViewType(pos)

                    // Only position 0, and only when it is an extra-large card, gets 20 dp above
                    // and 24 dp below, the room the band in onDraw paints into.
                    if (this.showAllHeader &&
                        viewType == R.layout.content_card_xlarge &&
                        pos == 0
                    ) {
                        outRect.top = topInset
                        outRect.bottom = 24.dpToPx()
                    }
                }
            }
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)

        if (this.showAllHeader) {
            val adapter = findPeekableAdapter(parent)
            if (adapter == null || team == null) {
                return
            }

            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                val pos = parent.getChildAdapterPosition(child)
                // Returning here ends the whole pass, so children after an unbound one are not
                // painted this frame.
                if (pos < 0) {
                    return
                }

                if (pos == adapter.itemCount) {
                    return
                }

                var paint: Paint
                var top: Float
                var bottom: Float

                val viewType = adapter.getItemViewType(pos)

                // The leading extra-large card is painted in the team colour from 20 dp above its
                // top to 8 dp below its bottom; every other child gets a transparent rect over its
                // own bounds.
                if (viewType == R.layout.content_card_xlarge && pos == 0) {
                    paint = teamPaint
                    top = child.top.toFloat() - topInset
                    bottom = child.bottom.toFloat() + bottomInset
                } else {
                    paint = transparentPaint
                    top = child.top.toFloat()
                    bottom = child.bottom.toFloat()
                }

                // Each rect spans the full list width, ignoring the centring offsets from
                // getItemOffsets.
                canvas.drawRect(
                    0f,
                    top,
                    parent.width.toFloat(),
                    bottom,
                    paint
                )
            }
        }
    }
}
