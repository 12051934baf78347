package com.cylara.news.utils

import android.content.Context
import com.cylara.news.model.room.Location
import com.cylara.news.network.model.config.DefaultLocation

/**
 * Device-location checks and the stored location rows built from them; WeatherLocationHelper is
 * the app's implementation.
 */
interface LocationHelper {
    fun isLocationEnabled(context: Context): Boolean

    /** The row that stands for the device's own location until a fix fills it. */
    fun getYourLocation(context: Context): Location

    fun hasFullLocationAccess(context: Context): Boolean

    fun hasBackgroundLocationAccess(context: Context): Boolean

    fun hasFineLocationAccess(context: Context): Boolean

    fun getTestLocation(): Location

    /** The market's default location from the remote config. */
    fun getLocationFromConfig(location: DefaultLocation?): Location

    /** Asks for a fresh device location when location is on and permitted. */
    fun refreshLocation(context: Context, locationUpdateUtils: LocationUpdateUtils)
}
