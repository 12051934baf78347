/*
 * Resets the search screen when tapped: drops focus and typed text, clears the shown results, then
 * sets an empty query on the view model.
 */
package com.cylara.news.news.discover.search

import android.view.View
import com.cylara.identity.ui.DefaultValueFactory

class ClearSearchClickListener(private val fragment: SearchNewsFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.binding.searchBar.searchView.clearFocus()
        fragment.binding.searchBar.searchView.text?.clear()

        fragment.clearSearchResults(DefaultValueFactory(2))

        fragment.viewModel.setQuery("")
    }
}
