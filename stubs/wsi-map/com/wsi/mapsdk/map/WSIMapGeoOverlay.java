// Stand-in for the WSI map SDK's WSIMapGeoOverlay: a geographic overlay (storm tracks, alerts, ...) drawn over the map, known by its name.
package com.wsi.mapsdk.map;

public class WSIMapGeoOverlay {
    private final String name;

    public WSIMapGeoOverlay(String name) {
        this.name = name;
    }

    private boolean on;

    public String getName() {
        return name;
    }

    public void turnOnOverlay(WSIMapView mapView) {
        on = true;
    }

    public void turnOffOverlay(WSIMapView mapView) {
        on = false;
    }
}
