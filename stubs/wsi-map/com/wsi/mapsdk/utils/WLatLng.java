// Stand-in for the WSI map SDK's WLatLng: a point on the map.
package com.wsi.mapsdk.utils;

public final class WLatLng {
    private final double latitude;
    private final double longitude;

    public WLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
}
