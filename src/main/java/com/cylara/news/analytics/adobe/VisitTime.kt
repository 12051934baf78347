package com.cylara.news.analytics.adobe

/**
 * The label reported for the time since the user's last visit.
 */
enum class VisitTime(private val value: String) {
    FIRST_VISIT("first visit"),
    LESS_THAN_1_DAY("less than 1 day"),
    LESS_THAN_7_DAYS("less than 7 days"),
    MORE_THAN_7_DAYS("more than 7 days"),
    MORE_THAN_30_DAYS("more than 30 days");

    /**
     * Analytics gets the label text, e.g. "less than 7 days", never the constant name.
     */
    override fun toString(): String {
        return value
    }
}
