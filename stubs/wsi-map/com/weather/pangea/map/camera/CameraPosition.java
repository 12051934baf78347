// Stand-in for the TWC Pangea map SDK's camera position (where the map looks and how close).
package com.weather.pangea.map.camera;

import com.weather.pangea.geom.LatLng;

public final class CameraPosition {
    private final LatLng target;
    private final double zoom;

    CameraPosition(LatLng target, double zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public LatLng getTarget() { return target; }

    public double getZoom() { return zoom; }
}
