package com.cylara.news.network

import com.cylara.news.network.api.cache.InMemoryCache
import com.cylara.news.network.model.NewsFeed

/**
 * Appends newly loaded feed items to the feed already cached under the same key.
 */
class NewsFeedCache : InMemoryCache<String, NewsFeed>() {
    companion object {
        val instance = NewsFeedCache()
    }

    override fun store(key: String, value: NewsFeed) {
        // The lock keeps the read and append atomic for concurrent writers.
        synchronized(lock) {
            // Reads through the shared singleton rather than this object. With no cached feed for
            // the key, the new feed is stored as it is.
            instance.get(key)?.also { oldFeed ->
                value.data?.items?.let { newItems ->
                    oldFeed.data?.items?.addAll(newItems)
                }
            } ?: super.store(key, value)
        }
    }
}
