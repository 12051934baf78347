/*
 * Moves the news fragment's view pager to the top nav item whose URI string equals the intent's
 * data.
 */
package com.cylara.news.news

import android.content.Intent
import com.cylara.news.home.databinding.FragmentNewsBinding
import com.cylara.news.network.model.config.TopNavItem

class TabSelectionRunnable(
    private val fragment: NewsFragment,
    private val topNavItems: ArrayList<TopNavItem>,
    private val intent: Intent?,
) : Runnable {
    override fun run() {
        // Returns without touching the pager if the view isn't ready.
        if (!fragment.isViewReady) {
            return
        }

        val data = intent?.data
        // With no intent data, or no matching item, indexOf gets null and returns -1. That is
        // coerced to 0, so the pager shows the first page.
        val startIndex = if (data == null) 0 else topNavItems.indexOf(
            topNavItems.firstOrNull { item ->
                item.getUriString() == data.toString()
            }
        ).coerceAtLeast(0)

        (fragment.binding as FragmentNewsBinding).viewPager.currentItem = startIndex
    }
}
