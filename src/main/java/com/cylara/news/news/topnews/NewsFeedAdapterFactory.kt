/*
 * Builds a NewsFeedAdapter for a LifecycleOwner, wiring in the fragment's shared item click
 * listener.
 */
package com.cylara.news.news.topnews

import androidx.lifecycle.LifecycleOwner
import com.cylara.news.adapter.NewsFeedAdapter

class NewsFeedAdapterFactory(private val fragment: TopNewsFragment) : (LifecycleOwner) -> NewsFeedAdapter {
    override fun invoke(owner: LifecycleOwner): NewsFeedAdapter {
        return NewsFeedAdapter(owner, fragment.onItemClickListener)
    }
}
