// Stand-in for the WSI map SDK's WSIMapDelegate: the listener the map view reports its events to.
package com.wsi.mapsdk.map;

public interface WSIMapDelegate {
}
