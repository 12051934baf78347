/*
 * Adds one share item to a menu; choosing it starts the share intent built from the title and link
 * given at construction.
 */
package com.cylara.news.browser

import android.content.Context
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import com.cylara.news.utils.IntentUtils
import com.veldato.nbcots.nbcphiladelphia.android.R

/**
 * Adds a share action to the browser toolbar that shares the page's link under its title.
 */
class ShareMenuProvider(
    private val context: Context,
    private val title: String,
    private val link: String
) : MenuProvider {

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // SHOW_AS_ACTION_IF_ROOM shows the item on the toolbar when there is space and moves it to
        // the overflow menu otherwise.
        menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.share_using_)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Returning false for other items leaves them to the host's other menu providers and
        // handlers.
        if (menuItem.itemId != R.id.share) return false
        context.startActivity(IntentUtils.shareIntent(title, link))
        return true
    }
}
