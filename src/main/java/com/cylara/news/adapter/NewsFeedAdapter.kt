/*
 * Feed adapter that diffs ListItemModel lists with ArticleDiffUtils and hands every view holder
 * step to a NewsFeedAdapterDelegate. A row's view type is its layout resource. The delegate
 * inflates that layout directly and uses it to pick the holder class, so each layout maps to one
 * kind of holder. Clicks reach the OnItemClickListener through the holders.
 */
package com.cylara.news.adapter

import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter

import com.cylara.news.adapter.viewholder.BindingViewHolder
import com.cylara.news.ui.model.ListItemModel

/**
 * Used for multiple view support.
 */
open class NewsFeedAdapter(
    private val lifecycleOwner: LifecycleOwner?,
    private val itemClickListener: OnItemClickListener
) :
    ListAdapter<ListItemModel, BindingViewHolder>(ArticleDiffUtils()),
    PeekableAdapter {

    private val delegate = NewsFeedAdapterDelegate(lifecycleOwner, itemClickListener)

    override fun peek(position: Int): ListItemModel? = getItem(position)

    /**
     * The layout resource doubles as the view type, so onCreateViewHolder receives a layout id.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).layoutRes

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        return delegate.createViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        delegate.bind(holder, getItem(position))
    }

    override fun onViewRecycled(holder: BindingViewHolder) {
        delegate.onRecycled(holder)
    }

    override fun onViewAttachedToWindow(holder: BindingViewHolder) {
        delegate.onAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: BindingViewHolder) {
        delegate.onDetachedFromWindow(holder)
    }

    /**
     * Only onItemClick and onItemSecondaryClick must be implemented; the other callbacks default
     * to doing nothing.
     */
    interface OnItemClickListener {
        fun onItemClick(item: ListItemModel)

        fun onItemActionClick(item: ListItemModel) = Unit

        fun onItemSecondaryClick(item: ListItemModel)

        fun onItemMenuClick(item: ListItemModel) = Unit

        /**
         * Optional override
         */
        fun onPodcastItemClick(item: ListItemModel) = Unit

    }
}
