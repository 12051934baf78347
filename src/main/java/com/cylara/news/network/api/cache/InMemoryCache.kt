package com.cylara.news.network.api.cache

import com.cylara.news.network.model.NewsFeed

/** A process-wide map of responses by key (an endpoint or url), shared by the screens that load them. */
open class InMemoryCache<K, V> {
    /**
     * Protected so subclasses that override put or get lock on the same monitor.
     */
    protected val lock = Any()
    private val entries = HashMap<K, V>()

    open fun put(key: K, value: V) {
        synchronized(lock) { entries[key] = value }
    }

    open fun get(key: K): V? = synchronized(lock) { entries[key] }

    /**
     * Same as get.
     */
    fun getFeed(key: K): V? = get(key)

    /** Keeps a later page of a feed under the key. */
    @Suppress("UNCHECKED_CAST")
    open fun store(key: K, newsFeed: NewsFeed) {
        // The cast is unchecked: a V other than NewsFeed fails only later, where a caller reads
        // the entry as V.
        synchronized(lock) { entries[key] = newsFeed as V }
    }

    open fun update(key: K, value: V) = put(key, value)
}
