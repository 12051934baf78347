/*
 * Retries a search: clears the stored page info, then loads query again.
 */
package com.cylara.news.news.discover.search

class SearchRetryAction(private val fragment: SearchNewsFragment, private val query: String) :
    () -> Unit {

    override fun invoke() {
        fragment.viewModel.pageInfo.value = null
        fragment.getSearchData(query)
    }
}
