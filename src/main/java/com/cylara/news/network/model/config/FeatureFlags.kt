/*
 * Holds on/off switches that Gson reads from a JSON config, filling each field by its
 * @SerializedName key. Each field is a Flag that wraps one nullable Android Boolean, so a feature
 * has three states: no Flag at all (null), a Flag with no value, or a Flag set to true or false.
 * All setters are private, so after parsing the object is only read. Equals, hashCode and toString
 * all cover the same fifteen fields, including the private ones.
 */
package com.cylara.news.network.model.config

import com.google.gson.annotations.SerializedName

class FeatureFlags {
    /**
     * These flags have no getter, but they still count in equals, hashCode and toString, so two
     * configs that differ only here are not equal.
     */
    @SerializedName("tve") private var tve: Flag? = null
    @SerializedName("tveAutoPlay") private var tveAutoPlay: Flag? = null
    @SerializedName("tveChromecast") private var tveChromecast: Flag? = null
    @SerializedName("tveNielsen") private var tveNielsen: Flag? = null
    /**
     * Readable flags return the Flag object, not its Boolean, so callers must handle both a null
     * Flag and a Flag whose android value is null.
     */
    @SerializedName("videoAutoPlay") var videoAutoPlay: Flag? = null
        private set
    @SerializedName("videoContinuousPlay") var videoContinuousPlay: Flag? = null
        private set
    @SerializedName("weatherNwsAlerts") private var weatherNwsAlerts: Flag? = null
    @SerializedName("weatherLightningAlerts") private var weatherLightningAlerts: Flag? = null
    @SerializedName("weatherPrecipitationAlerts") private var weatherPrecipitationAlerts: Flag? = null
    @SerializedName("weatherSmartRadarNameOverride") private var weatherSmartRadarNameOverride: Flag? = null
    /**
     * The JSON key is spelled differently from the property name. Gson matches only the annotated
     * key, so the payload must use that exact spelling.
     */
    @SerializedName("weatherPersistentNotifcation") private var weatherPersistentNotification: Flag? = null
    @SerializedName("pictureInPicture") var pictureInPicture: Flag? = null
        private set
    @SerializedName("enableOpenMeasureSDKExtension") var enableOpenMeasureSDKExtension: Flag? = null
        private set
    @SerializedName("roadblock") var roadblock: Flag? = null
        private set
    @SerializedName("dismissibleRoadblock") var dismissibleRoadblock: Flag? = null
        private set


    /**
     * Compares the fields one by one with Flag.equals and returns at the first mismatch. A null
     * Flag never equals a Flag that holds a null android value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeatureFlags) return false

        if (tve != other.tve) return false
        if (tveAutoPlay != other.tveAutoPlay) return false
        if (tveChromecast != other.tveChromecast) return false
        if (tveNielsen != other.tveNielsen) return false
        if (videoAutoPlay != other.videoAutoPlay) return false
        if (videoContinuousPlay != other.videoContinuousPlay) return false
        if (weatherNwsAlerts != other.weatherNwsAlerts) return false
        if (weatherLightningAlerts != other.weatherLightningAlerts) return false
        if (weatherPrecipitationAlerts != other.weatherPrecipitationAlerts) return false
        if (weatherSmartRadarNameOverride != other.weatherSmartRadarNameOverride) return false
        if (weatherPersistentNotification != other.weatherPersistentNotification) return false
        if (pictureInPicture != other.pictureInPicture) return false
        if (enableOpenMeasureSDKExtension != other.enableOpenMeasureSDKExtension) return false
        if (roadblock != other.roadblock) return false
        if (dismissibleRoadblock != other.dismissibleRoadblock) return false

        return true
    }

    /**
     * Folds each field into result as result = 31 * result + h. Kotlin's nullable hashCode gives 0
     * for null, and Int arithmetic wraps on overflow. A null tve and a tve of Flag(android=null)
     * both add 0, so such objects share a hash while equals still tells them apart.
     */
    override fun hashCode(): Int {
        var result = tve.hashCode()
        result = 31 * result + tveAutoPlay.hashCode()
        result = 31 * result + tveChromecast.hashCode()
        result = 31 * result + tveNielsen.hashCode()
        result = 31 * result + videoAutoPlay.hashCode()
        result = 31 * result + videoContinuousPlay.hashCode()
        result = 31 * result + weatherNwsAlerts.hashCode()
        result = 31 * result + weatherLightningAlerts.hashCode()
        result = 31 * result + weatherPrecipitationAlerts.hashCode()
        result = 31 * result + weatherSmartRadarNameOverride.hashCode()
        result = 31 * result + weatherPersistentNotification.hashCode()
        result = 31 * result + pictureInPicture.hashCode()
        result = 31 * result + enableOpenMeasureSDKExtension.hashCode()
        result = 31 * result + roadblock.hashCode()
        result = 31 * result + dismissibleRoadblock.hashCode()
        return result
    }

    override fun toString(): String {
        return "FeatureFlags(tve=$tve, tveAutoPlay=$tveAutoPlay, tveChromecast=$tveChromecast, tveNielsen=$tveNielsen, videoAutoPlay=$videoAutoPlay, videoContinuousPlay=$videoContinuousPlay, weatherNwsAlerts=$weatherNwsAlerts, weatherLightningAlerts=$weatherLightningAlerts, weatherPrecipitationAlerts=$weatherPrecipitationAlerts, weatherSmartRadarNameOverride=$weatherSmartRadarNameOverride, weatherPersistentNotification=$weatherPersistentNotification, pictureInPicture=$pictureInPicture, enableOpenMeasureSDKExtension=$enableOpenMeasureSDKExtension, roadblock=$roadblock, dismissibleRoadblock=$dismissibleRoadblock)"
    }
}
