// Stand-in for the WSI map SDK's WSIMapViewDelegate: the listener a map view tells about its geo callouts
// (a tap on a storm cell, alert area, ... opens one; the stand-in map draws none, so it never does).
package com.wsi.mapsdk.map;

import android.view.View;

public interface WSIMapViewDelegate {
    /** A callout for the tapped features; the returned view, if any, is placed by the map. */
    default View onOpenGeoCalloutView(WSIMapView mapView, WSIMapCalloutInfoList calloutInfoList, Object data) { return null; }

    default void onDismissGeoCalloutView(View calloutView, Object data) {}
}
