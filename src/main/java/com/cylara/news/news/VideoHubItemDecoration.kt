/*
 * Item decoration for a video list that draws nothing and sets each item's bottom offset from its
 * view type. A large video card gets a 37dp gap unless a section header follows it. A section
 * header gets headerBottomSpacing, and every other item gets the spacing passed in.
 */
package com.cylara.news.news

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cylara.news.core.extensions.dpToPx
import com.cylara.news.news.ui.model.SectionHeader
import com.veldato.nbcots.nbcphiladelphia.android.R

class VideoHubItemDecoration(context: Context, private val spacing: Int) : ArticleItemDecoration(context, spacing) {

    private val videoSpacing = dpToPx(37)

    /**
     * Left empty, so the superclass onDraw is never run.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The superclass offsets are set first, and only the bottom is overwritten below.
        super.getItemOffsets(outRect, view, parent, state)
        // Views with no adapter position, reported as -1, keep the superclass offsets.
        if (parent.getChildAdapterPosition(view) < 0) {
            return
        }

        val adapter = findPeekableAdapter(parent)
        // When no peekable adapter is found, the superclass bottom offset stays as it is.
        if (adapter != null) {
            val position = parent.getChildAdapterPosition(view)
            if (position == adapter.itemCount) {
                return
            }

            val type = adapter.getItemViewType(position)
            // With itemCount 5, position 4 has no next item, so item is null and a large video
            // card there still gets videoSpacing.
            val item = if (position + 1 < adapter.itemCount) adapter.peek(position + 1) else null

            if (type == R.layout.content_card_video_large && item !is SectionHeader) {
                outRect.bottom = videoSpacing
            } else if (type == R.layout.section_header) {
                outRect.bottom = headerBottomSpacing
            } else {
                outRect.bottom = spacing
            }
        }
    }
}
