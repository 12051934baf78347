/*
 * Routes taps on top-news feed rows to analytics and navigation, using the hosting
 * `TopNewsFragment` for its analytics manager, custom tab controller and activity. A primary tap
 * picks an action by the row's model type: articles and video carousel CTAs open an article,
 * section headers open a section, and de-escalating headers follow a deep link or web URL. A
 * secondary tap on an article opens the section named by its eyebrow. Any other row types are
 * ignored.
 */
package com.cylara.news.news.topnews

import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.navigation.Navigation
import com.cylara.news.adapter.NewsFeedAdapter
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.deeplink.AppDeepLinkHelper
import com.cylara.news.model.Article
import com.cylara.news.news.ui.model.DeescalatingHeader
import com.cylara.news.news.ui.model.SectionHeader
import com.cylara.news.news.ui.model.VideoCarouselCta
import com.cylara.news.ui.model.ListItemModel
import com.veldato.nbcots.nbcphiladelphia.android.R
import timber.log.Timber

class TopNewsItemClickListener(private val fragment: TopNewsFragment) :
    NewsFeedAdapter.OnItemClickListener {

    override fun onItemSecondaryClick(item: ListItemModel) {
        // Only articles react to a secondary tap; every other model type is ignored.
        when (item) {
            is Article -> {
                fragment.analyticsManager.trackImpression(
                    ContentType.HOME,
                    Template.TOP_NEWS,
                    item.eyebrow,
                    "top news"
                )

                // The eyebrow serves both as the tracked label above and as the section title,
                // with `tagUri` as its target.
                AppDeepLinkHelper.navigateToSection(
                    Navigation.findNavController(
                        fragment.requireActivity(),
                        R.id.fragmentHomeContainer
                    ),
                    item.eyebrow,
                    item.tagUri
                )
            }
        }
    }

    override fun onItemClick(item: ListItemModel) {
        when (item) {
            is Article -> {
                fragment.analyticsManager.trackContent(
                    ContentType.HOME,
                    Template.TOP_NEWS,
                    item.actionName,
                    "top news",
                    item.resolvedSyndicateId,
                    item.title,
                )

                // The article and its analytics use the same `actionName` and title, and opening
                // is delegated together with the fragment's custom tab controller.
                AppDeepLinkHelper.openArticle(
                    fragment.requireActivity(), fragment.customTabServiceController, item
                )
            }

            is SectionHeader -> {
                fragment.analyticsManager.trackContentTap(
                    ContentType.HOME,
                    Template.TOP_NEWS,
                    item.title.orEmpty(),
                    "top news"
                )
                // A null title becomes an empty string both in the tracked event and the section
                // title.
                AppDeepLinkHelper.navigateToSection(
                    Navigation.findNavController(
                        fragment.requireActivity(),
                        R.id.fragmentHomeContainer
                    ),
                    item.title.orEmpty(),
                    item.uri
                )
            }

            is DeescalatingHeader -> {
                // The deep-link `uri` takes priority over the web `url`. This branch sends no
                // analytics event.
                if (item.uri.isNotEmpty()) {
                    AppDeepLinkHelper.dispatchDeepLink(
                        fragment.requireContext(),
                        Uri.parse(item.uri),
                        TopNewsDeepLinkListener(fragment, 0)
                    )
                } else if (item.url.isNotEmpty()) {
                    // The custom tab opens only while the fragment is attached to an activity;
                    // otherwise the tap does nothing.
                    fragment.activity?.let { activity ->
                        fragment.customTabServiceController.launchCustomTab(
                            activity, CustomTabsIntent.Builder().build(), Uri.parse(item.url)
                        )
                    }
                } else {
                    Timber.d("Both Uri and Url of continuing coverage header is not available")
                }
            }

            is VideoCarouselCta -> {
                fragment.analyticsManager.trackContentTap(
                    ContentType.HOME,
                    Template.TOP_NEWS,
                    item.moduleName,
                    "top news"
                )

                // Opens the embedded video article, while analytics records the module name rather
                // than the article.
                AppDeepLinkHelper.openArticle(
                    fragment.requireActivity(), fragment.customTabServiceController,
                    item.videoArticle,
                )
            }
        }
    }

    /**
     * Menu taps on feed items have no effect on this screen.
     */
    override fun onItemMenuClick(item: ListItemModel) {}
}
