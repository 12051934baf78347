/*
 * Supplies one child fragment per top navigation item to a ViewPager2, picking the fragment type
 * from fixed substrings in the item's URI string. Pages are owned by the host's child fragment
 * manager and tied to its view lifecycle, so the host's view must exist when this adapter is
 * built. Each chosen fragment gets the nav item in its arguments.
 */
package com.cylara.news.news.ui.adapter

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.cylara.news.network.model.config.TopNavItem
import com.cylara.news.news.NewsFragment
import com.cylara.news.news.alertinbox.AlertInboxFragment
import com.cylara.news.news.latest.LatestNewsFragment
import com.cylara.news.news.topnews.TopNewsFragment
import com.cylara.news.news.videohub.VideoHubFragment

class NewsViewPagerAdapter(
    newsFragment: NewsFragment,
    private val topNavItems: ArrayList<TopNavItem>?
) : FragmentStateAdapter(newsFragment.childFragmentManager, newsFragment.viewLifecycleOwner.lifecycle) {

    companion object {
        private const val ARGS_TOP_NAV = "args_top_nav"
        private const val ARGS = "args"
    }

    override fun getItemCount(): Int {
        // A null list gives zero pages, so createFragment is never called in that case.
        return topNavItems?.size ?: 0
    }

    override fun createFragment(position: Int): Fragment {
        val topNavItem = topNavItems!![position]
        // Branches are tested in order and the first match wins. A null URI, or one with none of
        // the listed substrings, yields AlertInboxFragment with no arguments. VideoHubFragment
        // gets the item under ARGS, and the others get it under ARGS_TOP_NAV.
        return when {
            topNavItem.getUriString().orEmpty().contains(
                "://tab/news?filter=top-news"
            ) -> {
                TopNewsFragment().apply {
                    arguments = bundleOf(ARGS_TOP_NAV to topNavItem)
                }
            }
            topNavItem.getUriString().orEmpty().contains(
                "://tab/news?filter=latest"
            ) -> {
                LatestNewsFragment().apply {
                    arguments = bundleOf(ARGS_TOP_NAV to topNavItem)
                }
            }
            topNavItem.getUriString().orEmpty().contains(
                "://tab/video?filter=video"
            ) -> {
                VideoHubFragment().apply {
                    arguments = bundleOf(ARGS to topNavItem)
                }
            }
            topNavItem.getUriString().orEmpty().contains(
                "://tab/video?filter=latest"
            ) -> {
                LatestNewsFragment().apply {
                    arguments = bundleOf(ARGS_TOP_NAV to topNavItem)
                }
            }
            else -> AlertInboxFragment()
        }
    }
}
