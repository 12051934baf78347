package com.cylara.news.analytics.adobe

/**
 * The content type label reported with page views and actions.
 */
enum class ContentType(private val value: String) {
    HOME("home"),
    ARTICLE("article"),
    ARTICLE_LEAD_VIDEO("article - lead video"),
    VIDEO("video"),
    GALLERY("gallery"),
    SECTION("section"),
    WEATHER("weather"),
    SEARCH_PAGE("search page"),
    SETTINGS("settings"),
    SCORES("scores"),
    FAST("fast channel");

    /**
     * Analytics receives the label, not the constant name, so renaming a constant leaves reports
     * unchanged.
     */
    override fun toString(): String {
        return value
    }
}
