// Stand-in for the WSI map SDK's WSIMapViewDelegate: the listener a map view tells about its geo callouts.
package com.wsi.mapsdk.map;

public interface WSIMapViewDelegate {
}
