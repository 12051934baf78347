/*
 * Bundles a video's title, date, url, label, image, and length strings with the Video object
 * itself.
 */
package com.cylara.news.ui.weather.video

import com.cylara.news.network.model.Video

data class VideoUiModel(
    val title: String,
    val dateString: String,
    val url: String,
    val label: String,
    val smallImage: String,
    val largeImage: String,
    val length: String,
    val video: Video
)
