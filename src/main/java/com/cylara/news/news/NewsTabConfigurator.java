/*
 * Configures each tab the mediator creates from the nav item at the same position. It tags the tab
 * with the item's URI string and sets the title. For the alerts URI, it also prepares a badge.
 */
package com.cylara.news.news;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.cylara.news.network.model.config.TopNavItem;

import java.util.ArrayList;

import kotlin.text.StringsKt;

public final class NewsTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final NewsFragment fragment;
    public final ArrayList<TopNavItem> navItems;

    public final TabLayout tabLayout;

    public NewsTabConfigurator(ArrayList<TopNavItem> navItems, NewsFragment fragment, TabLayout tabLayout) {
        this.navItems = navItems;
        this.fragment = fragment;
        this.tabLayout = tabLayout;
    }

    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // The position must be within navItems or get throws. The tag takes the raw URI, which may
        // be null, while the check below uses an empty string for null.
        tab.setTag(this.navItems.get(position).getUriString());
        TopNavItem topNavItem = this.navItems.get(position);
        String uriString = topNavItem.getUriString();
        if (uriString == null) {
            uriString = "";
        }
        // The suffix match is case-sensitive, so a URI ending in "?filter=ALERTS" gets no badge.
        if (StringsKt.endsWith(uriString, "://tab/news?filter=alerts", false)) {
            // The alerts tab carries a badge, hidden until the inbox listener finds unread alerts.
            tab.getOrCreateBadge().setVisible(false);
        }
        tab.setText(topNavItem.getTitle());
    }
}
