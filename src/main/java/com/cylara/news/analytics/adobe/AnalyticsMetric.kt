/*
 * Collects analytics context data as string pairs in a shared mutable map that subclasses fill
 * through putValue, optionally lowercasing the values.
 */
package com.cylara.news.analytics.adobe

import java.util.Locale

abstract class AnalyticsMetric {

    val contextData: HashMap<String, String?> = HashMap()

    fun putValue(
        key: String,
        value: String?,
        isLowerCase: Boolean = false
    ) {
        contextData[key] = if (isLowerCase)
            value?.lowercase(Locale.getDefault())
        else value
    }
}
