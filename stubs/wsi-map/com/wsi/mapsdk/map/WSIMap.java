// Stand-in for the WSI map SDK's WSIMap: the map model behind a WSIMapView (its raster layers,
// geo overlays and the delegate that hears about changes). It draws nothing and offers no layers
// or overlays of its own; the active layer and its display modes are kept and reported to the delegate.
package com.wsi.mapsdk.map;

import java.util.ArrayList;
import java.util.List;

public class WSIMap {
    private final List<WSIMapRasterLayer> rasterLayers = new ArrayList<>();
    private final List<WSIMapGeoOverlay> geoOverlays = new ArrayList<>();
    private WSIMapDelegate delegate;
    private WSIMapRasterLayer activeRasterLayer;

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

    public void setActiveRasterLayerDataDisplayMode(WSIMapRasterLayerDataDisplayMode mode) {
        if (delegate != null) delegate.onActiveRasterLayerDataDisplayModeChanged(mode);
    }
}
