package com.cylara.news.network.model

import com.google.gson.annotations.SerializedName

/** A carousel of videos in a feed ("video-carousel"). */
class VideoSection : Section()

/** A carousel of podcast episodes in a feed ("podcast-carousel"). */
class PodcastSection : Section() {
    @SerializedName("title")
    var title: String? = null
        /**
         * Private setter: only deserialization fills the title.
         */
        private set
}
