/*
 * Converts each page of raw news feed items into list models. It flat-maps every item through a
 * NewsItemTransform and emits the result to the downstream collector.
 */
package com.cylara.news.news.latest

import androidx.paging.PagingData
import androidx.paging.flatMap
import com.cylara.news.network.model.NewsFeedItem
import com.cylara.news.ui.model.ListItemModel
import kotlinx.coroutines.flow.FlowCollector

class NewsCollector(
    private val collector: FlowCollector<PagingData<ListItemModel>>,
    private val viewModel: LatestViewModel,
    private val category: String
) : FlowCollector<PagingData<NewsFeedItem>> {
    override suspend fun emit(value: PagingData<NewsFeedItem>) {
        // A new transform is built for each page. The header state still carries over, because it
        // lives in the view model.
        val transform = NewsItemTransform(viewModel, category)
        collector.emit(value.flatMap { item -> transform(item) })
    }
}
