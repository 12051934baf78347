// Stand-in for the WSI map SDK's WSIMapType: the base map style, known by the title the settings store.
package com.wsi.mapsdk.map;

public enum WSIMapType {
    LIGHT("Light"), DARK("Dark"), SATELLITE_DARK("SatelliteDark");

    private final String title;

    WSIMapType(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
