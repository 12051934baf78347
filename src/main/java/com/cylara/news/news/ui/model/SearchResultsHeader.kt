/*
 * List item carrying a search result count, at view type 8 with the layout_search_results_header
 * layout.
 */
package com.cylara.news.news.ui.model

import com.cylara.news.ui.model.ListItemModel
import com.veldato.nbcots.nbcphiladelphia.android.R

data class SearchResultsHeader(
    val resultsCount: Int
) : ListItemModel {
    override val viewType: Int
        get() = 8

    override val layoutRes: Int
        get() = R.layout.layout_search_results_header
}
