// Stand-in for the WSI map SDK's WSIMapRasterLayerTimeDisplayMode: which frames of a raster layer's loop are shown.
package com.wsi.mapsdk.map;

public enum WSIMapRasterLayerTimeDisplayMode {
    PAST, FUTURE, PAST_FUTURE
}
