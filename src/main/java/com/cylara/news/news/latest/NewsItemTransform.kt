/*
 * Maps one news feed item to zero or more list models using the view model's article mapper. The
 * current section header and feed meta are passed along so the mapper can group and annotate the
 * item.
 */
package com.cylara.news.news.latest

import com.cylara.news.network.model.Header
import com.cylara.news.network.model.Meta
import com.cylara.news.network.model.NewsFeedItem

class NewsItemTransform(
    private val viewModel: LatestViewModel,
    private val category: String
) {
    suspend operator fun invoke(item: NewsFeedItem) = run {

        // This assignment happens before mapping, so a Header item is grouped under itself. The
        // items after it inherit it.
        if (item is Header) { viewModel.newsHeader = item }

        // Meta is read fresh for each item. A later update to the LiveData therefore affects only
        // the items mapped afterwards.
        val meta   : Meta? = viewModel.newsMetaLiveData.value?.first
        val channel: String = ""
        val header = viewModel.newsHeader

        viewModel
            .articleMapper
            .mapNewsFeedItem(
                                newsFeedItem = item,
                                title     = channel,
                                meta      = meta,
                                tagPath   = category,
                                groupBy    = header
            )
    }
}
