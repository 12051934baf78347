/*
 * Implements the WSI map SDK's SmartRadarManager listener and picks a marker icon for each radar
 * site from the configured radars list. onShowMarkers always lets markers show. onSetMarker
 * refuses offline sites, and for online sites looks up the radar whose identifier matches the
 * site, ignoring case. It uses a storm-ranger pin for type "mobile" and a fixed-radar icon for any
 * other type. The status and marker-info callbacks only write debug logs through Timber.
 */
package com.cylara.news.ui.forecast

import android.content.Context

import com.cylara.news.network.model.config.Radars
import com.veldato.nbcots.nbcphiladelphia.android.R
import com.weather.pangea.model.overlay.Anchor
import com.weather.pangea.model.overlay.IconBuilder
import com.wsi.mapsdk.map.WSIMap
import com.wsi.mapsdk.map.WSIMapView
import com.wsi.mapsdk.markers.WSIMarkerView
import com.wsi.mapsdk.radar.RadarStatus
import com.wsi.mapsdk.radar.SmartRadarManager
import com.wsi.mapsdk.radar.StatusMsg

import timber.log.Timber

class WeatherSmartRadarListener(
    private val context: Context,
    private val radars: ArrayList<Radars>?,
) : SmartRadarManager.OnSmartRadarListener {
    override fun onShowMarkers(
        smartRadarManager: SmartRadarManager,
        wsiMap: WSIMap,
    ): Boolean = true

    override fun onSetMarker(
        marker: WSIMarkerView,
        radarStatus: RadarStatus,
        selected: Boolean,
        highlighted: Boolean
                                                                                                               ): Boolean {
        // Only an offline site returns false. An online site returns true even when no radar
        // matches or the drawable cannot be loaded, and in that case the marker keeps whatever
        // icon it already had.
        if (radarStatus.isOnline) {
            val site = radarStatus.site
            // A null radars list, or no radar with a matching identifier, leaves icon null. A site
            // "kabc" would still match the identifier "KABC".
            val icon = radars?.firstOrNull { it.getIdentifier().equals(site, ignoreCase = true) }
                ?.let {
                    if ("mobile".equals(it.type, ignoreCase = true)) {
                        R.drawable.ic_storm_ranger_pin
                    } else {
                        R.drawable.ic_fixedradar_app_icon
                    }
                }
            if (icon != null) {
                context.getDrawable(icon)?.let { drawable ->
                    //adding custom marker icon and position through builder
                    val builder = IconBuilder(drawable).apply {
                        // A centre anchor places the middle of the icon, not its bottom edge, on
                        // the site's map position.
                        setAnchor(Anchor.CENTER)
                    }
                    marker.icon = builder.build()
                }
            }
        } else {
            return false
        }
        return true
    }


    override fun onStatusChanged(radarStatus: Collection<*>) {
        Timber.d("onStatusChanged: $radarStatus")
    }

    override fun onStatusLoaded(radarStatus: Collection<*>) {
        Timber.d("onStatusLoaded: $radarStatus")
    }

    override fun onStatusError(statusMsg: StatusMsg) {
        Timber.d("onStatusError: $statusMsg")
    }

    override fun onShowMarkerInfo(
        wsiMapView: WSIMapView,
        markerView: WSIMarkerView,
        index: Int
                                 ) {
        Timber.d("onShowMarkerInfo: ${wsiMapView.wsiMap.activeRasterLayer}")
    }
}
