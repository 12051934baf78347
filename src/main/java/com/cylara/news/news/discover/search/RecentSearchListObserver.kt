/*
 * Takes each recent-search list and either hides the recent-search panel or shows it above the
 * other views with the adapter refilled.
 */
package com.cylara.news.news.discover.search

import android.view.View
import com.cylara.news.data.room.model.RecentSearch

class RecentSearchListObserver(
    private val fragment: SearchNewsFragment,
    private val adapter: RecentSearchAdapter
) : (List<RecentSearch>) -> Unit {
    override fun invoke(items: List<RecentSearch>) {
        // A typed query hides the panel even with items, e.g. two items while the query is "cats".
        if (items.isEmpty() || fragment.viewModel.query.value.isNullOrEmpty().not()) {
            fragment.binding.recentSearch.visibility = View.GONE
            return
        }

        fragment.binding.recentSearch.visibility = View.VISIBLE
        fragment.binding.recentSearch.bringToFront()

        adapter.items.clear()
        adapter.items.addAll(items)

        adapter.notifyDataSetChanged()
    }
}
