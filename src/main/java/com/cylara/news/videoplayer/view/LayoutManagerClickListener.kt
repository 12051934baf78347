/*
 * Forwards every click to the layout manager's onButtonClick with the clicked view, so both kind
 * values behave the same.
 */
package com.cylara.news.videoplayer.view

import android.view.View

class LayoutManagerClickListener(
    val manager: NbcPlayerControlViewLayoutManager,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                manager.onButtonClick(v)
            }
            else -> {
                manager.onButtonClick(v)
            }
        }
    }
}
