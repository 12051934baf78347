// Stand-in for the WSI map SDK's SmartRadarManager: shows the radar sites as markers on the map
// while enabled and reports their status to a listener. It has no sites of its own.
package com.wsi.mapsdk.radar;

public class SmartRadarManager {
    private OnSmartRadarListener listener;
    private boolean enabled;

    public void setOnSmartRadarListener(OnSmartRadarListener listener) {
        this.listener = listener;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void stop() {
        enabled = false;
    }

    public interface OnSmartRadarListener {
        default boolean onShowMarkers(SmartRadarManager manager, com.wsi.mapsdk.map.WSIMap map) { return true; }
        default boolean onSetMarker(com.wsi.mapsdk.markers.WSIMarkerView marker, RadarStatus status, boolean selected, boolean highlighted) { return true; }
        default void onStatusChanged(java.util.Collection<?> status) {}
        default void onStatusLoaded(java.util.Collection<?> status) {}
        default void onStatusError(StatusMsg msg) {}
        default void onShowMarkerInfo(com.wsi.mapsdk.map.WSIMapView mapView, com.wsi.mapsdk.markers.WSIMarkerView marker, int index) {}
    }
}
