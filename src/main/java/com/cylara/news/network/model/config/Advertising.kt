/*
 * Holds advertising settings that Gson parses by binding each JSON key in @SerializedName to its
 * field, sometimes under a different Kotlin name, such as freewheelSiteSectionPrefix into
 * freewheelSiteSection.
 */
package com.cylara.news.network.model.config

import com.google.gson.annotations.SerializedName

/**
 * The three fast fields have no annotation, so Gson matches them by field name under its naming
 * policy. Other parameters lack defaults, so Gson creates the object without running this
 * constructor, and a missing key leaves these fields null anyway.
 */
data class Advertising(
        @SerializedName("baseDisplayPath")
        var baseDisplayPath: String?,

        @SerializedName("region")
        var region: String?,

        @SerializedName("articleAdSwipeFrequency")
        private var articleAdSwipeFrequency: Int?,

        @SerializedName("galleryAdFrequency")
        private var galleryAdFrequency: Int?,

        @SerializedName("freewheelSiteSectionPrefix")
        private var freewheelSiteSection: String?,

        @SerializedName("freewheelTimeoutWiFi")
        var freewheelTimeoutWiFi: Int?,

        @SerializedName("freewheelTimeoutCellular")
        var freewheelTimeoutCellular: Int?,

        @SerializedName("weatherInteractiveRadarAdTimeout")
        private var weatherInteractiveRadarAdTimeout: Int?,

        @SerializedName("siteSectionFallbackIDAndroidVOD")
        var siteSectionFallbackIdVod: String?,

        @SerializedName("siteSectionFallbackIDAndroidLive")
        var siteSectionFallbackIdLive: String?,

        @SerializedName("assetFallbackID")
        var assetFallbackId: String?,

        private val fastCSID: String? = null,

        private val fastAFID: String? = null,

        private val fastSFID: String? = null

)
