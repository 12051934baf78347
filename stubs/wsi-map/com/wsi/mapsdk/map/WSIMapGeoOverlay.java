// Stand-in for the WSI map SDK's WSIMapGeoOverlay: a geographic overlay (storm tracks, alerts, ...) drawn over the map.
package com.wsi.mapsdk.map;

public class WSIMapGeoOverlay {
}
