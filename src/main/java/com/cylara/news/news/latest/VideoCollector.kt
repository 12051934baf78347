/*
 * Converts each page of raw video feed items into list models. Every item is passed through a
 * VideoItemTransform and the mapped page is forwarded downstream.
 */
package com.cylara.news.news.latest

import androidx.paging.PagingData
import androidx.paging.flatMap
import com.cylara.news.network.model.NewsFeedItem
import com.cylara.news.ui.model.ListItemModel
import kotlinx.coroutines.flow.FlowCollector

class VideoCollector(
    private val collector: FlowCollector<PagingData<ListItemModel>>,
    private val viewModel: LatestViewModel,
    private val category: String
) : FlowCollector<PagingData<NewsFeedItem>> {
    override suspend fun emit(value: PagingData<NewsFeedItem>) {
        // This transform writes to the view model's video header rather than the news header.
        // Video grouping stays separate even when both feeds are collected at once.
        val transform = VideoItemTransform(viewModel, category)
        collector.emit(
            value.flatMap { item ->
                transform(item)
            }
        )
    }
}
