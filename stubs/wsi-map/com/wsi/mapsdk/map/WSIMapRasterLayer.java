// Stand-in for the WSI map SDK's WSIMapRasterLayer: a raster data layer (radar, temperature, ...)
// known by its name, with or without past and future frames.
package com.wsi.mapsdk.map;

public class WSIMapRasterLayer extends WSIMapLayer {
    private final String name;
    private final boolean past;
    private final boolean future;

    public WSIMapRasterLayer(String name, boolean past, boolean future) {
        this.name = name;
        this.past = past;
        this.future = future;
    }

    public String getName() {
        return name;
    }

    public boolean hasPast() {
        return past;
    }

    public boolean hasFuture() {
        return future;
    }
}
