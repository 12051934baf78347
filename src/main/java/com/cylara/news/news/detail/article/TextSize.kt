package com.cylara.news.news.detail.article

/**
 * The article text sizes, as the web view's text zoom in percent; the size button steps through
 * them in order and wraps back to the first.
 */
enum class TextSize(val size: Int) {
    SMALL(85),
    MEDIUM(100),
    LARGE(125);

    /**
     * LARGE wraps back to SMALL: (2 + 1) % 3 = 0.
     */
    fun nextSize(): TextSize = values()[(ordinal + 1) % values().size]
}
