package com.cylara.news.player.model

import androidx.databinding.BaseObservable
import com.cylara.news.model.Article

/**
 * Holds whether the end card is visible and which article it shows; null means no article.
 */
class VideoEndCardViewModel : BaseObservable() {
    var isEndCardShown: Boolean = false
    var article: Article? = null
}
