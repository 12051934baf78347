package com.cylara.news.news.discover.search

import androidx.paging.PagingData

/**
 * Clears the result feed, then runs the given callback.
 * @see SearchNewsFragment
 */
internal class ClearSearchResultsAction(private val fragment: SearchNewsFragment, private val setBackgroundElementVisible: () -> Unit) {

    /**
     * Submitting empty paging data replaces any loaded results before the callback shows the
     * background element.
     */
    operator fun invoke() {
        // Clear feed
        fragment.resultAdapter.submitData(fragment.lifecycle, PagingData.empty())

        setBackgroundElementVisible()
    }
}
