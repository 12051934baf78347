package com.cylara.news.news.discover

import android.view.View
import androidx.lifecycle.Observer
import com.cylara.news.news.discover.search.SearchNewsFragment
import com.veldato.nbcots.nbcphiladelphia.android.R

/**
 * Observes the search query: once one is set, the results screen (child tag "SearchNewsFragment")
 * is shown over the discover menus, which are hidden with the bottom bar.
 */
class SearchResultFragmentObserver(private val fragment: DiscoverFragment) : Observer<String> {
    override fun onChanged(value: String) {
        val fragmentManager = fragment.childFragmentManager
        // The tag check keeps later query changes from stacking more result screens; the existing
        // one stays and follows the query.
        if (fragmentManager.findFragmentByTag("SearchNewsFragment") == null) {
            fragmentManager.beginTransaction()
                .add(R.id.searchResultsContainer, SearchNewsFragment(), "SearchNewsFragment")
                .commit()
        }
        // Hidden again on every change, even when the results screen was already shown.
        fragment.binding.navigationView.visibility = View.GONE
        fragment.binding.bottomBarLayout.visibility = View.GONE
    }
}
