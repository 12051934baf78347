package com.cylara.news.news

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cylara.news.adapter.PeekableAdapter
import com.cylara.news.core.extensions.dpToPx
import com.cylara.news.model.Article
import com.cylara.news.news.ui.model.DeescalatingHeader
import com.cylara.news.news.ui.model.InAppMessage
import com.cylara.news.news.ui.model.SectionHeader
import com.cylara.news.ui.model.ListItemModel
import com.cylara.news.utils.MarketUtils
import com.veldato.nbcots.nbcphiladelphia.android.R

/**
 * Renders thin 1dp dividers between items, and thicker gray bars above a
 * DeescalatingHeader that is not continuing coverage and below the last deescalating article.
 *
 * [getItemOffsets] expands each card's bounds outward to reserve
 * space for the decorator to paint into:
 * - Regular cards: bottom spacing = divider + spacing.
 * - Box ads not followed by a section header: bottom = spacing * 2 + divider.
 * - Last deescalating article of a run: bottom = spacing * 2.
 * - Continuing-coverage header: top & bottom = spacing.
 * - Other deescalating header: top & bottom = spacing + header gap.
 */
open class ArticleItemDecoration(
    context: Context,
    private val spacing: Int
) : RecyclerView.ItemDecoration() {

    /** Height (px) of the gray bar painted above a deescalating header and below the last deescalating article. */
    private val headerGap = 8.dpToPx()

    private val dividerHeight = 1.dpToPx()
    protected val headerBottomSpacing = 20.dpToPx()
    private val dividerPaint = Paint().apply { color = context.getColor(R.color.greyscale002) }

    companion object {
        /**
         * Returns the [PeekableAdapter] backing [recyclerView], whether the adapter IS
         * a [PeekableAdapter] or a [ConcatAdapter] that contains one. Returns null if none is found.
         */
        fun findPeekableAdapter(recyclerView: RecyclerView): PeekableAdapter? {
            val current = recyclerView.adapter
            return when {
                current is PeekableAdapter -> current
                // Only the first PeekableAdapter inside a ConcatAdapter is used; positions are
                // read against the whole RecyclerView.
                current is ConcatAdapter -> current.adapters.firstOrNull { it is PeekableAdapter } as? PeekableAdapter
                else -> null
            }
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // A negative position means the view is not bound to an adapter item, for example during
        // removal, so no offsets are set.
        parent.getChildAdapterPosition(view).let { if (it < 0) return }
        val adapter = findPeekableAdapter(parent) ?: return
        val adapterPosition = parent.getChildAdapterPosition(view)
        // Guards against a position one past the end of the PeekableAdapter, which can happen when
        // the ConcatAdapter holds other adapters.
        if (adapterPosition == adapter.itemCount) return

        val viewType = adapter.getItemViewType(adapterPosition)
        val item = adapter.peek(adapterPosition)
        @Suppress("DEPRECATION")
        val next = if (adapterPosition + 1 < adapter.itemCount)
            adapter.peek(adapterPosition + 1) else null

        when {
            // Section headers in RSN markets get fixed bottom spacing and no divider gap.
            viewType == R.layout.section_header && MarketUtils.isRsnMarket() -> outRect.bottom = headerBottomSpacing
            viewType == R.layout.team_picker -> {
                outRect.bottom = 0
                outRect.top = outRect.bottom
            }
            viewType == R.layout.layout_inapp_messages &&
                (item as InAppMessage).messages.isNullOrEmpty() -> {
                outRect.bottom = 0
                outRect.top = outRect.bottom
            }
            viewType == R.layout.layout_box_ad && next !is SectionHeader -> {
                // Gap = spacing above + divider + spacing below.
                outRect.bottom = spacing * 2 + dividerHeight
            }
            // These card types keep zero offset; onDraw paints no divider for them either.
            viewType == R.layout.content_card_xlarge ||
            viewType == R.layout.content_card_live_stream_item -> Unit
            else -> outRect.bottom = dividerHeight + spacing
        }

        // This second pass runs after the view-type rules and overrides their top and bottom
        // values for deescalating items.
        when (item) {
            is DeescalatingHeader -> {
                if (item.isContinuingCoverage) {
                    // Plain spacing above and below: no deescalating bar.
                    outRect.top = spacing
                    outRect.bottom = spacing
                } else {
                    // Spacing plus room for the gray bar painted above the header.
                    outRect.top = spacing + headerGap
                    // Top and bottom are equal. Example: spacing 16 px and headerGap 8 px give 24
                    // px on each side.
                    outRect.bottom = outRect.top
                }
            }
            is Article -> if (item.isDeescalating && (next !is Article || !next.isDeescalating)) {
                // Extra space below the last deescalating article fits the gray bar drawn below it.
                outRect.bottom = spacing * 2
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = findPeekableAdapter(parent) ?: return
        val count = parent.childCount
        for (i in 0..< count) {
            val view = parent.getChildAt(i)
            // The return leaves the whole draw pass, so views after an unbound one get no divider
            // this frame.
            parent.getChildAdapterPosition(view).let { if (it < 0) return }
            val adapterPosition = parent.getChildAdapterPosition(view)
            if (adapterPosition == adapter.itemCount) return
            val viewType = adapter.getItemViewType(adapterPosition)
            val next = if (adapterPosition + 1 < adapter.itemCount)
                // -1 marks the last item, so no divider is painted below it.
                adapter.getItemViewType(adapterPosition + 1) else -1
            @Suppress("DEPRECATION")
            val nextItem = if (adapterPosition + 1 < adapter.itemCount)
                adapter.peek(adapterPosition + 1) else null
            val curItem = adapter.peek(adapterPosition)

            val isDeescalatingFirstCoverage = curItem is DeescalatingHeader && !curItem.isContinuingCoverage
            when {
                isDeescalatingFirstCoverage -> {
                    // Gray bar in the space reserved above the header.
                    val gap = headerGap
                    // The bar sits directly above the header's top spacing, inside the headerGap
                    // reserved in getItemOffsets. The left and right edges reach out by spacing to
                    // span the row.
                    val top = view.top - spacing - gap
                    val bottom = view.top - spacing
                    c.drawRect(
                        view.left.toFloat() - spacing, top.toFloat(),
                        view.right + spacing.toFloat(), bottom.toFloat(), dividerPaint
                    )
                }
                curItem is Article && curItem.isDeescalating &&
                    (nextItem !is Article || !nextItem.isDeescalating) -> {
                    // One gap band below the last deescalating card.
                    val gap = headerGap
                    // The bar is drawn from the card's bottom edge and is headerGap tall, inside
                    // the spacing * 2 reserved below it.
                    val top = view.bottom
                    c.drawRect(
                        view.left.toFloat() - spacing, top.toFloat(),
                        view.right + spacing.toFloat(), (top + gap).toFloat(), dividerPaint
                    )
                }
                viewType == R.layout.content_card_xlarge ||
                viewType == R.layout.team_picker ||
                viewType == R.layout.section_header ||
                viewType == R.layout.continuing_coverage_header ||
                viewType == R.layout.content_card_live_stream_item ||
                viewType == R.layout.recommend_header ||
                next == -1 || next == R.layout.section_header -> Unit
                else -> {
                    if (viewType == R.layout.layout_box_ad) {
                        // Paint the divider at the center of the box ad's gap
                        // (spacing above/below), inset by spacing on each side.
                        val y = view.bottom + spacing
                        c.drawRect(
                            view.left.toFloat() + spacing, y.toFloat(),
                            view.right - spacing.toFloat(), (y + dividerHeight).toFloat(), dividerPaint
                        )
                    } else {
                        // Standard divider immediately below the card bounds.
                        c.drawRect(
                            view.left.toFloat(), view.bottom.toFloat(),
                            view.right.toFloat(), (view.bottom + dividerHeight).toFloat(), dividerPaint
                        )
                    }
                }
            }
        }
    }
}
