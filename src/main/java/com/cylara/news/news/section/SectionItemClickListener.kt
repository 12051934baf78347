/*
 * Turns taps on section feed items into analytics events and navigation for SectionFragment.
 * Articles and video carousel CTAs open an article, section headers navigate to that section, and
 * all other item types are ignored. A secondary tap on an article navigates to its tag section.
 * The page name is read from the fragment's view-model metadata at the moment of each tap.
 */
package com.cylara.news.news.section

import androidx.navigation.fragment.findNavController
import com.cylara.news.adapter.NewsFeedAdapter
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.deeplink.AppDeepLinkHelper
import com.cylara.news.model.Article
import com.cylara.news.news.ui.model.SectionHeader
import com.cylara.news.news.ui.model.VideoCarouselCta
import com.cylara.news.ui.model.ListItemModel

class SectionItemClickListener(
    val fragment: SectionFragment
) : NewsFeedAdapter.OnItemClickListener {
    /**
     * Menu taps do nothing on this screen.
     */
    override fun onItemMenuClick(item: ListItemModel) {
    }

    /**
     * In every branch, tracking runs before navigation, so the event is sent even if navigation
     * leaves this screen.
     */
    override fun onItemClick(item: ListItemModel) {
        if (item is Article) {
            fragment.requireAnalytics().trackContent(
                ContentType.SECTION,
                Template.SECTION_LANDING,
                item.actionName,
                pageName,
                item.resolvedSyndicateId,
                item.title
            )
            AppDeepLinkHelper.openArticle(
                activity = fragment.requireActivity(),
                customTabServiceController = fragment.customTabServiceController,
                article = item
            )
        } else if (item is SectionHeader) {
            fragment.requireAnalytics().trackContentTap(
                ContentType.SECTION,
                Template.SECTION_LANDING,
                item.title.orEmpty(),
                pageName
            )
            val title = item.title
            val uri = item.uri
            AppDeepLinkHelper.navigateToSection(fragment.findNavController(), title.orEmpty(), uri)
        } else if (item is VideoCarouselCta) {
            fragment.requireAnalytics().trackContentTap(
                ContentType.SECTION,
                Template.SECTION_LANDING,
                item.moduleName,
                pageName
            )
            AppDeepLinkHelper.openArticle(
                activity = fragment.requireActivity(),
                customTabServiceController = fragment.customTabServiceController,
                article = item.videoArticle
            )
        }
    }

    /**
     * Only articles react: the eyebrow serves as the section title and tagUri as the target, and
     * the impression is tracked after navigating.
     */
    override fun onItemSecondaryClick(item: ListItemModel) {
        if (item is Article) {
            AppDeepLinkHelper.navigateToSection(
                fragment.findNavController(),
                item.eyebrow,
                item.tagUri
            )
            fragment.requireAnalytics().trackImpression(
                ContentType.SECTION,
                Template.SECTION_LANDING,
                item.eyebrow,
                pageName
            )
        }
    }

    /**
     * Computed on each access, so it reflects the latest metadata; it is empty until metadata with
     * a path arrives.
     */
    val pageName: String
        get() {
            val errorOrSuccess = fragment.sectionViewModel.metaData.value
            val meta = errorOrSuccess?.first
            return meta?.path.orEmpty()
        }
}
