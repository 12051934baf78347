/*
 * Watches layout changes and, for the layout-manager kind, decides whether the player controls
 * switch to compact mode by comparing the root view's inner size with the space the bars need.
 * State changes and width changes are not applied inline; they are posted as ControlLayoutRunnable
 * kinds 1 and 2, so the view updates run after this callback returns.
 */
package com.cylara.news.videoplayer.view

import android.view.View
import android.view.ViewGroup

class PlayerControlLayoutChangeListener(
    val target: Any,
    val kind: Int
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        when (kind) {
            0 -> {
                target as NbcPlayerControlView
            }
            else -> {
                with(target as NbcPlayerControlViewLayoutManager) {
                    val containerWidth = rootView.width - rootView.paddingLeft - rootView.paddingRight
                    val containerHeight = rootView.height - rootView.paddingBottom - rootView.paddingTop

                    val bottomBar = bottomBar
                    // The bottom bar's width leaves out its horizontal padding, and its height
                    // counts vertical margins but not vertical padding.
                    val bottomBarWidth = NbcPlayerControlViewLayoutManager.viewWidth(bottomBar) -
                            ((bottomBar?.paddingLeft ?: 0) + (bottomBar?.paddingRight ?: 0))

                    val bottomBarHeight = (bottomBar?.height ?: 0) +
                            ((bottomBar?.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                                it.topMargin + it.bottomMargin
                            } ?: 0) -
                            ((bottomBar?.paddingTop ?: 0) + (bottomBar?.paddingBottom ?: 0))

                    val bottomWidth =
                        NbcPlayerControlViewLayoutManager.viewWidth(leftGroup) +
                                NbcPlayerControlViewLayoutManager.viewWidth(extraControl)

                    val bottomWidthMinimum = kotlin.math.max(bottomBarWidth, bottomWidth)

                    // The height budget is the center bar with its vertical margins, counted
                    // twice, plus the bottom bar; for example, a 60 px bar with 10 px of margins
                    // gives 140, and a 50 px bottom bar brings it to 190, so a 200 px tall
                    // container stays non-compact if it is also wider than bottomWidthMinimum.
                    val bottomHeightMinimum =
                        ((centerBar?.height ?: 0) +
                                ((centerBar?.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                                    it.topMargin + it.bottomMargin
                                } ?: 0)) * 2 +
                            bottomBarHeight

                    // Compact unless the container is larger than the minimum in both directions
                    val shouldBeCompacted =
                        !(containerWidth > bottomWidthMinimum
                                && containerHeight > bottomHeightMinimum)

                    if (isCompact != shouldBeCompacted) {
                        // Storing the new state before posting kind 1 means the runnable and the
                        // width check below both read the updated flag.
                        isCompact = shouldBeCompacted
                        v.post(ControlLayoutRunnable(this, 1))
                    }

                    // A horizontal size change outside compact mode moves the buttons between
                    // containers again through kind 2.
                    if ((right - left != oldRight - oldLeft) && !isCompact) {
                        v.post(ControlLayoutRunnable(this, 2))
                    }
                }
            }
        }
    }
}
