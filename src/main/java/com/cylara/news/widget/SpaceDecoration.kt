/*
 * Adds a fixed horizontal gap beside each RecyclerView item and a gap below it, putting the
 * horizontal gap on the leading side's opposite end.
 */
package com.cylara.news.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpaceDecoration constructor(private val horizontalSpace: Int = 0,
    private val bottomSpace: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        val rtl = parent.layoutDirection == View.LAYOUT_DIRECTION_RTL
        // This indexed assignment is Rect.set(left, top, right, bottom). For example, a
        // horizontalSpace of 8 gives (8, 0, 0, bottom) in RTL and (0, 0, 8, bottom) in LTR.
        outRect[if (rtl) horizontalSpace else 0, 0, if (rtl) 0 else horizontalSpace] = bottomSpace
    }

}
