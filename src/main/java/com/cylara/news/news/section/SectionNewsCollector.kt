/*
 * Adapts the repository's paging stream for the section screen. Each emitted PagingData is
 * flat-mapped through the view model's article mapper into list items, then passed to the
 * downstream collector. While items are mapped, section headers whose uri has a scheme are
 * appended to the view model's sectionItems, except in league mode.
 */
package com.cylara.news.news.section

import androidx.paging.PagingData
import androidx.paging.flatMap
import android.net.Uri
import com.cylara.news.network.model.NewsFeedItem
import com.cylara.news.news.ui.model.SectionHeader
import com.cylara.news.ui.model.ListItemModel
import kotlinx.coroutines.flow.FlowCollector

class SectionNewsCollector<T>(
    private val collector: FlowCollector<PagingData<ListItemModel>>,
    private val viewModel: SectionViewModel,
    private val sectionName: String?
) : FlowCollector<T> {
    override suspend fun emit(value: T) {

        val pagingData = value as PagingData<NewsFeedItem>
        pagingData.flatMap {
            // Meta is read for each item, so items mapped before metaData has a value get a null
            // meta.
            val meta = viewModel.metaData.value?.first
            val content = viewModel.articleMapper.mapNewsFeedItem(
                it,
                meta = meta,
                tagPath = sectionName.orEmpty()
            )

            if (!viewModel.isLeagueMode) {
                // The !! relies on sectionItems starting as an empty list. Setting the same list
                // back as the value notifies observers of the added headers.
                viewModel.sectionItems.value!!.apply {
                    addAll(
                        content.filterIsInstance<SectionHeader>()
                            .filter { header ->
                                header.uri.isNotEmpty() && Uri.parse(header.uri).scheme?.isNotEmpty() == true
                            }
                    )

                    viewModel.sectionItems.value = this
                }
            }

            return@flatMap content
        }.let { collector.emit(it) }
    }
}
