/*
 * Runs a search when the keyboard's search action or the Enter key fires, putting the field's text
 * into the view model's query.
 */
package com.cylara.news.news.discover.search

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class SearchEditorActionListener(private val fragment: SearchNewsFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
            fragment.viewModel.setQuery(fragment.binding.searchBar.searchView.text.toString())

            // Returning true consumes the action; anything else returns false and gets default
            // handling.
            return true
        }

        return false
    }
}
