package com.cylara.news.model

import com.cylara.news.network.model.Gallery

/** A gallery as the weather screen shows it: its title, the gallery itself and its slides. */
data class GalleryUiModel(
    val title: String,
    val gallery: Gallery?,
    val slides: List<GallerySlideUiModel>?
)

/** One gallery slide: its image and caption. */
data class GallerySlideUiModel(
    val thumbnail: String,
    val caption: String
)
