/*
 * Forwards taps from the trending list and the navigation menu to the owning DiscoverFragment.
 * Both paths end in fragment.openLink with a title and a link.
 */
package com.cylara.news.news.discover;

import androidx.annotation.NonNull;

import com.cylara.news.ui.model.NavigationMenu;

public final class DiscoverMenuListener implements TrendingClickListener, NavigationAdapter.NavigationListener {

    @NonNull
    public final DiscoverFragment fragment;

    public DiscoverMenuListener(@NonNull DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void openLink(String title, String link) {
        fragment.openLink(title, link);
    }

    @Override
    public void onNavigationMenuSelected(@NonNull NavigationMenu menu) {

        // Prefer the icon link, fall back to the menu url when it is missing.
        String link;
        // A zero-length icon url counts as missing just like null, so the menu url is opened
        // instead.
        if (menu.getIconUrl() == null || menu.getIconUrl().length() == 0) {
            link = menu.getUrl();
        } else {
            link = menu.getIconUrl();
        }
        fragment.openLink(menu.getTitle(), link);
    }
}
