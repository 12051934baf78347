// Stand-in for the WSI map SDK's WSIMapLayer: a data layer (radar, temperature, ...) the map can show.
package com.wsi.mapsdk.map;

public class WSIMapLayer {
}
