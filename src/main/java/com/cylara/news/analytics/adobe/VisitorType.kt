package com.cylara.news.analytics.adobe

/** Whether the visitor has used the app before, as reported with each video. */
enum class VisitorType(private val value: String) {
    NEW("new"),
    /**
     * OLD is reported as "returning", not as "old".
     */
    OLD("returning");

    override fun toString(): String = value
}
