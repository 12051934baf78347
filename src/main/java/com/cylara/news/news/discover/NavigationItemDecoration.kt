/*
 * Draws section dividers for the discover menu rows on the canvas, beneath the rows themselves.
 * Walking the attached child views, it draws a divider along the top of every expanded (selected)
 * item, and along the bottom of a child row that closes a submenu, being last in the list or
 * followed by a top-level row. If the row after that child is itself expanded, the bottom divider
 * is skipped, since that row draws its own top one.
 */
package com.cylara.news.news.discover

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.veldato.nbcots.nbcphiladelphia.android.R

class NavigationItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    /**
     * May be null; then the height counts as 0 and every draw call is skipped.
     */
    private val divider: Drawable? = context.getDrawable(R.drawable.discover_expanded_menu_divider)

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager != null) {
            (parent.adapter as? NavigationAdapter)?.let {navigationAdapter ->
                val childCount = parent.childCount
                val start = 0
                val end: Int = parent.width
                for (i in 0 until childCount) {
                    val view: View = parent.getChildAt(i)
                    var position: Int = parent.getChildAdapterPosition(view)
                    // A view with no adapter position (for example -1 while it is being removed)
                    // ends the whole pass, so later children get no dividers in that frame.
                    if (position < 0 || position >= navigationAdapter.itemCount) {
                        return
                    }
                    val currentItem = navigationAdapter.currentList.getOrNull(position)
                    //it could be a submenu
                    val isSelected = currentItem?.selected ?: false

                    if (isSelected) {
                        // divider along the top edge of an expanded menu
                        val topAsInt = view.top //start from top of the current item
                        val bottom = topAsInt + (divider?.intrinsicHeight ?: 0)
                        divider?.setBounds(start, topAsInt, end, bottom)
                        divider?.draw(c)
                    } else {
                        val viewType: Int = navigationAdapter.getItemViewType(position)
                        val itemCount = navigationAdapter.currentList.size

                        // a submenu item that is last in the list or followed by a menu item
                        if (viewType == 2 && ((++position >= itemCount) || navigationAdapter.getItemViewType(
                                position
                            ) == 1)
                        ) {
                            // position was advanced by ++position above, so this reads the next
                            // item; past the end it is null, which still allows the divider.
                            val nextItem = navigationAdapter.currentList.getOrNull(position)
                            val isNextItemSelected = nextItem?.selected
                            if (isNextItemSelected == null || !isNextItemSelected) {
                                // divider along the bottom edge of the item
                                val top: Int = view.bottom
                                // The band sits inside the row and ends at its bottom edge: with a
                                // bottom of 300 and a divider height of 2, it covers 298 to 300.
                                val bottom: Int = top - (divider?.intrinsicHeight ?: 0)
                                divider?.setBounds(
                                    start,
                                    bottom,
                                    end,
                                    top
                                )
                                divider?.draw(c)
                            }
                        }
                    }

                }
            }
        }
    }
}
