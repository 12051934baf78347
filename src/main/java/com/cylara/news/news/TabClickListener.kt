/*
 * When a tab other than the currently selected one is clicked, reports a submit event to
 * analyticsManager. The content is classed as video, scores or home from the fragment's state.
 * Clicking the tab that is already selected sends nothing.
 */
package com.cylara.news.news

import android.view.View
import com.google.android.material.tabs.TabLayout
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.network.model.config.TabBarItem

class TabClickListener(private val tabLayout: TabLayout, private val tab: TabLayout.Tab, private val fragment: NewsFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        val selectedTab = tabLayout.getTabAt(tabLayout.selectedTabPosition)

        if (!tab.equals(selectedTab)) {
            fragment.analyticsManager.trackSubmit(
                when {
                    fragment.isVideoTab() -> ContentType.VIDEO
                    (fragment.arguments?.getParcelable<TabBarItem?>("args"))?.uri?.contains("://tab/scores") == true -> ContentType.SCORES
                    else -> ContentType.HOME
                },
                fragment.getTemplateForUrl(selectedTab?.tag.toString()),
                tab.text.toString(),
                ""
            )
        }
    }
}
