/*
 * Keeps RadarScreen's shared state in step with the map's active raster layer and ignores all
 * other map events. On each layer change it publishes a display name, picks a time frame from the
 * layer's past and future data, and resets playback to a static frame. It also raises the flag
 * that RadarScreen's refresh collector checks.
 */
package com.cylara.news.ui.forecast

import androidx.compose.runtime.MutableState
import com.cylara.news.ui.radar.TimeFrame
import com.cylara.news.viewmodel.MapViewModel
import com.cylara.news.wsimap.WSIMapEmptyDelegate
import com.wsi.mapsdk.map.WSIMapGeoOverlay
import com.wsi.mapsdk.map.WSIMapRasterLayer
import com.wsi.mapsdk.map.WSIMapRasterLayerDataDisplayMode
import com.wsi.mapsdk.map.WSIMapRasterLayerTimeDisplayMode
import com.wsi.mapsdk.map.WSIMapSelectMode
import com.wsi.mapsdk.map.WSIMapView
import com.wsi.mapsdk.map.WSIRasterLayerLoopTimes

/**
 * The map is reached through mapViewInstance. While that is null only the Compose state changes,
 * and no map calls are made.
 */
class RadarScreenWsiMapDelegate(
    private val mapViewModel: MapViewModel,
    private val layerName: MutableState<String>,
    private val defaultRadarName: String,
    private val mapViewInstance: MutableState<WSIMapView?>,
    private val timeFrameState: MutableState<TimeFrame>,
    private val isLoopPlaying: MutableState<Boolean>,
    private val isLayerChanged: MutableState<Boolean>,
) : WSIMapEmptyDelegate {

    override fun onActiveRasterLayerChanged(rasterLayer: WSIMapRasterLayer?) {
        val radars = mapViewModel.getRadarStations()
        // The layer is named after the station whose name matches, otherwise after the default. A
        // null layer also gets the default.
        val radarName = radars?.find { r -> r.name == rasterLayer?.name }?.name ?: defaultRadarName
        layerName.value = radarName

        val wsiMapView = mapViewInstance.value

        // Both past and future data select PAST_FUTURE/BOTH. If the layer is null or has neither,
        // the current time frame and display mode are left unchanged.
        if (rasterLayer != null && rasterLayer.hasPast() && rasterLayer.hasFuture()) {
            wsiMapView?.wsiMap?.setActiveRasterLayerTimeDisplayMode(WSIMapRasterLayerTimeDisplayMode.PAST_FUTURE)
            timeFrameState.value = TimeFrame.BOTH
        } else if (rasterLayer != null && rasterLayer.hasPast()) {
            wsiMapView?.wsiMap?.setActiveRasterLayerTimeDisplayMode(WSIMapRasterLayerTimeDisplayMode.PAST)
            timeFrameState.value = TimeFrame.PAST
        } else if (rasterLayer != null && rasterLayer.hasFuture()) {
            wsiMapView?.wsiMap?.setActiveRasterLayerTimeDisplayMode(WSIMapRasterLayerTimeDisplayMode.FUTURE)
            timeFrameState.value = TimeFrame.FUTURE
        }

        // Every layer change stops the loop, switches to static data and jumps to the latest tile
        // at or before now, then selects frame -1.
        isLoopPlaying.value = false
        wsiMapView?.wsiMap?.setActiveRasterLayerDataDisplayMode(WSIMapRasterLayerDataDisplayMode.STATIC)
        wsiMapView?.wsiMap?.setActiveRasterLayerTilesTime(System.currentTimeMillis(), WSIMapSelectMode.FLOOR)
        wsiMapView?.wsiMap?.setActiveRasterLayerTilesFrame(-1)
        // This lets RadarScreen's map-refresh collector reselect the frame on later refreshes.
        isLayerChanged.value = true
    }

    override fun onActiveRasterLayerDataDisplayModeChanged(mode: WSIMapRasterLayerDataDisplayMode?) {}

    override fun onActveRasterLayerLoopTimesChanged(rasterLayerLoopTimes: WSIRasterLayerLoopTimes?) {}

    override fun onActiveRasterLayerTimeDisplayModeChanged(mode: WSIMapRasterLayerTimeDisplayMode?) {}

    override fun onDataStartLoading() {}

    override fun onDataFailed(layerId: String?) {}

    override fun onActiveRasterLayerTilesFrameChanged(
        frame: Int,
        totalFrames: Int,
        framePositionTime: Long,
        frameLayeredTime: Long,
        frameLoopTimes: WSIRasterLayerLoopTimes?
    ) {}

    override fun onActiveRasterLayerTilesUpdateFailed(frameId: String?) {}

    override fun onDataCompleted() {}

    override fun onGeoOverlayUpdateFailed(overlay: WSIMapGeoOverlay) {}

    override fun onGeoOverlayUpdated(overlay: WSIMapGeoOverlay?) {}

    override fun onTimeChanged(layerId: String?, positionTime: Long) {}
}
