/*
 * Handles taps from the latest feed adapter on behalf of its fragment, ignoring anything that is
 * not an Article. A primary tap records content analytics typed by the fragment's feed and opens
 * the article through the deep-link helper with the fragment's custom tab controller. A secondary
 * tap records an impression for the eyebrow and navigates to that section in the home container.
 */
package com.cylara.news.news.latest

import androidx.navigation.Navigation
import com.cylara.news.adapter.NewsFeedAdapter
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.deeplink.AppDeepLinkHelper
import com.cylara.news.model.Article
import com.cylara.news.ui.model.ListItemModel
import com.veldato.nbcots.nbcphiladelphia.android.R

class LatestNewsItemClickListener(
    private val fragment: LatestNewsFragment
) : NewsFeedAdapter.OnItemClickListener {

    override fun onItemClick(item: ListItemModel) {
        // Ads and other list items are ignored.
        if (item !is Article) return

        fragment.analyticsManager.trackContent(
            if (fragment.isLatestNews) ContentType.HOME else ContentType.VIDEO,
            Template.LATEST,
            item.actionName,
            if (fragment.isLatestNews) "latest news" else "latest videos",
            item.resolvedSyndicateId,
            item.title
        )
        AppDeepLinkHelper.openArticle(
            fragment.requireActivity(),
            fragment.customTabServiceController,
            item
        )
    }

    override fun onItemSecondaryClick(item: ListItemModel) {
        if (item !is Article) return
        // Unlike onItemClick, this always reports HOME and "latest news", whatever the feed type.
        fragment.analyticsManager.trackImpression(
            ContentType.HOME,
            Template.LATEST,
            item.eyebrow,
            "latest news"
        )

        // findNavController throws IllegalStateException if the activity has no NavController on
        // fragmentHomeContainer.
        val navController = Navigation.findNavController(fragment.requireActivity(), R.id.fragmentHomeContainer)

        AppDeepLinkHelper.navigateToSection(
            navController,
            item.eyebrow,
            item.tagUri
        )
    }

    /**
     * Menu taps do nothing.
     */
    override fun onItemMenuClick(item: ListItemModel) { }
}
