/*
 * Extends the shared detail view model for the video screen. It holds the mapped recommended list
 * and copies the feed's context into the feed's metadata once a feed loads.
 */
package com.cylara.news.news.detail.video

import com.cylara.news.config.ConfigUtils
import com.cylara.news.data.repository.NewsRepository
import com.cylara.news.deeplink.DeeplinkAssist
import com.cylara.news.network.model.NewsFeed
import com.cylara.news.news.detail.ArticleDetailViewModel
import com.cylara.news.news.ui.model.mapper.IArticleMapper
import com.cylara.news.ui.model.ListItemModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class VideoDetailFragmentViewModel @Inject constructor(
    repository: NewsRepository,
    private val configUtils: ConfigUtils,
    branchDelegate: DeeplinkAssist,
    val articleMapper: IArticleMapper,
): ArticleDetailViewModel(repository, configUtils, branchDelegate, articleMapper) {

    var videoList = ArrayList<ListItemModel>()

    override fun onFeedLoaded(feed: NewsFeed?) {
        // A null feed changes nothing; a null context is stored as an empty string.
        feed?.data?.meta?.context = feed?.context.orEmpty()
    }
}
