/*
 * Draws the theme's list divider between the items of a RecyclerView laid out vertically or
 * horizontally. The constructor reads the drawable from the theme and rejects any other
 * orientation. getItemOffsets reserves room after each item: below it when vertical, to its right
 * when horizontal. onDraw then paints the divider inside that room for every visible child except
 * the last. If the theme has no divider, no space is reserved and nothing is drawn.
 */
package com.cylara.news.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt
import timber.log.Timber

internal class DividerItemDecoration(context: Context, val orientation: Int) : RecyclerView.ItemDecoration() {
    private var divider: Drawable? = null
    private val bounds = Rect()

    init {
        // Index 0 of the attribute array is listDivider, the only attribute in ATTRS.
        val a = context.obtainStyledAttributes(ATTRS)
        divider = a.getDrawable(0)
        if (divider == null) {
            Timber.w("@android:attr/listDivider was not set in the theme used for this DividerItemDecoration. Please set that attribute all call setDrawable()")
        }
        // The typed array is released once the drawable has been read from it.
        a.recycle()
        // The check runs after the theme lookup, so an invalid orientation throws even when a
        // divider was found.
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw IllegalArgumentException("Invalid orientation. It should be either HORIZONTAL or VERTICAL")
        }
    }

    /**
     * The offset equals the divider's intrinsic size, so each divider fits exactly into the gap
     * that onDraw paints.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (divider == null) {
            outRect.set(0, 0, 0, 0)
            return
        }
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, divider!!.intrinsicHeight)
        } else {
            outRect.set(0, 0, divider!!.intrinsicWidth, 0)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager == null || divider == null) {
            return
        }
        if (orientation == LinearLayoutManager.VERTICAL) {
            canvas.save()
            val left: Int
            val right: Int
            // When the list clips to its padding, dividers span only the padded content width and
            // the canvas is clipped so nothing draws over the padding. Otherwise they run edge to
            // edge.
            if (parent.clipToPadding) {
                left = parent.paddingLeft
                right = parent.width - parent.paddingRight
                canvas.clipRect(
                    left, parent.paddingTop, right,
                    parent.height - parent.paddingBottom
                )
            } else {
                left = 0
                right = parent.width
            }
            val childCount = parent.childCount
            // The range stops one short of childCount, so the last visible child gets no divider.
            // With zero or one child the loop body never runs.
            for (i in 0 until childCount - 1) {
                val child = parent.getChildAt(i)
                parent.getDecoratedBoundsWithMargins(child, bounds)
                // Adding translationY keeps the divider attached to an item while it animates. For
                // example, a bottom of 200 with a 2 px divider draws it from 198 to 200, inside
                // the reserved offset.
                val bottom = bounds.bottom + child.translationY.roundToInt()
                val top = bottom - divider!!.intrinsicHeight
                divider!!.setBounds(left, top, right, bottom)
                divider!!.draw(canvas)
            }
            canvas.restore()
        } else {
            canvas.save()
            val top: Int
            val bottom: Int
            if (parent.clipToPadding) {
                top = parent.paddingTop
                bottom = parent.height - parent.paddingBottom
                canvas.clipRect(
                    parent.paddingLeft, top,
                    parent.width - parent.paddingRight, bottom
                )
            } else {
                top = 0
                bottom = parent.height
            }
            val childCount = parent.childCount
            for (i in 0 until childCount - 1) {
                val child = parent.getChildAt(i)
                // Horizontal mode asks the layout manager for the decorated bounds. It mirrors the
                // vertical case on the x axis and anchors the divider at the child's right edge.
                parent.layoutManager!!.getDecoratedBoundsWithMargins(child, bounds)
                val right = bounds.right + child.translationX.roundToInt()
                val left = right - divider!!.intrinsicWidth
                divider!!.setBounds(left, top, right, bottom)
                divider!!.draw(canvas)
            }
            canvas.restore()
        }
    }

    companion object {
        private val ATTRS = intArrayOf(android.R.attr.listDivider)
    }
}
