package com.cylara.news.network.api.cache

import com.cylara.news.network.model.NewsFeed

/**
 * Process memory cache of downloaded answers by request key; subclasses decide how a later page is
 * stored. Reads and writes hold the lock.
 */
open class InMemoryCache<K, V> {

    protected val lock = Any()

    private val entries = HashMap<K, V>()

    open fun get(key: K): V? = synchronized(lock) { entries[key] }

    open fun put(key: K, value: V) {
        synchronized(lock) { entries[key] = value }
    }

    /**
     * Stores a feed page under the key, replacing what was there.
     */
    @Suppress("UNCHECKED_CAST")
    open fun store(key: String, newsFeed: NewsFeed) {
        synchronized(lock) { entries[key as K] = newsFeed as V }
    }

    fun getFeed(key: K): V? = get(key)
}
