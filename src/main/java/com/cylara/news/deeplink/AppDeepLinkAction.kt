package com.cylara.news.deeplink

/**
 * What an incoming link asks for, as sorted by AppDeepLinkHelper: an app-scheme host (tab,
 * section, content, search), a web link, or anything else.
 */
enum class AppDeepLinkAction {
    TAB,
    SECTION,
    CONTENT,
    SEARCH,
    HTTP,
    LINK,
    EXTERNAL_LINK,
    /**
     * This is the fallback for links that match none of the other actions.
     */
    OTHER,
}
