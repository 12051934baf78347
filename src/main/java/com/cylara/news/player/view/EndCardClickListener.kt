/*
 * Sends a tap on one end-card thumbnail to the layout's item listener, stopping the auto-hide
 * countdown first so the card is not hidden afterwards.
 */
package com.cylara.news.player.view

import android.view.View

class EndCardClickListener(
    private val layout: EndVideoCardLayout,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Click index maps to a viewModels slot as 0→0, 1→1, 2→2, 3→0 and anything else→3,
        // matching the five thumbnails wired in onFinishInflate; the slot must exist and hold an
        // article, or the lookup or !! throws.
        when (index) {
            0 -> {
                layout.toggleAutoHideTimer(false)
                layout.itemListener?.onArticleSelected(layout.viewModels[EndVideoCardLayout.ZERO_INDEX].article!!)
            }
            1 -> {
                layout.toggleAutoHideTimer(false)
                layout.itemListener?.onArticleSelected(layout.viewModels[1].article!!)
            }
            2 -> {
                layout.toggleAutoHideTimer(false)
                layout.itemListener?.onArticleSelected(layout.viewModels[2].article!!)
            }
            3 -> {
                layout.toggleAutoHideTimer(false)
                layout.itemListener?.onArticleSelected(layout.viewModels[0].article!!)
            }
            else -> {
                layout.toggleAutoHideTimer(false)
                layout.itemListener?.onArticleSelected(layout.viewModels[3].article!!)
            }
        }
    }

}
