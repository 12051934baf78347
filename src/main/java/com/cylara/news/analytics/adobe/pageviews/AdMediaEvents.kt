package com.cylara.news.analytics.adobe.pageviews

import com.adobe.marketing.mobile.Media
import tv.freewheel.ad.AdResponse
import tv.freewheel.ad.CreativeRenditionAsset

class AdMediaEvents(adResponse: AdResponse) {

    // Media objects for Adobe API declaration
    val adBreakObject: HashMap<String, Any>
    val adObject: HashMap<String, Any>
    val adMetadata: HashMap<String, String> = HashMap()

    /**
     * Every lookup goes through firstOrNull, so an empty ad list gives default values instead of
     * throwing.
     */
    init {
        // The ad name comes from the primary rendition asset of the first creative.
        var creativeName =
            adResponse.ads.firstOrNull()?.creatives?.firstOrNull()?.creativeRenditions?.firstOrNull()?.primaryCreativRenditionAsset?.let { asset ->
                (asset as? CreativeRenditionAsset)?.name
            } ?: ""
        val creative = adResponse.ads.firstOrNull()?.creatives?.firstOrNull()

        // Not very unlikely to happen but the ads could resolve without creatives and creative
        // renditions.
        // Here we are starting a media ad without a name.
        val adDuration = creative?.duration
        // When no creative name is found, the ad break still starts with an empty name.
        adBreakObject =
            Media.createAdBreakObject(creativeName, 1, 0.0) //Start a ad break - accepts empty string
        // A missing ad id becomes the text "null" through toString(), and a missing duration is
        // sent as 0.0.
        adObject = Media.createAdObject(
            creativeName,
            adResponse.ads.firstOrNull()?.adId.toString(),
            1,
            adDuration ?: 0.0
        )// Start a new ad with name, ad id and duration


        adMetadata["name"] = creativeName
        adMetadata["adid"] =  adResponse.ads.firstOrNull()?.adId.toString()
        // Always position 1, because only the first ad is described.
        adMetadata["position"] = 1.toString()  // Position in pod.

        // A missing duration is written as "null" here, although the media object above used 0.0.
        adMetadata["length"] = adDuration.toString()
    }
}
