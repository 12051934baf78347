package com.cylara.news.news.ui.model

import com.cylara.news.model.Article
import com.cylara.news.ui.model.ListItemModel
import com.veldato.nbcots.nbcphiladelphia.android.R

/**
 * Carousel item that represents a CTA to see more content for the module
 *
 * @param moduleName name of the module
 * @param videoArticle representative article of the module
 */
data class VideoCarouselCta(
    val moduleName: String,
    val videoArticle: Article
) : ListItemModel {
    /**
     * View type 23 distinguishes this see-more card from regular carousel items.
     */
    override val viewType: Int
        get() = 23
    override val layoutRes: Int
        get() = R.layout.see_more_cta
}
