/*
 * Configures a WSIMapView when it is handed to this one-argument callback. Setup runs only when
 * the view reports ready and the SDK reports authorization. Otherwise nothing happens and
 * onMapReady is not called. The overlay and raster helpers read the current State values at call
 * time. The callback fires last, so listeners get a fully configured map.
 */
package com.cylara.news.ui.forecast

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.cylara.news.network.model.config.Radars
import com.wsi.mapsdk.map.OnWSIMapViewReadyCallback
import com.wsi.mapsdk.map.WSIMapView

/**
 * Sets up a ready and authorized map view: gesture locking, click handling, overlays,
 * the smart radar listener and the raster layer, then notifies [onMapReady].
 */
class WsiMapViewInitializer(
    private val overlayState: State<Set<String>?>?,
    private val locations: ArrayList<Radars>?,
    private val onMapReady: OnWSIMapViewReadyCallback?,
    private val locked: Boolean,
    private val onClick: (() -> Unit)?,
    private val layerState: State<String?>?,
    private val radarLayer: String,
    private val frameState: State<Int?>?,
    private val loadingState: MutableState<String>,
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        @Suppress("UNCHECKED_CAST")
        val newMapView = p1 as WSIMapView
        // If either check fails, even gesture locking is skipped, so a later ready view must be
        // passed in again to get configured.
        if (newMapView.isReady && WSIMapView.isAuthorized()) {
            newMapView.wsiMap.mapSettings.apply {
                // One flag drives both gestures: true freezes scroll and zoom together, false
                // leaves both enabled.
                isScrollGesturesEnabled = !locked
                isZoomGesturesEnabled = !locked
            }
            newMapView.setOnClickListener { onClick?.invoke() }
            updateGeoOverlays(overlayState, newMapView)
            // The ?. skips listener registration when the view has no smart radar manager.
            newMapView.smartRadarManager?.setOnSmartRadarListener(
                WeatherSmartRadarListener(
                    newMapView.context,
                    locations,
                ),
            )
            syncRasterLayer(layerState, radarLayer, frameState, loadingState, newMapView)
            // Runs only after every step above has run.
            onMapReady?.onMapReady(newMapView)
        }
    }
}
