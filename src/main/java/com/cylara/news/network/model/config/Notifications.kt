/*
 * Holds the notification settings of the config: a site code, a location limit, endpoints and one
 * settings object per alert kind, all nullable so missing keys read as null.
 */
package com.cylara.news.network.model.config

import com.google.gson.annotations.SerializedName
import com.cylara.news.network.model.Endpoints

data class Notifications(
    @SerializedName("androidSitecode") val androidSiteCode: Int?,
    @SerializedName("maximumLocations") val maximumLocations: Int?,
    @SerializedName("endpoints") val endpoints: Endpoints?,
    @SerializedName("lightningAlerts") val lightningAlerts: LightningAlerts?,
    @SerializedName("nwsAlerts") val nwsAlerts: NwsAlerts?,
    @SerializedName("precipirationAlerts") val precipitationAlerts: PrecipitationAlerts?
)
