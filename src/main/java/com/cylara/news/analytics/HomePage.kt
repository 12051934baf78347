/*
 * Turns a stored page name into a HomePage by matching values without regard to case, so "Weather"
 * gives WEATHER. Null, empty or unknown input gives NEWS.
 */
package com.cylara.news.analytics

enum class HomePage(val value: String) {
    NEWS("news"),
    WEATHER("weather"),
    SCORES("scores"),
    VIDEO("video"),
    FAST_CHANNEL("fast channel"),
    ACCOUNT("account");

    companion object {
        fun fromValue(value: String?): HomePage = when {
            value.isNullOrEmpty() -> NEWS
            else ->  values().find { it.value.equals(value, ignoreCase = true) } ?: NEWS
        }
    }
}
