/*
 * Renders a podcast carousel in Compose inside a data-bound row, building the content after
 * binding and disposing of it on recycle.
 */
package com.cylara.news.adapter.viewholder

import androidx.compose.runtime.remember
import androidx.lifecycle.LifecycleOwner

import com.cylara.news.shared.databinding.ComposeViewBinding
import com.cylara.news.ui.compose.PodcastLayout
import com.cylara.news.ui.compose.theme.NBCULTheme
import com.cylara.news.ui.model.ListItemModel
import com.cylara.news.utils.MarketUtils

/**
 * Shows the podcast carousel of the bound model in its ComposeView.
 */
class ComposeViewHolder(
    private val binding: ComposeViewBinding,
    owner: LifecycleOwner?,
    private val callback: (ListItemModel) -> Unit,
) : BindingViewHolder(binding, owner) {

    override fun onRecycled() {
        // Releases the composition when the row is recycled; the next bind builds new content.
        binding.composeView.disposeComposition()
    }

    override fun postBinding() {
        binding.podcastCarouselModel?.run {
            // Content is set only when the bound model exists and has posts.
            posts.takeIf { it.isNotEmpty() }?.let { posts ->
                binding.composeView.setContent {
                    NBCULTheme(false, MarketUtils.isRsnMarket()) {
                        // Posts that are not ListItemModel are dropped before display. The
                        // remember call keyed on this holder keeps one click lambda across
                        // recompositions.
                        PodcastLayout(
                            list = posts.filterIsInstance<ListItemModel>(),
                            title = title,
                            clicked = remember(this@ComposeViewHolder) {
                                { item: ListItemModel -> callback(item) }
                            }
                        )
                    }
                }
            }
        }
    }


}
