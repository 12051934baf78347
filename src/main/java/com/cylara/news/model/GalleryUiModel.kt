package com.cylara.news.model

import com.cylara.news.network.model.Gallery

/** A gallery as the weather screen's map strip shows it: its title, the feed item and its slides. */
data class GalleryUiModel(
    val title: String,
    val gallery: Gallery?,
    val slides: List<GallerySlideUiModel>?,
)

/** One slide card: its image and caption. */
data class GallerySlideUiModel(
    val thumbnail: String,
    val caption: String,
)
