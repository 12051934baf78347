/*
 * Video carousel list item with view type 22. Its savedState Parcelable lives outside the
 * data-class equals and copy.
 */
package com.cylara.news.ui.model

import android.os.Parcelable
import com.veldato.nbcots.nbcphiladelphia.android.R

data class VideoCarousel(val items: ArrayList<*>) : ListItemModel {
    override val layoutRes: Int = R.layout.content_card_video_carousel
    override val viewType: Int = 22

    var savedState: Parcelable? = null

    companion object
}
