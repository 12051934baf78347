/*
 * Generic data-binding holder that sets the row model and click listener as binding variables. It
 * then gives subclasses a postBinding hook and no-op lifecycle hooks.
 */
package com.cylara.news.adapter.viewholder

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.cylara.news.adapter.NewsFeedAdapter
import com.cylara.news.ui.model.ListItemModel

open class BindingViewHolder(
    private val binding: ViewDataBinding,
    private val owner: LifecycleOwner?
) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        item: ListItemModel,
        itemClickListener: NewsFeedAdapter.OnItemClickListener
    ) {
        // The model's viewType is used as the binding variable id for the model.
        binding.setVariable(item.viewType, item)
        // Binding variable id of the click listener
        binding.setVariable(11, itemClickListener)
        if (owner != null) {
            binding.setLifecycleOwner(owner)
        }
        // Bindings run now instead of on the next frame, so views and variables read in
        // postBinding are current.
        binding.executePendingBindings()
        postBinding()
    }

    open fun onRecycled() = Unit

    open fun onAttachedToWindow() = Unit

    open fun onDetachedFromWindow() = Unit

    /**
     * Invoked after databinding was finished
     */
    open fun postBinding() = Unit
}
