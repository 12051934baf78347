/*
 * Reacts to focus on the search field: gaining focus shows the close icon, asks for the soft
 * keyboard and, if the field is empty, shows recent searches; losing focus hides the keyboard.
 */
package com.cylara.news.news.discover.search

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.cylara.news.core.extensions.hideKeyboard
import com.cylara.news.home.databinding.FragmentSearchNewsBinding

class SearchFocusListener(private val binding: FragmentSearchNewsBinding, private val fragment: SearchNewsFragment) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            fragment.binding.searchBar.closeIcon.visibility = View.VISIBLE
            val searchView = binding.searchBar.searchView
            val inputMethodManager = searchView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // SHOW_IMPLICIT is a request that the system may decline, not a forced keyboard.
            inputMethodManager.showSoftInput(searchView, InputMethodManager.SHOW_IMPLICIT)
            if (binding.searchBar.searchView.text.toString().isNullOrEmpty()) {
                fragment.showRecentSearch()
            }
        } else {
            binding.searchBar.searchView.hideKeyboard()
        }
    }
}
