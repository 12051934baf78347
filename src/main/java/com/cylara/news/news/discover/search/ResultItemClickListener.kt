/*
 * Handles taps on search result cards. The main and secondary taps first clear focus from the
 * search field, then act only on Article items and ignore any other item. A main tap records
 * content analytics and opens the story through the deep link helper. A secondary tap opens the
 * item's tag URI in a web view activity titled with its eyebrow, then records an impression.
 */
package com.cylara.news.news.discover.search

import android.net.Uri
import com.cylara.news.adapter.NewsFeedAdapter
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.deeplink.AppDeepLinkHelper
import com.cylara.news.model.Article
import com.cylara.news.ui.model.ListItemModel
import com.cylara.news.utils.IntentUtils

class ResultItemClickListener(private val fragment: SearchNewsFragment) : NewsFeedAdapter.OnItemClickListener {

    override fun onItemClick(item: ListItemModel) {
        fragment.binding.searchBar.searchView.clearFocus()

        if (item is Article) {
            fragment.analyticsManager.trackContent(ContentType.SEARCH_PAGE, Template.SEARCH_LANDING, item.actionName, "search", item.resolvedSyndicateId, item.title)

            val activity = fragment.requireActivity()
            AppDeepLinkHelper.openArticle(activity, fragment.customTabServiceController, item)
        }
    }

    /**
     * Menu taps on results do nothing.
     */
    override fun onItemMenuClick(item: ListItemModel) {
    }

    override fun onItemSecondaryClick(item: ListItemModel) {
        // Clear keyboard input
        if (item is Article) {
            fragment.binding.searchBar.searchView.clearFocus()
            // The intent's data is the tag URI and its title extra is the eyebrow text.
            val telegraph = IntentUtils.createWebViewIntent(fragment.requireContext())
            telegraph.data = Uri.parse(item.tagUri)
            telegraph.putExtra("title", item.eyebrow)
            fragment.requireContext().startActivity(telegraph)
            fragment.analyticsManager.trackImpression(ContentType.SEARCH_PAGE, Template.SEARCH_LANDING, item.eyebrow, "search")
        }
    }
}
