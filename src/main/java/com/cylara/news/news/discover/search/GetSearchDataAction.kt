/*
 * Collects the paged results the view model returns for one query and submits each snapshot to the
 * fragment's result adapter, dropping a snapshot's submission once a newer one arrives.
 */
package com.cylara.news.news.discover.search

import kotlinx.coroutines.flow.collectLatest

internal class GetSearchDataAction(
    private val fragment: SearchNewsFragment,
    private val searchText: String
) {

    suspend operator fun invoke() {
        val viewModel = fragment.viewModel
        val pagingData = viewModel.getSearchNews(searchText)

        pagingData.collectLatest {
            fragment.resultAdapter.submitData(it)
        }
    }
}
