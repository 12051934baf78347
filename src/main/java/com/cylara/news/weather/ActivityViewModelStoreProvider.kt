/*
 * Returns the host activity's ViewModelStore, so ViewModels from it are shared across that
 * activity.
 */
package com.cylara.news.weather

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
