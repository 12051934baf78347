/*
 * Binds a TeamPicker to a RecyclerView. On the first bind with a picker, executeBindings installs
 * a TeamPickerAdapter built from the picker's listener, plus a LinearSnapHelper. On every bind it
 * replaces the adapter's items with the picker's teams. setVariable marks bit 0x1 and
 * invalidateAll sets bit 0x2; executeBindings takes both bits under the lock and acts on either
 * one.
 */
package com.cylara.news.home.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.cylara.news.news.ui.adapter.TeamPickerAdapter
import com.cylara.news.news.ui.model.TeamPicker

class TeamPickerBindingImpl(
    component: DataBindingComponent?,
    view: View,
    recyclerView: RecyclerView
) : TeamPickerBinding(
    component,
    view,
    recyclerView
) {
    /**
     * Bits: 0x1 means the picker changed and 0x2 means a full rebind was requested.
     */
    @JvmField
    var mDirtyFlags: Long = 0

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }

        val teamPicker = mTeamPicker
        // Nothing binds until a TeamPicker is set.
        if ((dirtyFlags and 0x3L) != 0L && teamPicker != null) {
            val listener = teamPicker?.listener
            val title1 = teamPicker?.teams
            val adapter = recyclerView.adapter
            // The adapter and snap helper are created only once, so the listener of the first
            // TeamPicker bound stays in use for later pickers. listener!! throws if that first
            // picker has no listener.
            if (adapter == null) {
                recyclerView.adapter = TeamPickerAdapter(listener!!)
                val snapHelper = LinearSnapHelper()
                snapHelper.attachToRecyclerView(recyclerView)
            }

            (recyclerView.adapter as TeamPickerAdapter)
                .items = title1!!
            // With no item animator, replacing the items is not animated.
            recyclerView.itemAnimator = null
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

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // 20 is the id this binding's variable is registered under; other ids return false and
        // change nothing.
        if (20 == variableId) {
            mTeamPicker = variable as TeamPicker?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            notifyPropertyChanged(20)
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
    fun create(component: DataBindingComponent?, view: View): TeamPickerBindingImpl {
      // Two slots: 0 is the root and 1 is the RecyclerView.
      val bindings = mapBindings(component, view, 2, null, null)
      val binding = TeamPickerBindingImpl(component, view, bindings[1] as RecyclerView)
      binding.mDirtyFlags = -1L
      (bindings[0] as View).setTag(null)
      binding.recyclerView.setTag(null)
      binding.setRootTag(view)
      binding.invalidateAll()
      return binding
    }
  }
}
