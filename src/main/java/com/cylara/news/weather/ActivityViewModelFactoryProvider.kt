/*
 * Returns the host activity's default ViewModel factory, read at each invoke. requireActivity
 * throws if the fragment is detached.
 */
package com.cylara.news.weather

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
