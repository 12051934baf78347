/*
 * List item that pairs Ads settings with their NbcAdView, using the same layout and view type as
 * Ads.
 */
package com.cylara.news.ui.model

import com.cylara.news.ui.view.NbcAdView
import com.veldato.nbcots.nbcphiladelphia.android.R

data class GoogleAd(
    val ads: Ads,
    val nbcAdView: NbcAdView
) : ListItemModel {
    override val layoutRes = R.layout.layout_box_ad

    override val viewType: Int = 1
}
