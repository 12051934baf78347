/*
 * Adds equal left, right and bottom spacing to each row, and top spacing above the first row only.
 */
package com.cylara.news.news.alertinbox

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class AlertsInboxItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // With spacing 42, row 0 gets 42 above and 42 below, and later rows get 42 below, so every
        // gap stays 42.
        if (position == 0) {
            outRect.top = spacing
        }
        outRect.apply {
            left = spacing
            right = spacing
            bottom = spacing
        }
    }
}
