/*
 * Podcast carousel list item shown in a Compose view as view type 15, titled from the section or
 * from a string resource.
 */
package com.cylara.news.ui.model

import android.content.Context
import com.cylara.news.network.model.PodcastSection
import com.veldato.nbcots.nbcphiladelphia.android.R

class PodcastCarouselViewModel(appContext: Context, podcastSection: PodcastSection) : ListItemModel {
    val title: String =
        podcastSection.title ?: appContext.getString(R.string.podcast)
    override val layoutRes: Int = R.layout.compose_view
    override val viewType: Int = 15

    /**
     * Reading posts before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var posts: List<*>
}
