/*
 * Shows paged feed items in a RecyclerView, diffing pages with ArticleDiffUtils. View creation and
 * binding are handed to a shared NewsFeedAdapterDelegate. Attach, detach and recycle events are
 * forwarded to each BindingViewHolder after the base handling runs.
 */
package com.cylara.news.news.ui.adapter

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.paging.PagingDataAdapter
import com.cylara.news.adapter.ArticleDiffUtils
import com.cylara.news.adapter.NewsFeedAdapter
import com.cylara.news.adapter.NewsFeedAdapterDelegate
import com.cylara.news.adapter.PeekableAdapter
import com.cylara.news.adapter.viewholder.BindingViewHolder
import com.cylara.news.ui.model.ListItemModel

class PagedNewsFeedAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val onItemClickListener: NewsFeedAdapter.OnItemClickListener?
): PagingDataAdapter<ListItemModel, BindingViewHolder>(ArticleDiffUtils()), PeekableAdapter
{
    // The click listener is required despite its nullable type, because a null listener throws
    // when the adapter is built.
    private val delegate = NewsFeedAdapterDelegate(lifecycleOwner, onItemClickListener!!)
    // peek reads the item without triggering a page load, unlike getItem.
    fun peekItem(position: Int): ListItemModel? {
        return peek(position)
    }

    override fun getItemViewType(position: Int): Int {
       // The item's layout resource doubles as the view type. A placeholder (null item) maps to 0.
       return getItem(position)?.layoutRes ?: 0
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        delegate.bind(holder, getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        return delegate.createViewHolder(parent, viewType)
    }


    override fun onViewAttachedToWindow(holder: BindingViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.onAttachedToWindow()
    }

    override fun onViewDetachedFromWindow(holder: BindingViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.onDetachedFromWindow()
    }

    override fun onViewRecycled(holder: BindingViewHolder) {
        super.onViewRecycled(holder)
        holder.onRecycled()
    }
}
