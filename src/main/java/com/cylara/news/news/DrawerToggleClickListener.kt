/*
 * On a click, reads whether the start drawer is open and passes the opposite to
 * searchViewModel.setLoading.
 */
package com.cylara.news.news

import android.view.View
import androidx.core.view.GravityCompat
import com.cylara.news.home.databinding.FragmentNewsBinding

class DrawerToggleClickListener(private val fragment: NewsFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // A missing drawerLayout counts as closed, so true is passed.
        val isDrawerOpen = (fragment.binding as FragmentNewsBinding)
            .drawerLayout?.isDrawerOpen(GravityCompat.START) == true

        fragment.searchViewModel.setLoading(!isDrawerOpen)
    }
}
