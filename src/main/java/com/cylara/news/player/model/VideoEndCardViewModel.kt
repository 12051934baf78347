package com.cylara.news.player.model

import androidx.databinding.BaseObservable
import com.cylara.news.model.Article

/**
 * Holds whether the end card is visible, which article it shows (null means none) and whether it is the first card or a live stream.
 */
class VideoEndCardViewModel : BaseObservable() {
    var isEndCardShown: Boolean = false
    @JvmField
    var article: Article? = null
    var isFirst: Boolean = false
    @JvmField
    var isLive: Boolean = false

    /**
     * Takes what the card shows from the article.
     */
    fun prepare() {
        isLive = article?.isLiveStream == true
    }
}
