/*
 * Holds a map-SDK layer name with its display resources.
 */
package com.cylara.news

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.wsi.mapsdk.map.WSIMapLayer

data class Layer(
    val wsiLayerName: String,
    @StringRes val displayName: Int,
    @StringRes val description: Int,
    @DrawableRes val icon: Int,
) {
    /**
     * This sits outside the constructor, so equals, hashCode and copy ignore it. It starts null.
     */
    var wsiMapLayer: WSIMapLayer? = null
}
