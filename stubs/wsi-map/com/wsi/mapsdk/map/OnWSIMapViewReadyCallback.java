// Stand-in for the WSI map SDK's OnWSIMapViewReadyCallback: told once a map view is ready for use.
package com.wsi.mapsdk.map;

public interface OnWSIMapViewReadyCallback {
    void onMapReady(WSIMapView mapView);
}
