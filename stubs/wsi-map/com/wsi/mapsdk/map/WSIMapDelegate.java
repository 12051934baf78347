// Stand-in for the WSI map SDK's WSIMapDelegate: the listener the map reports its layer, frame and
// data events to. Every event has an empty default, so a delegate overrides only what it uses.
package com.wsi.mapsdk.map;

public interface WSIMapDelegate {
    default void onActiveRasterLayerChanged(WSIMapRasterLayer rasterLayer) {}
    default void onActiveRasterLayerTilesFrameChanged(int tileIndex, int tilesCount, long playTimeMilli, long tileTimeMilli, WSIRasterLayerLoopTimes loopTimes) {}
    default void onActiveRasterLayerTilesUpdateFailed(String time) {}
    default void onActveRasterLayerLoopTimesChanged(WSIRasterLayerLoopTimes loopTimes) {}
    default void onActiveRasterLayerTimeDisplayModeChanged(WSIMapRasterLayerTimeDisplayMode mode) {}
    default void onActiveRasterLayerDataDisplayModeChanged(WSIMapRasterLayerDataDisplayMode mode) {}
    default void onDataStartLoading() {}
    default void onDataFailed(String layerId) {}
    default void onDataCompleted() {}
    default void onGeoOverlayUpdateFailed(WSIMapGeoOverlay overlay) {}
    default void onGeoOverlayUpdated(WSIMapGeoOverlay overlay) {}
    default void onTimeChanged(String layerId, long positionTime) {}
}
