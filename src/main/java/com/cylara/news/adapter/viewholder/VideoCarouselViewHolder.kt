/*
 * Binds a video carousel row and keeps its horizontal scroll state on the model, restoring it on
 * bind and saving it on recycle.
 */
package com.cylara.news.adapter.viewholder

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.cylara.news.adapter.NewsFeedAdapter
import com.cylara.news.shared.databinding.ContentCardVideoCarouselBinding
import com.cylara.news.ui.model.VideoCarousel

class VideoCarouselViewHolder(
    private val binding: ContentCardVideoCarouselBinding,
    owner: LifecycleOwner?
) : BindingViewHolder (binding, owner) {

    fun bindCarousel(
        item: VideoCarousel,
        recycledViewPool: RecyclerView.RecycledViewPool,
        itemClickListener: NewsFeedAdapter.OnItemClickListener
    ) {
        // Base bind runs first so that binding.videoCarousel is set for onRecycled to save into.
        bind(item, itemClickListener)
        binding.recyclerView.setRecycledViewPool(recycledViewPool)
        binding.recyclerView.layoutManager?.onRestoreInstanceState(item.savedState)
    }

    override fun onRecycled() {
        // State lives on the model, so it follows the carousel rather than this reused holder.
        binding.videoCarousel?.savedState = binding.recyclerView.layoutManager?.onSaveInstanceState()
    }

}
