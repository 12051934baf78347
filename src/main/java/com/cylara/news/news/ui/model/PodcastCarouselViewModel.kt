/*
 * Turns a podcast section into a carousel list item whose title falls back to a string resource
 * when the section has none. A background coroutine maps each episode to a list item and enqueues
 * its thumbnail so the image cache is warm before display. posts starts empty and is replaced once
 * that mapping finishes, so a reader may see the empty list first.
 */
package com.cylara.news.news.ui.model

import android.content.Context
import android.graphics.drawable.Drawable
import coil.imageLoader
import coil.request.ImageRequest
import coil.target.Target
import com.cylara.news.network.model.PodcastEpisode
import com.cylara.news.network.model.PodcastSection
import com.cylara.news.news.ui.model.mapper.ArticleMapper
import com.veldato.nbcots.nbcphiladelphia.android.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.w0

class PodcastCarouselViewModel(
    appContext: Context,
    podcastSection: PodcastSection,
    articleMapper: ArticleMapper
) : ListItem {

    private val scope = CoroutineScope(w0.b())

    val title = podcastSection.title ?: appContext.getString(R.string.podcast)

    /**
     * Volatile because the list is assigned on the coroutine's thread and read from other threads.
     */
    @Volatile
    var posts: List<ListItem> = emptyList()
        private set

    init {
        scope.launch {
            // posts is empty until this coroutine runs and assigns it.
            posts = podcastSection.episodes?.map { episode ->
                episode.apply { loadThumbnail(appContext) }
                // Only the first item the mapper returns for each episode is kept, and first()
                // throws if the mapper returns none; the empty strings and null fill the mapper's
                // remaining arguments.
                articleMapper.mapToListItems(episode, "", null, "").first()
            } ?: emptyList()
        }
    }

    override val viewType: Int
        get() = 20

    override val layoutId: Int
        get() = R.layout.compose_view

    // Enqueues the thumbnail so it is already in the image cache when shown.
    private fun PodcastEpisode.loadThumbnail(appContext: Context) {
        // An episode without a thumbnail enqueues nothing and is still mapped.
        thumbnail?.let { mediaImage ->
            appContext.imageLoader.enqueue(
                ImageRequest.Builder(appContext)
                    .data(mediaImage.url)
                    .target(ImageLoadTarget())
                    .build()
            )
        }
    }

    // No-op target; the request is only made to warm the cache.
    private class ImageLoadTarget : Target {

        override fun onSuccess(result: Drawable) {}

        override fun onError(error: Drawable?) {}

        override fun onStart(placeholder: Drawable?) {}
    }
}
