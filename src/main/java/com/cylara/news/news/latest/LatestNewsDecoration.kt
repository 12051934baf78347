/*
 * Adds bottom spacing beneath ad cards in the latest feed lists. The list's adapter is resolved to
 * a PeekableAdapter, taken directly or as the first one inside a ConcatAdapter. The current row
 * and the row after it are then peeked. Only the bottom offset of a GoogleAd row is ever changed.
 */
package com.cylara.news.news.latest

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cylara.news.adapter.PeekableAdapter
import com.cylara.news.news.ui.model.SectionHeader
import com.cylara.news.ui.model.GoogleAd

class LatestNewsDecoration(
    private val bottomSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        // If this is not valid don't bother to check further.
        if (parent.getChildAdapterPosition(view) < 0) return

        // The as? cast yields null when no PeekableAdapter can be found, and then no offset is
        // set.
        val adapter = when (parent.adapter) {

            is ConcatAdapter -> (parent.adapter as ConcatAdapter)
                .adapters
                .firstOrNull { adapter -> (adapter is PeekableAdapter) }

            else -> (parent.adapter)

        } as? PeekableAdapter

        if (adapter != null) {

            val currentPosition = parent.getChildAdapterPosition(view)
            val lastPosition    = adapter.itemCount
            if (currentPosition != lastPosition) {

                val currentItem = adapter.peek(currentPosition)

                // nextItem is null if there is no data after currentItem in PeekableAdapter
                val nextItem    = if ((currentPosition + 1) < adapter.itemCount) {
                    adapter.peek(currentPosition + 1)
                } else { null }

                // Suppose row 3 is a GoogleAd. If row 4 is an article, row 3 gets bottomSpacing.
                // If row 4 is a SectionHeader, row 3 gets no extra space. An ad in the last row
                // also gets spacing, because null is not a SectionHeader.
                if (currentItem is GoogleAd && nextItem !is SectionHeader) {
                    outRect.bottom = bottomSpacing
                }
            }
        }
    }
}
