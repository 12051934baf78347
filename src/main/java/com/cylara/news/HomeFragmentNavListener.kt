/*
 * Routes bottom-navigation selection, reselection and deep-link callbacks into the wrapped
 * HomeFragment, using its navController and analyticsManager.
 */
package com.cylara.news

import android.net.Uri
import android.view.MenuItem
import androidx.navigation.ui.NavigationUI
import com.google.android.material.navigation.NavigationBarView
import com.cylara.news.deeplink.AppDeepLinkAction
import com.cylara.news.deeplink.AppDeepLinkListener

class HomeFragmentNavListener(
    private val fragment: HomeFragment,
    private val type: Int,
) : NavigationBarView.OnItemSelectedListener, AppDeepLinkListener, NavigationBarView.OnItemReselectedListener {
    override fun onDeepLink(it: Pair<AppDeepLinkAction, Uri>) {
        // Type 1 relies on handleDeepLink's default for extras, and every other type passes null
        // explicitly.
        when (type) {
            1 -> {
                fragment.handleDeepLink(it)
            }

            else -> {
                fragment.handleDeepLink(it, extras = null)
            }
        }
    }

    /**
     * The result of onNavDestinationSelected is ignored, so this always returns true and the item
     * is shown as selected even if navigation failed.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean = with(fragment) {
        NavigationUI.onNavDestinationSelected(item, navController)
        analyticsManager.trackSection(item.title.toString())
        true
    }

    override fun onNavigationItemReselected(item: MenuItem) {
        // The menu item id is used as the destination id, and false keeps that destination on the
        // stack while popping everything above it.
        fragment.navController.popBackStack(item.itemId, false)
    }
}
