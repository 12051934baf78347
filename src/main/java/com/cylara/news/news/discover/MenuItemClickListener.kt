package com.cylara.news.news.discover

import android.view.View
import com.cylara.news.ui.model.NavigationMenu

/**
 * Action 0 reports the tapped menu (a heading with children and no link of its own toggles them, as
 * its arrow does); any other value toggles its children in the adapter's list.
 */
class MenuItemClickListener(private val holder: NavigationAdapter.MenuViewHolder,private val action:Int = 0) : View.OnClickListener {

    override fun onClick(view: View) {
        when(action){
            0 -> {
                // Throws ClassCastException unless the layout has tagged the clicked view with its
                // NavigationMenu.
                val menu = view.tag as NavigationMenu
                if (menu.url.isNullOrEmpty() && menu.iconUrl.isNullOrEmpty() && !menu.children.isNullOrEmpty()) {
                    holder.binding.iconView.performClick()
                    return
                }
                val listener = (holder.listener)
                listener.onNavigationMenuSelected(menu)
            }
            else -> {
                val menu = view.tag as NavigationMenu
                val subNavSelected = menu.selected
                val navigationAdapter = holder.adapter
                val subMenuItemList = menu.children
                //From parent menu onClick
                val iconView = holder.binding.iconView
                if (subNavSelected) {
                    //collapse submenu
                    val updatedMenu = navigationAdapter.currentList.toMutableList()
                    // Removes by equality, so identical items elsewhere in the list are removed
                    // too.
                    updatedMenu.removeAll(subMenuItemList!!)
                    navigationAdapter.submitList(updatedMenu);
                    iconView.animate().rotation(0f).setDuration(450).start()

                } else {
                    //expand submenu
                    val addIndex: Int = holder.bindingAdapterPosition + 1
                    val updatedMenu = navigationAdapter.currentList.toMutableList()
                    updatedMenu.addAll(addIndex, subMenuItemList!!.filterIsInstance<NavigationMenu>())
                    navigationAdapter.submitList(updatedMenu);
                    iconView.animate().rotation(180f).setDuration(450).start()

                }
                // Flipped after the list is submitted; selected also makes the decoration draw a
                // divider above the row.
                menu.selected = !menu.selected
            }
        }
    }
}
