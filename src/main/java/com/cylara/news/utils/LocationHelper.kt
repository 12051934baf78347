package com.cylara.news.utils

import android.content.Context
import com.cylara.news.model.room.Location
import com.cylara.news.network.model.config.DefaultLocation

/**
 * Location permission checks and the fixed location rows the app seeds ("TwcLocation 1" for the
 * device, "TwcLocation 2" for the market). The members with bodies are the other names callers
 * use for the same things.
 */
interface LocationHelper {
    fun isLocationEnabled(context: Context): Boolean
    fun getYourLocation(context: Context): Location
    fun hasFullLocationAccess(context: Context): Boolean
    fun hasBackgroundLocationAccess(context: Context): Boolean
    fun hasFineLocationAccess(context: Context): Boolean
    fun getTestLocation(): Location
    fun getLocationFromConfig(location: DefaultLocation?): Location
    fun refreshLocation(context: Context, locationUpdateUtils: LocationUpdateUtils)

    fun currentLocation(context: Context) = getYourLocation(context)
    fun getDefaultLocation(context: Context) = getYourLocation(context)
    fun fromDefaultLocation(location: DefaultLocation?) = getLocationFromConfig(location)
    fun createLocation(location: DefaultLocation?) = getLocationFromConfig(location)
    fun defaultLocation() = getTestLocation()
    fun hasLocationPermission(context: Context) = hasFineLocationAccess(context)
    fun hasPermission(context: Context) = hasFineLocationAccess(context)
    fun hasBackgroundPermission(context: Context) = hasBackgroundLocationAccess(context)
}
