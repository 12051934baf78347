package com.cylara.news.analytics

/** Holds the kits added at start-up; the first one added is the kit in use. */
object AnalyticsLoggingKit {
    private val kits = mutableListOf<AnalyticsKit>()

    fun addKit(kit: AnalyticsKit) {
        kits.add(kit)
    }

    /**
     * Null until a kit is added. Kits added after the first are never returned.
     */
    fun getLoggingKit(): AnalyticsKit? = kits.firstOrNull()
}
