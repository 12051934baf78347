package com.cylara.news.ads

import com.criteo.publisher.model.AdSize

/**
 * The Criteo banner units the app bids on, by size; an ad of any other size gets no bid (UNKNOWN).
 */
enum class CriteoAdUnit(val size: AdSize, val type: String) {
    BANNER(AdSize(320, 50), "banner_android"),
    MREC(AdSize(300, 250), "mrec_android"),
    LEADER_BOARD(AdSize(728, 90), "leaderboard_android"),
    /**
     * A size of -1 by -1 matches no real ad size, so no actual ad resolves to UNKNOWN by size.
     */
    UNKNOWN(AdSize(-1, -1), "unknown")
}
