// Stand-in for the WSI map SDK's WSIMapSelectMode: how a time picks a frame (the one at or before it, or after it).
package com.wsi.mapsdk.map;

public enum WSIMapSelectMode {
    FLOOR, CEILING
}
