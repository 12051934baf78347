package com.cylara.news.gallery

import android.content.Context
import coil3.SingletonImageLoader
import coil3.request.ImageRequest

/**
 * Preloading for the gallery pager: fetches the image of the slide after the furthest page created,
 * so it is in the image cache when the user swipes to it.
 */
internal object ComposeRecyclerView {
    fun preloadSlide(context: Context, adapter: GalleryViewPagerAdapter) {
        // Nothing is fetched when maxPosition lies past the end of the list or the slide has no
        // URL or thumbnail.
        val url = adapter.slideList.getOrNull(adapter.maxPosition)?.getUrlOrThumbnail() ?: return
        SingletonImageLoader.get(context).enqueue(ImageRequest.Builder(context).data(url).build())
    }
}
