package com.cylara.news.network.model

import java.util.Date

/**
 * Map of score modules by date whose 'put' appends the new list
 * to the list already stored for that date instead of replacing it.
 */
class ScoreHolder: LinkedHashMap<Date, List<ScoreModule>>() {
    override fun put(key: Date, value: List<ScoreModule>): List<ScoreModule>? {
        // The existing list for the date is appended after the new one, so the latest items come
        // first.
        var items = value
        get(key)?.let {
            items = items + it
        }
        super.put(key, items)
        // Returns the merged list now stored for the key, not the previous value that a map's put
        // normally returns.
        return get(key)
    }
}
