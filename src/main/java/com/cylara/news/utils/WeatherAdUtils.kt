/*
 * Builds an Ads request for weather content. The same path serves as both the ad unit id and the
 * path, the sponsor id and context come from meta, and the size is fixed by the ad type.
 */
package com.cylara.news.utils

import com.cylara.news.network.model.Meta
import com.cylara.news.ui.compose.WeatherAdType
import com.cylara.news.ui.model.Ads

object WeatherAdUtils {

    fun buildAds(adType: WeatherAdType, meta: Meta, fluidAd: Boolean): Ads {
        // This reads MarketUtils.source, so that must already be assigned.
        val path =
            if (MarketUtils.isTelemundo()) "/el-tiempo"
            else "/weather"

        return Ads().apply {
            adUnitId = path
            sponsorId = meta.sponsor?.sponsorAdId.orEmpty()
            context = meta.context
            this.path = path

            when (adType) {
                // Only box ads take the fluidAd argument. Banner ads leave fluidAd at whatever Ads
                // sets by default.
                WeatherAdType.BOX_AD -> {
                    width = 300
                    height = 250
                    widthTablet = 300
                    heightTablet = 250
                    this.fluidAd = fluidAd
                }

                WeatherAdType.BANNER_AD -> {
                    width = 320
                    height = 50
                    widthTablet = 320
                    heightTablet = 50
                }
            }
        }
    }
}
