// Stand-in for the WSI map SDK's WSIMapRasterLayerDataDisplayMode: a raster layer shown as one frame or as a loop.
package com.wsi.mapsdk.map;

public enum WSIMapRasterLayerDataDisplayMode {
    STATIC, LOOP
}
