/*
 * Hosts a WSI map view in Compose and keeps it in step with state the caller passes in. The
 * composable creates the view once, ties a WsiMapLifeCycleManager to the screen lifecycle and
 * hands it the view. On each update pass it reapplies the map type, the active raster layer with
 * its transparency, and the visible geo overlays, with syncRasterLayer and updateGeoOverlays
 * reading the caller's state on every call.
 */
package com.cylara.news.ui.forecast

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import com.cylara.news.network.model.config.Radars
import com.cylara.news.ui.compose.SafeAndroidView
import com.cylara.news.wsimap.CameraListener
import com.cylara.news.wsimap.WsiMapLifeCycleManager
import com.veldato.nbcots.nbcphiladelphia.android.R
import com.wsi.mapsdk.map.OnWSIMapViewReadyCallback
import com.wsi.mapsdk.map.WSIMapType
import com.wsi.mapsdk.map.WSIMapView

@Composable
fun WsiMapViewComposable(
    modifier: Modifier = Modifier,
    tagName: String,
    mapType: WSIMapType,
    animate: Boolean = false,
    alertList: ArrayList<Radars>?,
    wsiMapViewState: State<Set<String>?>? = null,
    handleMapViewClick: (() -> Unit)? = null,
    currentScale: State<Int?>? = null,
    callbackTest: OnWSIMapViewReadyCallback? = null,
    cameraListener: CameraListener? = null,
    wsiLayerActiveModel: State<String?>? = null,
) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // remember has no keys, so the manager is built once and keeps the cameraListener from the
    // first composition.
    val forecastCameraListener = remember {
        WsiMapLifeCycleManager().apply {
            this.cameraListener = cameraListener
        }
    }
    // Keyed on lifecycle: if the owner's lifecycle changes, the observer is removed from the old
    // one and added to the new one.
    DisposableEffect(lifecycle) {
        lifecycle.addObserver(forecastCameraListener)
        onDispose {
            lifecycle.removeObserver(forecastCameraListener)
        }
    }
    val wsiHistoricalLiveRadar = stringResource(R.string.live_radar)
    // syncRasterLayer records the last applied layer name here so later passes skip setting the
    // same layer again.
    val mutableWsiMapPosition = remember { mutableStateOf("") }

    // Also remembered without keys, so it is built from the first composition's arguments and
    // later changes to them do not reach it.
    val mapViewInitializer = remember {
        WsiMapViewInitializer(
            wsiMapViewState,
            alertList,
            callbackTest,
            animate,
            handleMapViewClick,
            wsiLayerActiveModel,
            wsiHistoricalLiveRadar,
            currentScale,
            mutableWsiMapPosition,
        )
    }

    Box(
        modifier = modifier,
    ) {
        val wsiMapViewModifier = Modifier.fillMaxSize()
        SafeAndroidView(
            modifier = wsiMapViewModifier,
            factory = { context ->
                WSIMapView(context, mapType, animate, alertList, mapViewInitializer).apply {
                    tag = tagName
                    // The manager receives the view at creation, and onRelease calls release on
                    // that same manager.
                    forecastCameraListener.mapView = this
                }
            },
            update = { mapView ->
                mapView.wsiMap.setMapType(mapType)
                syncRasterLayer(
                    wsiLayerActiveModel,
                    wsiHistoricalLiveRadar,
                    currentScale,
                    mutableWsiMapPosition,
                    mapView
                )
                updateGeoOverlays(wsiMapViewState, mapView)
            },
            onRelease = { forecastCameraListener.release() }
        )
        // The overlay covers the same area as the map, so taps go to the handler only when the map
        // is animated and a handler is given.
        if (animate && handleMapViewClick != null) {
            // Transparent layer on top of the map that routes taps to handleMapViewClick
            Box(
                modifier = wsiMapViewModifier
                    .background(Color.Transparent)
                    .clickable { handleMapViewClick() },
            )
        }
    }
}

fun syncRasterLayer(
    wsiLayerActiveModel: State<String?>?,
    wsiHistoricalLiveRadar: String,
    currentScale: State<Int?>?,
    mutableWsiMapPosition: MutableState<String>,
    mapView: WSIMapView
) {
    // Nothing happens when there is no active layer name or no available layer matches it.
    val activeLayerName = wsiLayerActiveModel?.value ?: return
    // The live radar entry is backed by the SDK layer named "Radar"
    val layerName = if (activeLayerName == wsiHistoricalLiveRadar) "Radar" else activeLayerName

    val activeLayer = mapView.wsiMap.availableRasterLayers.find { layer ->
        layer.name == layerName
    } ?: return

    // For example, a second update with the same name does not set the layer again; it only
    // refreshes the transparency, which is 0 when no scale is given, and the smart radar flag.
    if (mutableWsiMapPosition.value != activeLayerName) {
        mapView.wsiMap.setActiveRasterLayer(activeLayer, mapView)
    }

    mapView.wsiMap.setActiveRasterLayerTransparency(activeLayer, currentScale?.value ?: 0)
    mapView.smartRadarManager?.setEnabled(activeLayerName == wsiHistoricalLiveRadar)
    // For the live radar entry the stored name is the resource string rather than "Radar", so the
    // next comparison with activeLayerName matches; for other entries the found layer's name
    // already equals activeLayerName.
    mutableWsiMapPosition.value = if (activeLayerName == wsiHistoricalLiveRadar) {
        wsiHistoricalLiveRadar
    } else {
        activeLayer.name
    }
}

fun updateGeoOverlays(
    wsiMapViewState: State<Set<String>?>?,
    wsiMap: WSIMapView
) {
    // A null state or null set leaves every overlay as it is; otherwise an overlay is on only if
    // its name is in the set, so an empty set turns all of them off.
    if (wsiMapViewState?.value == null) {
        return
    }

    wsiMap.wsiMap.allGeoOverlays.forEach { geoOverlay ->
        if (wsiMapViewState.value!!.contains(geoOverlay.name)) {
            geoOverlay.turnOnOverlay(wsiMap)
        } else {
            geoOverlay.turnOffOverlay(wsiMap)
        }
    }
}
