/*
 * Wraps a single scrollable child inside a ViewPager2 and decides, on each intercepted touch,
 * whether the pager may take the gesture. On ACTION_DOWN it stops its ancestors from intercepting.
 * On later moves past the touch slop, it lifts that block for gestures across the pager's axis or
 * ones the child can't scroll, and keeps it otherwise. The down position is kept in touchDownX and
 * touchDownY between events.
 */
package com.cylara.news.core.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.sign

@StabilityInferred(parameters = 0)
class NestedScrollableHost(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var touchSlop = 0
    private var touchDownX = 0f
    private var touchDownY = 0f

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    /**
     * Walks up the ancestors to the nearest ViewPager2, or null if there is none.
     */
    private val parentViewPager: ViewPager2?
        get() {
            var v = parent as? View
            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }
            return v as? ViewPager2
        }

    private val child: View?
        get() = if (childCount > 0) getChildAt(0) else null

    fun canChildScroll(orientation: Int, delta: Float): Boolean {
        // Delta is a finger movement and content scrolls the opposite way, so a finger moving
        // right (delta > 0) asks about direction -1. Orientation 0 is horizontal and 1 is
        // vertical.
        val direction = -sign(delta).toInt()
        return when (orientation) {
            0 -> child?.canScrollHorizontally(direction) ?: false
            1 -> child?.canScrollVertically(direction) ?: false
            else -> throw java.lang.IllegalArgumentException()
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        handleTouchEvent(ev)
        return super.onInterceptTouchEvent(ev)
    }

    // Keeps the parent ViewPager2 from intercepting while the child can still scroll along the gesture.
    fun handleTouchEvent(ev: MotionEvent) {
        val parentViewPager = parentViewPager ?: return
        val orientation = parentViewPager.orientation
        // If the child can't scroll either way, interception is left as it is.
        if (!canChildScroll(orientation, -1f) && !canChildScroll(
                orientation,
                1f,
            )
        ) {
            return
        }
        if (ev.action == MotionEvent.ACTION_DOWN) {
            touchDownX = ev.x
            touchDownY = ev.y
            parent.requestDisallowInterceptTouchEvent(true)
            return
        }
        if (ev.action == MotionEvent.ACTION_MOVE) {
            val dx = ev.x - touchDownX
            val dy = ev.y - touchDownY
            val isVpHorizontal = orientation == 0
            // Movement along the pager's axis is halved. Example with a horizontal pager and slop
            // 16: dx 30 and dy 20 become 15 and 20, so the gesture counts as vertical and the
            // ancestors may intercept.
            val xAdjust = if (isVpHorizontal) 0.5f else 1.0f
            val yAdjust = if (isVpHorizontal) 1.0f else 0.5f
            val scaledDx = abs(dx) * xAdjust
            val scaledDy = abs(dy) * yAdjust
            if (scaledDx > touchSlop || scaledDy > touchSlop) {
                if (isVpHorizontal == (scaledDy > scaledDx)) {
                    parent.requestDisallowInterceptTouchEvent(false)
                } else if (canChildScroll(orientation, if (isVpHorizontal) dx else dy)) {
                    parent.requestDisallowInterceptTouchEvent(true)
                } else {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
    }
}
