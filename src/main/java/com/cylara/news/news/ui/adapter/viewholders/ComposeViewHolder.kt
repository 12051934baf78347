/*
 * Draws a podcast carousel with Compose inside a recycled list row. postBinding fills the content
 * from the bound model, and onRecycled disposes that composition before the base recycling runs.
 */
package com.cylara.news.news.ui.adapter.viewholders

import androidx.lifecycle.LifecycleOwner
import com.cylara.news.home.databinding.PodcastCarouselBinding
import com.cylara.news.news.ui.model.Podcast
import com.cylara.news.ui.compose.PodcastItemView
import com.cylara.news.ui.compose.theme.NBCULTheme

class ComposeViewHolder(
    val binding: PodcastCarouselBinding,
    owner: LifecycleOwner?,
    private val onPodcastClick: ((Podcast) -> Unit)?
) : BaseBindingViewHolder(binding, owner) {

    override fun onRecycled() {
        binding.composeView.disposeComposition()
        super.onRecycled()
    }

    override fun postBinding() {
        // If there is no model or no posts, setContent is skipped and the view keeps any
        // composition it already had.
        binding.model?.let { model ->
            model.posts.takeIf { it.isNotEmpty() }?.let { posts ->
                binding.composeView.setContent {
                    NBCULTheme {
                        // The click is recorded on the podcast before the optional callback runs.
                        PodcastItemView(items = posts, title = model.title, onPodcastClick = {
                            it.recordClick()
                            onPodcastClick?.invoke(it)
                        })
                    }
                }
            }
        }
    }
}
