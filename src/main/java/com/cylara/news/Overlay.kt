package com.cylara.news

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.wsi.mapsdk.map.WSIMapGeoOverlay

/** A map overlay the user can switch on: the map SDK's overlay name, its texts and icon; mapLayer is set once the map offers it. */
data class Overlay(
    val wsiOverlayName: String,
    @StringRes val displayName: Int,
    @StringRes val description: Int,
    @DrawableRes val icon: Int,
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it. Two overlays with
     * the same fields are equal whatever layer they hold.
     */
    var mapLayer: WSIMapGeoOverlay? = null
}

/** A titled group of overlays in the overlay picker. */
data class OverlayCategory(
    @StringRes val titleResId: Int,
    val overlay: List<Overlay>
)
