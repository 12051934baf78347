/*
 * Snaps a RecyclerView so that the chosen item's start edge, rather than its centre, lines up with
 * the list's start padding. findSnapView picks the target view and stores in snapPosition the
 * position after the candidate it checked. calculateDistanceToFinalSnap then measures how far to
 * scroll. Both orientation helpers come from LinearSnapHelper's private getters through
 * reflection, looked up once per instance; if those methods are absent, construction throws
 * NoSuchMethodException.
 */
package com.cylara.news

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView.LayoutManager
import java.lang.reflect.Method

class LinearSnapBeginHelper : LinearSnapHelper() {

    // Private orientation-helper getters of LinearSnapHelper, reached by reflection
    private val startOffsetMethod: Method =
        LinearSnapHelper::class.java.getDeclaredMethod("getHorizontalHelper", LayoutManager::class.java)
            .apply { isAccessible = true }

    /**
     * The same lookup for the vertical helper, which gives the y distance.
     */
    private val endOffsetMethod: Method =
        LinearSnapHelper::class.java.getDeclaredMethod("getVerticalHelper", LayoutManager::class.java)
            .apply { isAccessible = true }

    /**
     * Set by each findSnapView call to one past the first or the last visible position it
     * examined.
     */
    var snapPosition = 0

    /**
     * Example: a decorated start of 120 px with 16 px of start padding gives 104, which scrolls
     * the item flush with the padding. An axis that cannot scroll stays 0.
     */
    override fun calculateDistanceToFinalSnap(layoutManager: LayoutManager, targetView: View): IntArray? {
        val out = intArrayOf(0, 0)
        if (layoutManager.canScrollHorizontally()) {
            val helper = startOffsetMethod.invoke(this, layoutManager) as OrientationHelper
            out[0] = helper.getDecoratedStart(targetView) - helper.startAfterPadding
        }
        if (layoutManager.canScrollVertically()) {
            val helper = endOffsetMethod.invoke(this, layoutManager) as OrientationHelper
            out[1] = helper.getDecoratedStart(targetView) - helper.startAfterPadding
        }
        return out
    }

    override fun findSnapView(layoutManager: LayoutManager): View? {
        return if (layoutManager is LinearLayoutManager) {
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            this.snapPosition = firstVisibleItemPosition + 1
            val firstVisibleView: View? = layoutManager.findViewByPosition(firstVisibleItemPosition)

            // The first item wins only when it is the last item and more than half shown; for
            // example, position 9 of 10 gives 10 == itemCount. An empty list gives -1 + 1 == 0 but
            // a null view, so it falls through.
            if (this.snapPosition == layoutManager.itemCount && firstVisibleView?.let { isViewMostlyVisible(it) } == true) {
                return firstVisibleView
            }

            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            this.snapPosition = lastVisibleItemPosition + 1
            val lastVisibleView: View? = layoutManager.findViewByPosition(lastVisibleItemPosition)
            when {
                lastVisibleView == null -> null
                isViewMostlyVisible(lastVisibleView) -> lastVisibleView
                else -> layoutManager.findViewByPosition(this.snapPosition)
            }
        } else {
            super.findSnapView(layoutManager)
        }
    }

    companion object {
        /**
         * Judges width only: 200 visible px of a 400 px view is exactly 0.5 and fails the strict
         * test.
         */
        private fun isViewMostlyVisible(view: View): Boolean {
            val rect = Rect().also { view.getGlobalVisibleRect(it) }
            val visibleWidth = (rect.right - rect.left).toFloat()
            val percent = visibleWidth / view.width
            return percent > .5f
        }
    }
}
