/*
 * Turns Ads placeholders in a feed list into GoogleAd items, each pairing the config with a new
 * NbcAdView set up from it.
 */
package com.cylara.news.ads

import android.content.Context
import com.cylara.news.ui.model.Ads
import com.cylara.news.ui.model.GoogleAd
import com.cylara.news.ui.model.ListItemModel
import com.cylara.news.ui.view.NbcAdView

object GoogleAdUtils {

    fun replaceAdsWithViews(context: Context, list: ArrayList<ListItemModel>) {
        // Items are swapped in place by index, so positions and list size stay the same and
        // non-Ads items are untouched.
        list.forEachIndexed { index, listItem ->
            if (listItem is Ads) {
                list[index] = createGoogleAd(context, listItem)
            }
        }
    }

    fun createGoogleAd(context: Context, ads: Ads) : GoogleAd {
        val view = NbcAdView(context).apply {
            setAdConfig(ads)
        }
        return GoogleAd(ads, view)
    }

}
