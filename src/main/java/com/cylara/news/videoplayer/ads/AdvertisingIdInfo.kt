package com.cylara.news.videoplayer.ads

/**
 * DEFAULT reports limited ad tracking with the all-zero id, for when no real id is available.
 */
class AdvertisingIdInfo(val isLimitAdTrackingEnabled: Boolean, val advertisingId: String?) {
    companion object {
        @JvmField
        val DEFAULT = AdvertisingIdInfo(true, "00000000-0000-0000-0000-000000000000")
    }

    // The all-zero id means no real advertising id is available
    fun getAdvertisingIdOrEmpty(): String? {
        // Callers get an empty string instead of the all-zero id; a null id stays null.
        return if (advertisingId == "00000000-0000-0000-0000-000000000000") {
            ""
        } else advertisingId
    }
}
