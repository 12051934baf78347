package com.cylara.news.news.discover.search;

import android.view.View;

/**
 * Click handler for one recent-search row; it hands the stored query to the adapter's listener.
 */
public final class RecentSearchClickListener implements View.OnClickListener {

    public final RecentSearchAdapter adapter;

    public final String query;

    public RecentSearchClickListener(RecentSearchAdapter adapter, String query) {
        this.adapter = adapter;
        this.query = query;
    }

    @Override
    public final void onClick(View view) {
        // The query captured at construction is searched again, not one read from the clicked view.
        adapter.getViewModel().setQuery(query);
    }
}
