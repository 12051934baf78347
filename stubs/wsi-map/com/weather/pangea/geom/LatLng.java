// Stand-in for the TWC Pangea map SDK's LatLng (a renderer SDK the registry does not serve).
package com.weather.pangea.geom;

public final class LatLng {
    private final double latitude;
    private final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() { return latitude; }

    public double getLongitude() { return longitude; }
}
