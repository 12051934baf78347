/*
 * Helpers for the WSI map. One adds a marker at a location's latitude and longitude, using one of
 * two pin drawables depending on isTwcLocation1(). The other maps a stored style title back to a
 * WSIMapType.
 */
package com.cylara.news.utils

import com.cylara.news.model.room.Location
import com.cylara.news.model.room.isTwcLocation1
import com.veldato.nbcots.nbcphiladelphia.android.R
import com.weather.pangea.model.overlay.IconBuilder
import com.wsi.mapsdk.map.WSIMap
import com.wsi.mapsdk.map.WSIMapType
import com.wsi.mapsdk.markers.WSIMarkerView
import com.wsi.mapsdk.markers.WSIMarkerViewOptions
import com.wsi.mapsdk.utils.WLatLng

fun WSIMap.createLocationMarker(location: Location): WSIMarkerView {
    val markerDrawableId = if (location.isTwcLocation1()) R.drawable.ic_location_pin else R.drawable.radar_pin_saved_location
    // The drawable is nullable by signature, and the !! passed to IconBuilder throws if it comes
    // back null.
    val markerDrawable = context.getDrawable(markerDrawableId)
    return addMarker(
        WSIMarkerViewOptions()
            .position(
                WLatLng(
                    location.latitude,
                    location.longitude
                )
            )
            .icon(IconBuilder(markerDrawable!!).build())
    )
}

/**
 * Titles are matched exactly against LIGHT, DARK and SATELLITE_DARK. A null or unrecognised title
 * falls back to LIGHT, so DARK.title gives DARK and any other text gives LIGHT.
 */
fun mapTypeFromTitle(title: String?): WSIMapType {
    val defaultType = WSIMapType.LIGHT
    return when (title) {
        defaultType.title -> defaultType
        WSIMapType.DARK.title -> WSIMapType.DARK
        WSIMapType.SATELLITE_DARK.title -> WSIMapType.SATELLITE_DARK
        else -> defaultType
    }
}
