/*
 * Binds a search-results header layout: a results count from a SearchResultsHeader becomes the
 * formatted title text, and a fixed string becomes the subtitle. setVariable stores the header and
 * sets dirty bit 0x1, and invalidateAll sets bit 0x2. executeBindings takes the bits and clears
 * them under the object lock, then rewrites only the views whose bits are set. create maps the
 * inflated views, tags the root and invalidates, so the first pass binds both texts.
 */
package com.cylara.news.home.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.adapters.TextViewBindingAdapter
import com.cylara.news.news.ui.model.SearchResultsHeader
import com.veldato.nbcots.nbcphiladelphia.android.R

class LayoutSearchResultsHeaderBindingImpl(
    component: DataBindingComponent?,
    view: View,
    titleView: TextView,
    subtitleView: TextView
) : LayoutSearchResultsHeaderBinding(component, view, subtitleView, titleView) {
    /**
     * Pending-change bits: 0x1 means the header variable changed and 0x2 means a full rebind was
     * requested; zero means nothing is left to bind.
     */
    @JvmField
    var mDirtyFlags: Long = 0

    override fun executeBindings() {
        val dirtyFlags: Long
        var title = ""
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val searchResultsHeader = mSearchResultsHeader
        // Bits 0x3 cover either cause. A header with resultsCount 12 gives
        // getString(search_result_count, 12). A count of 0 keeps title at its initial value, and a
        // null header yields null, which clears the title text.
        val title1 = if ((dirtyFlags and 0x3L) != 0L && searchResultsHeader != null) {
            if (searchResultsHeader.resultsCount != 0) {
                title = titleView.context.getString(R.string.search_result_count, searchResultsHeader.resultsCount)
            }
            title
        } else {
            null
        }
        // The subtitle depends on no variable, so it is set only on a full rebind (bit 0x2), not
        // when only the header changes.
        if ((dirtyFlags and 0x2L) != 0L) {
            TextViewBindingAdapter.setText(subtitleView, subtitleView.resources.getString(R.string.search_result))
        }
        if ((dirtyFlags and 0x3L) != 0L) {
            TextViewBindingAdapter.setText(titleView, title1)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    /**
     * No observable fields are registered, so field change notifications never lead to a rebind
     * here.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // 8 is the id this binding's variable is registered under; any other id is reported as not
        // handled by returning false.
        if (8 == variableId) {
            mSearchResultsHeader = variable as SearchResultsHeader?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            notifyPropertyChanged(8)
            super.requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }

  companion object {
    /**
     * Maps the views of an inflated layout root, builds the binding on them and attaches it to
     * the root; the layout's mapper calls this for its tag.
     */
    @JvmStatic
    fun create(component: DataBindingComponent?, view: View): LayoutSearchResultsHeaderBindingImpl {
      // Three slots: 0 is the root, and 1 and 2 are the two text views passed to the constructor.
      val bindings = mapBindings(component, view, 3, null, null)
      val binding = LayoutSearchResultsHeaderBindingImpl(component, view, bindings[2] as TextView, bindings[1] as TextView)
      binding.mDirtyFlags = -1L
      binding.subtitleView.setTag(null)
      (bindings[0] as View).setTag(null)
      binding.titleView.setTag(null)
      binding.setRootTag(view)
      binding.invalidateAll()
      return binding
    }
  }
}
