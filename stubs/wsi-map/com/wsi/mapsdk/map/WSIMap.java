// Stand-in for the WSI map SDK's WSIMap: the map model behind a WSIMapView (its raster layers,
// geo overlays, the delegate that hears about changes and the event bus camera events go to). It draws nothing and offers no layers
// or overlays of its own; the active layer and its display modes are kept and reported to the delegate,
// markers, the map type and the gesture settings are kept as plain values.
package com.wsi.mapsdk.map;

import android.content.Context;
import com.wsi.mapsdk.markers.WSIMarkerView;
import com.wsi.mapsdk.markers.WSIMarkerViewOptions;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;
import java.util.List;
import com.weather.pangea.event.CameraChangedEvent;
import com.weather.pangea.map.camera.CameraPosition;

public class WSIMap {
    private final Context context;
    private final List<WSIMarkerView> markers = new ArrayList<>();
    private final Map<WSIMapRasterLayer, Integer> transparencies = new HashMap<>();
    private final WSIMapSettings mapSettings = new WSIMapSettings();
    private WSIMapType mapType = WSIMapType.LIGHT;
    private final List<WSIMapRasterLayer> rasterLayers = new ArrayList<>();
    private final List<WSIMapGeoOverlay> geoOverlays = new ArrayList<>();
    private WSIMapDelegate delegate;
    private WSIMapRasterLayer activeRasterLayer;
    private final EventBus eventBus = new EventBus();
    private long tilesTime;
    private CameraPosition cameraPosition;
    private int tilesFrame;

    public WSIMap(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public WSIMapSettings getMapSettings() {
        return mapSettings;
    }

    public WSIMapType getMapType() {
        return mapType;
    }

    public void setMapType(WSIMapType mapType) {
        this.mapType = mapType;
    }

    public WSIMarkerView addMarker(WSIMarkerViewOptions options) {
        WSIMarkerView marker = new WSIMarkerView(options);
        markers.add(marker);
        return marker;
    }

    public void removeMarker(WSIMarkerView marker) {
        markers.remove(marker);
    }

    public List<WSIMarkerView> getMarkers() {
        return new ArrayList<>(markers);
    }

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

    /** Makes the layer active for the given view's map. */
    public void setActiveRasterLayer(WSIMapRasterLayer layer, WSIMapView mapView) {
        setActiveRasterLayer(layer);
    }

    /** Transparency of a raster layer in percent. */
    public void setActiveRasterLayerTransparency(WSIMapRasterLayer layer, int transparency) {
        transparencies.put(layer, transparency);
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
