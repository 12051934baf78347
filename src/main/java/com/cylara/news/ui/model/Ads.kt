/*
 * Ad slot settings used as a list item with the box-ad layout and view type 1.
 */
package com.cylara.news.ui.model

import com.veldato.nbcots.nbcphiladelphia.android.R

data class Ads(
    var adUnitId: String = "",
    var width: Int = 0,
    var height: Int = 0,
    var widthTablet: Int = 0,
    var heightTablet: Int = 0,
    var sponsorId: String = "",
    var context: String = "",
    var fluidAd: Boolean = false
) : ListItemModel {
    override val layoutRes: Int = R.layout.layout_box_ad
    override val viewType: Int = 1

    /**
     * These body properties are not in the constructor, so the data-class equals, hashCode and
     * copy ignore them.
     */
    var section = ""
    var subsection = ""

    var path: String = ""
        set(value) {
            field = value

            // For example, "/news/local/x" gives section "news" and subsection "local", while a
            // one-segment path leaves subsection unchanged.
            val sections = value.removePrefix("/").split("/")
            sections.getOrNull(0)?.let { section = it }
            sections.getOrNull(1)?.let { subsection = it }
        }

    var targetingKey: String = ""
}
