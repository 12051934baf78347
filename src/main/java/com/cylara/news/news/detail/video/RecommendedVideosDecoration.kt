/*
 * Spaces the recommended-videos rows and draws a divider under each row except the title. Offsets
 * depend on the adapter's view type, while drawing walks the attached children.
 */
package com.cylara.news.news.detail.video

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.veldato.nbcots.nbcphiladelphia.android.R

class RecommendedVideosDecoration(context: Context, private val spacing: Int) :
    RecyclerView.ItemDecoration() {

    private val divider: Drawable? = context.getDrawable(R.drawable.video_divider)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val index = parent.getChildAdapterPosition(view)

        val adapter = parent.adapter
        // A view being removed has no adapter position, so it gets the default bottom spacing.
        when (if (index == RecyclerView.NO_POSITION) null else adapter?.getItemViewType(index)) {
            R.layout.layout_box_ad -> {
                // RecyclerView hands in a zeroed rect, so with spacing 16 an ad gets top -16 and
                // bottom 16, which pulls it up over the previous gap.
                outRect.top -= spacing
                outRect.bottom = spacing
            }
            else -> outRect.bottom = spacing
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount

        for (index in 0 until childCount) {
            val child = parent.getChildAt(index)

            if (child.id != R.id.recommended_videos_title) {
                val left = child.left
                val right = child.right
                val top = child.bottom
                val bottom = top + (divider?.intrinsicHeight ?: 0)

                divider?.setBounds(left, top, right, bottom)

                divider?.draw(canvas)
            }
        }
    }
}
