/*
 * Opens or closes the news fragment's start-side drawer, depending on the Boolean it is invoked
 * with. On tablets it skips the animation and also flips the search view model's isSearchActive
 * flag: false when the drawer opens and true when it closes.
 */
package com.cylara.news.news

import androidx.core.view.GravityCompat
import com.cylara.news.extension.isTablet
import com.cylara.news.home.databinding.FragmentNewsBinding

class DrawerStateListener(private val fragment: NewsFragment) : (Boolean) -> Unit {
    override fun invoke(shouldOpen: Boolean) {
        if (shouldOpen) {
            // Animation runs on phones only. If the binding has no drawerLayout, nothing happens,
            // and the search flag is left unchanged too.
            val animate = !fragment.requireContext().isTablet()
            (fragment.binding as FragmentNewsBinding).drawerLayout?.let { drawerLayout ->
                if (drawerLayout.context.isTablet()) {
                    fragment.searchViewModel.isSearchActive = false
                }
                drawerLayout.openDrawer(GravityCompat.START, animate)
            }
        } else {
            val animate = !fragment.requireContext().isTablet()
            (fragment.binding as FragmentNewsBinding).drawerLayout?.let { drawerLayout ->
                if (fragment.requireContext().isTablet()) {
                    fragment.searchViewModel.isSearchActive = true
                }
                drawerLayout.closeDrawer(GravityCompat.START, animate)
            }
        }
    }
}
