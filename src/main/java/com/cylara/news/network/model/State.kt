package com.cylara.news.network.model

/** Presentation state a feed item carries. */
enum class State {
    /**
     * Shares some names with BreakingType, but it is a separate enum, and the two do not convert.
     */
    BREAKING, BREAKING_WITH_EYEBROW, CONTINUING, EXCLUSIVE, LATEST, LATEST_VIDEO, LIVE_STREAM,
    RECOMMENDED_VIDEO, UP_NEXT_VIDEO, VIDEOS, WAR_TOP
}
