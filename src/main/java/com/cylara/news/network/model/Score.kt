package com.cylara.news.network.model

import com.google.gson.annotations.SerializedName

/** A block of game scores in a feed ("score-module"). */
class ScoreModule : NewsFeedItem() {
    /**
     * Null when the feed omits the key, which is not the same as an empty list.
     */
    @SerializedName("items") var items: List<Score>? = null
}

/** One game's score card ("score-card"). */
class Score : NewsFeedItem()
