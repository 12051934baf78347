/*
 * Fans out WSI map events from one registered delegate to a list of WSIMapEmptyDelegate listeners,
 * called in the order they were added. addDelegate skips a delegate already present by equality,
 * and removeDelegate drops it. Every event override forwards its arguments unchanged through each,
 * which iterates over a snapshot copy. A delegate added or removed during a callback therefore
 * takes effect from the next event, and the running loop cannot fail with
 * ConcurrentModificationException.
 */
package com.cylara.news.wsimap

import com.wsi.mapsdk.map.WSIMapGeoOverlay
import com.wsi.mapsdk.map.WSIMapRasterLayer
import com.wsi.mapsdk.map.WSIMapRasterLayerDataDisplayMode
import com.wsi.mapsdk.map.WSIMapRasterLayerTimeDisplayMode
import com.wsi.mapsdk.map.WSIRasterLayerLoopTimes
import javax.inject.Inject

/**
 * The one delegate the map is given; it passes each map event on to every delegate added here.
 */
class WsiMapDelegateManager @Inject constructor() : WSIMapEmptyDelegate {
    /**
     * A plain unsynchronized list; adds, removes and events are expected on one thread.
     */
    private val delegates = mutableListOf<WSIMapEmptyDelegate>()

    fun addDelegate(delegate: WSIMapEmptyDelegate) {
        if (delegate !in delegates) delegates.add(delegate)
    }

    fun removeDelegate(delegate: WSIMapEmptyDelegate) {
        delegates.remove(delegate)
    }

    /**
     * toList copies the list first, so changes made by a delegate during dispatch do not affect
     * the current loop.
     */
    private fun each(event: (WSIMapEmptyDelegate) -> Unit) = delegates.toList().forEach(event)

    override fun onActiveRasterLayerChanged(rasterLayer: WSIMapRasterLayer?) = each { it.onActiveRasterLayerChanged(rasterLayer) }
    override fun onActiveRasterLayerTilesFrameChanged(tileIndex: Int, tilesCount: Int, playTimeMilli: Long, tileTimeMilli: Long, loopTimes: WSIRasterLayerLoopTimes?) =
        each { it.onActiveRasterLayerTilesFrameChanged(tileIndex, tilesCount, playTimeMilli, tileTimeMilli, loopTimes) }
    override fun onActiveRasterLayerTilesUpdateFailed(time: String?) = each { it.onActiveRasterLayerTilesUpdateFailed(time) }
    /**
     * The name must match WSIMapEmptyDelegate's member exactly as spelled there to override it.
     */
    override fun onActveRasterLayerLoopTimesChanged(loopTimes: WSIRasterLayerLoopTimes?) = each { it.onActveRasterLayerLoopTimesChanged(loopTimes) }
    override fun onActiveRasterLayerTimeDisplayModeChanged(mode: WSIMapRasterLayerTimeDisplayMode?) = each { it.onActiveRasterLayerTimeDisplayModeChanged(mode) }
    override fun onActiveRasterLayerDataDisplayModeChanged(mode: WSIMapRasterLayerDataDisplayMode?) = each { it.onActiveRasterLayerDataDisplayModeChanged(mode) }
    override fun onDataStartLoading() = each { it.onDataStartLoading() }
    override fun onDataFailed(layerId: String?) = each { it.onDataFailed(layerId) }
    override fun onDataCompleted() = each { it.onDataCompleted() }
    override fun onGeoOverlayUpdateFailed(overlay: WSIMapGeoOverlay?) = each { it.onGeoOverlayUpdateFailed(overlay) }
    override fun onGeoOverlayUpdated(overlay: WSIMapGeoOverlay?) = each { it.onGeoOverlayUpdated(overlay) }
    override fun onTimeChanged(layerId: String?, positionTime: Long) = each { it.onTimeChanged(layerId, positionTime) }
}
