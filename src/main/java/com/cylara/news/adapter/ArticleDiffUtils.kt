/*
 * Decides for the feed's ListAdapter which rows match and which need rebinding.
 */
package com.cylara.news.adapter

import androidx.recyclerview.widget.DiffUtil

import com.cylara.news.ui.model.ListItemModel

class ArticleDiffUtils : DiffUtil.ItemCallback<ListItemModel>() {

    override fun areItemsTheSame(oldItem: ListItemModel, newItem: ListItemModel): Boolean {
        // Identity is layout and view type only, so any two items sharing both are matched.
        return oldItem.layoutRes == newItem.layoutRes &&
            oldItem.viewType == newItem.viewType
    }

    override fun areContentsTheSame(oldItem: ListItemModel, newItem: ListItemModel): Boolean {
        return oldItem == newItem
    }
}
