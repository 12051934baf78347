/*
 * Bundles several deferred control-layout actions into one Runnable, picked by the integer kind,
 * so callers such as the layout-change listener can queue work with View.post and run it later on
 * the UI thread. Each kind casts target to the type it needs, and a kind paired with the wrong
 * target throws ClassCastException. Kinds 0 to 6 act on the layout manager's bars, animators and
 * containers, and any other kind refreshes progress on the control view.
 */
package com.cylara.news.videoplayer.view

import android.view.View
import android.view.ViewGroup

import androidx.media3.ui.DefaultTimeBar

import com.veldato.nbcots.nbcphiladelphia.android.R

class ControlLayoutRunnable(
    val target: Any,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                with(target as NbcPlayerControlViewLayoutManager) {
                    showAllBars()
                }
            }
            1 -> {
                with(target as NbcPlayerControlViewLayoutManager) {
                    // Applies the compact flag already stored in isCompact: the buffering view is
                    // shown only in compact mode, and the time bar and toggle views below follow
                    // the same flag.
                    bufferingView?.visibility = if (isCompact) View.VISIBLE else View.INVISIBLE
                    timeBar?.run {
                        val params = layoutParams as ViewGroup.MarginLayoutParams

                        val progressMarginBottom =
                            this@with.rootView.resources.getDimensionPixelSize(R.dimen.exo_styled_progress_margin_bottom)
                        // Compact mode sets the bottom margin to zero, and otherwise the styled
                        // progress margin dimension is restored; reassigning layoutParams on the
                        // next line makes the view pick up the changed margin.
                        params.bottomMargin = if (isCompact) 0 else progressMarginBottom

                        layoutParams = params

                        (this as? DefaultTimeBar)?.run {
                            if (isCompact) {
                                hideScrubber(true)
                            } else {
                                // Outside compact mode the scrubber follows
                                // keepScrubberVisibility: 1 hides it with false passed, 3 leaves
                                // it as it is, and every other value shows it.
                                when (keepScrubberVisibility) {
                                    1 -> hideScrubber(false)
                                    3 -> Unit
                                    else -> showScrubber()
                                }
                            }
                        }
                    }
                    // A toggle view is hidden only when the layout is compact and
                    // shouldHideInCompactMode accepts it; INVISIBLE keeps its space in the layout.
                    for (view in toggleViews) {
                        view.visibility =
                            if (isCompact && NbcPlayerControlViewLayoutManager.shouldHideInCompactMode(view)) View.INVISIBLE else View.VISIBLE
                    }
                }
            }
            2 -> {
                with(target as NbcPlayerControlViewLayoutManager) {
                    // Without both containers there is nothing to rebalance, so run returns
                    // without changes.
                    if (leftContainer == null || rightContainer == null) {
                        return
                    }
                    // Available width is the root view's width minus its left and right padding.
                    val containerWidth = rootView.width - rootView.paddingLeft - rootView.paddingRight

                    // Move buttons from right container to left container
                    while (rightContainer!!.childCount > 1) {
                        // Taking the child just before the last one and inserting it at index 0
                        // keeps the moved buttons in order while the right container's last child
                        // stays put; for example, right children a, b, c, x leave x behind and put
                        // a, b, c in front of the left container's old children.
                        val child = rightContainer!!.getChildAt(rightContainer!!.childCount - 2)
                        rightContainer!!.removeViewAt(rightContainer!!.childCount - 2)
                        leftContainer!!.addView(child, 0)
                    }

                    extraControl?.visibility = View.GONE

                    // Check if more button is needed
                    val leftGroupWidth = NbcPlayerControlViewLayoutManager.viewWidth(leftGroup)
                    // Sums leftGroup with every left child except the last one, which the fold
                    // never counts.
                    val leftContainerWidth =
                        (0 until leftContainer!!.childCount - 1).map { leftContainer!!.getChildAt(it) }
                            .fold(leftGroupWidth) { initial, view ->
                                initial + NbcPlayerControlViewLayoutManager.viewWidth(
                                    view
                                )
                            }

                    if (leftContainerWidth > containerWidth) {
                        extraControl?.visibility = View.VISIBLE
                        val extraControlWidth = NbcPlayerControlViewLayoutManager.viewWidth(extraControl)
                        // need more button
                        var calculatingWidth = leftContainerWidth + extraControlWidth
                        // Children come off the front of the left container until the remaining
                        // width plus the more control fits; for example, containerWidth 300,
                        // leftGroup 100, three 80 px children and a 40 px control give 340 + 40 =
                        // 380, and removing the first child reaches 300, so one view moves.
                        val extraViews = mutableListOf<View>()
                        for (i in 0 until leftContainer!!.childCount - 1) {
                            calculatingWidth -= NbcPlayerControlViewLayoutManager.viewWidth(leftContainer!!.getChildAt(i))
                            extraViews.add(leftContainer!!.getChildAt(i))
                            if (calculatingWidth <= containerWidth) {
                                break
                            }
                        }
                        if (extraViews.isNotEmpty()) {
                            leftContainer!!.removeViews(0, extraViews.size)
                            extraViews.forEach {
                                // Each overflow view goes in just before the right container's
                                // last child, so the overflow views keep their order.
                                rightContainer!!.addView(it, rightContainer!!.childCount - 1)
                            }
                        }
                    } else {
                        // When everything fits, a visible more button triggers the hide animation
                        // unless it is already running.
                        if (moreButton?.visibility == View.VISIBLE && !hideAnimator.isStarted) {
                            // Cancelling showAnimator first keeps the two animators from running
                            // at once.
                            showAnimator.cancel()
                            hideAnimator.start()
                        }
                    }
                }
            }
            3 -> {
                (target as NbcPlayerControlViewLayoutManager).fadeOutAnimator.start()
            }
            4 -> {
                (target as NbcPlayerControlViewLayoutManager).fadeInAnimator.start()
            }
            5 -> {
                (target as NbcPlayerControlViewLayoutManager).run {
                    autoHideAnimator.start()
                    // Schedules hideRunnable 2000 ms after the auto-hide animation starts.
                    postDelayed(hideRunnable, 2000L)
                }

            }
            6 -> {
                (target as NbcPlayerControlViewLayoutManager).setUxState(2)
            }
            else -> {
                (target as NbcPlayerControlView).updateProgress()
            }
        }
    }
}
