/*
 * One callable with three behaviours chosen by mode at construction: 0 applies a query string to
 * the screen, 1 builds a PagedNewsFeedAdapter for a LifecycleOwner, and any other value switches
 * between results and the no-results view from paging load states. data is cast to the type its
 * mode expects, so a mismatched argument throws ClassCastException. Modes 0 and other values
 * return Unit; mode 1 returns the adapter.
 */
package com.cylara.news.news.discover.search

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.cylara.news.core.extensions.hideKeyboard
import com.cylara.news.data.room.model.RecentSearch
import com.cylara.news.news.ui.adapter.PagedNewsFeedAdapter

class SearchNewsHandler(
    private val fragment: SearchNewsFragment,
    private val mode: Int,
) : (Any) -> Any {
    override fun invoke(data: Any): Any {
        return when (mode) {
            0 -> {
                val query = data as String
                // A non-empty query fills the field, puts the cursor at its end, hides the
                // keyboard, passes a timestamped RecentSearch to storeAndPerformSearch and swaps
                // recent searches for results.
                if (query.isNotEmpty()) {
                    fragment.applyThemeColors(true)
                    fragment.binding.searchBar.apply {
                        searchView.setText(query)
                        searchView.setSelection(query.length)
                    }
                    fragment.binding.root.hideKeyboard()
                    fragment.analyticsManager.trackError(query)
                    if (query.isNotEmpty()) {
                        fragment.binding.root.hideKeyboard()
                        val search = RecentSearch(query, System.currentTimeMillis())
                        fragment.storeAndPerformSearch(search)
                        fragment.binding.recentSearch.visibility = View.GONE
                        fragment.binding.contentView.visibility = View.VISIBLE
                    }

                    // The retry action handed over here reruns this same query.
                    fragment.clearSearchResults(SearchRetryAction(fragment, query))
                } else {
                    fragment.applyThemeColors(false)
                    fragment.binding.recentSearch.visibility = View.VISIBLE
                    fragment.binding.contentView.visibility = View.GONE
                    // An empty query shows the recent searches in place of the last search's
                    // results or no-results message.
                    fragment.binding.errorGroup.visibility = View.GONE
                    fragment.showRecentSearch()
                }
                Unit
            }
            1 -> {
                val owner = data as LifecycleOwner
                PagedNewsFeedAdapter(owner, fragment.resultAdapterListener())
            }
            else -> {
                // Shows the no-results group only when the source refresh has finished, no more
                // pages can be appended and the adapter is empty; e.g. NotLoading, end reached and
                // 0 items gives the error group, while 3 items shows the content.
                val loadStates = data as CombinedLoadStates
                val endOfLoad = loadStates.append.endOfPaginationReached

                if (loadStates.source.refresh is LoadState.NotLoading &&
                    endOfLoad &&
                    fragment.resultAdapter.itemCount < 1
                ) {
                    fragment.binding.errorGroup.visibility = View.VISIBLE
                    fragment.binding.contentView.visibility = View.GONE
                } else {
                    fragment.binding.errorGroup.visibility = View.GONE
                    fragment.binding.contentView.visibility = View.VISIBLE
                }
                Unit
            }
        }
    }
}
