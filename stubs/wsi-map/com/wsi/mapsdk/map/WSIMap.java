// Stand-in for the WSI map SDK's WSIMap: the map model behind a WSIMapView (its raster layers,
// geo overlays, the delegate that hears about changes and the event bus camera events go to). It draws nothing and offers no layers
// or overlays of its own; the active layer and its display modes are kept and reported to the delegate.
package com.wsi.mapsdk.map;

import java.util.ArrayList;
import org.greenrobot.eventbus.EventBus;
import java.util.List;
import com.weather.pangea.event.CameraChangedEvent;
import com.weather.pangea.map.camera.CameraPosition;

public class WSIMap {
    private final List<WSIMapRasterLayer> rasterLayers = new ArrayList<>();
    private final List<WSIMapGeoOverlay> geoOverlays = new ArrayList<>();
    private WSIMapDelegate delegate;
    private WSIMapRasterLayer activeRasterLayer;
    private final EventBus eventBus = new EventBus();
    private long tilesTime;
    private CameraPosition cameraPosition;
    private int tilesFrame;

    public EventBus getEventBus() {
        return eventBus;
    }

    public List<WSIMapRasterLayer> getAvailableRasterLayers() {
        return new ArrayList<>(rasterLayers);
    }

    public List<WSIMapGeoOverlay> getAllGeoOverlays() {
        return new ArrayList<>(geoOverlays);
    }

    public void setDelegate(WSIMapDelegate delegate) {
        this.delegate = delegate;
    }

    public WSIMapRasterLayer getActiveRasterLayer() {
        return activeRasterLayer;
    }

    public void setActiveRasterLayer(WSIMapRasterLayer layer) {
        activeRasterLayer = layer;
        if (delegate != null) delegate.onActiveRasterLayerChanged(layer);
    }

    public void setActiveRasterLayerTimeDisplayMode(WSIMapRasterLayerTimeDisplayMode mode) {
        if (delegate != null) delegate.onActiveRasterLayerTimeDisplayModeChanged(mode);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /** Moves the camera at once and posts the change on the event bus. */
    public void moveCamera(CameraPosition position) {
        cameraPosition = position;
        eventBus.post(new CameraChangedEvent());
    }

    public void setActiveRasterLayerTilesTime(long timeMilli, WSIMapSelectMode mode) {
        tilesTime = timeMilli;
    }

    public void setActiveRasterLayerTilesFrame(int frame) {
        tilesFrame = frame;
    }

    public void setActiveRasterLayerDataDisplayMode(WSIMapRasterLayerDataDisplayMode mode) {
        if (delegate != null) delegate.onActiveRasterLayerDataDisplayModeChanged(mode);
    }
}
