/*
 * Maps one video feed item to list models using the shared article mapper. The video feed's own
 * header and meta are supplied to it.
 */
package com.cylara.news.news.latest

import com.cylara.news.network.model.Header
import com.cylara.news.network.model.Meta
import com.cylara.news.network.model.NewsFeedItem

class VideoItemTransform(
        private val viewModel: LatestViewModel,
        private val category: String
) {
    suspend operator fun invoke(item: NewsFeedItem) = run {

        // The header is updated first, so this Header item and everything after it share it as
        // groupBy until the next Header arrives.
        if (item is Header) { viewModel.videoHeader = item }

        // If videoMetaLiveData has no value yet, meta resolves to null and the item is still
        // mapped.
        val meta   : Meta?   = viewModel.videoMetaLiveData.value?.first
        val channel: String  = ""
        val header = viewModel.videoHeader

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
