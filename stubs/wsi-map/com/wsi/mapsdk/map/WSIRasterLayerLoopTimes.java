// Stand-in for the WSI map SDK's WSIRasterLayerLoopTimes: the frame times of the active raster layer's animation loop.
package com.wsi.mapsdk.map;

public class WSIRasterLayerLoopTimes {
}
