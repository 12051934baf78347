package com.cylara.news.news.discover

/**
 * Taps on the discover screen's trending chips and sub-menu rows, which open a link.
 */
interface TrendingClickListener {
    /**
     * Both may be null; implementations must cope with a missing title or link.
     */
    fun openLink(title: String?, link: String?)
}
