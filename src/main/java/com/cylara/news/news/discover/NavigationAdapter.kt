/*
 * Feeds one flat RecyclerView list of NavigationMenu items, where a top-level menu and its
 * expanded children sit side by side. Each top-level row's holder wires two MenuItemClickListener
 * instances: one on the whole row to report the menu, and one on the arrow to splice the children
 * into or out of currentList through submitList. Child rows open their link through the shared
 * DiscoverMenuListener, and all rows bind through data binding.
 */
package com.cylara.news.news.discover

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cylara.news.home.databinding.LayoutMenuItemBinding
import com.cylara.news.home.databinding.LayoutSubMenuItemBinding
import com.cylara.news.ui.model.NavigationMenu

/**
 * Shows top-level menus and their expanded children in one list; view type 1 is a top-level menu
 * (hasSubmenu: it may hold a submenu), 2 is a row of a submenu.
 */
class NavigationAdapter(val listener: DiscoverMenuListener) :
    ListAdapter<NavigationMenu, NavigationAdapter.BaseMenuViewHolder>(DiffUtils()) {

    override fun getItemCount(): Int = currentList.size

    /**
     * hasSubmenu decides the layout; any value but true gives a child row, so a top-level menu
     * must carry true to get its arrow.
     */
    override fun getItemViewType(position: Int): Int = when (currentList[position].hasSubmenu) {
        true -> 1
        else -> 2
    }

    override fun onBindViewHolder(holder: NavigationAdapter.BaseMenuViewHolder, position: Int) {
        holder.bind(currentList[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseMenuViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        val holder = when (viewType) {
            1 -> {
                val itemBinding =
                    LayoutMenuItemBinding.inflate(
                        inflater,
                        parent, false
                    )
                MenuViewHolder(itemBinding, listener)
            }

            else -> {
                val submenuItemBinding = LayoutSubMenuItemBinding.inflate(
                    inflater,
                    parent, false
                )
                // Tapping a type 2 row opens the link of the menu the layout holds in the view's tag.
                SubMenuViewHolder(submenuItemBinding, listener)
            }
        }
        return holder
    }

    /**
     * Rows are matched by NavigationMenu equality, and contents count as unchanged while
     * hasSubmenu matches, so while an item stays equal, a change to its other fields doesn't
     * rebind its row.
     */
    class DiffUtils : DiffUtil.ItemCallback<NavigationMenu>() {
        override fun areItemsTheSame(oldItem: NavigationMenu, newItem: NavigationMenu): Boolean =
            oldItem == newItem

        override fun areContentsTheSame(
            oldItem: NavigationMenu,
            newItem: NavigationMenu
        ): Boolean = oldItem.hasSubmenu == newItem.hasSubmenu

    }


    abstract class BaseMenuViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(menu: NavigationMenu)
    }

    /**
     * Inner, so that the adapter getter can hand MenuItemClickListener the owning adapter for its
     * list edits.
     */
    inner class MenuViewHolder(val binding: LayoutMenuItemBinding, val listener: DiscoverMenuListener) :
        BaseMenuViewHolder(binding.root) {

        // the adapter that owns this holder
        val adapter: NavigationAdapter
            get() = this@NavigationAdapter

        init {
            // The row and the arrow get separate listeners: the default action 0 on the row, and
            // action 1 on iconView.
            binding.root.setOnClickListener(MenuItemClickListener(holder = this))
            binding.iconView.setOnClickListener(MenuItemClickListener(holder = this,1))
        }

        override fun bind(menu: NavigationMenu) {
            binding.setNavigationMenu(menu)
            // Forces the binding to apply now rather than on the next frame, so the row is
            // measured with the new item's data.
            binding.executePendingBindings()
        }
    }

    interface NavigationListener {
        fun onNavigationMenuSelected(menu: NavigationMenu)
    }

    inner class SubMenuViewHolder(val binding: LayoutSubMenuItemBinding, listener: DiscoverMenuListener) : BaseMenuViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener(View.OnClickListener {
               // The label is fixed as "ChildMenu"; the URL comes from the tag, which must hold a
               // NavigationMenu or the cast throws.
               listener.openLink("ChildMenu", (it.tag as NavigationMenu).url)
            })
        }

        override fun bind(menu: NavigationMenu) {
            binding.setNavigationMenu(menu)
            binding.executePendingBindings()
        }
    }

    companion object
}
