// Stand-in for the WSI map SDK's WSIMarkerViewOptions: where a new marker goes and its icon.
package com.wsi.mapsdk.markers;

import com.weather.pangea.model.overlay.Icon;
import com.wsi.mapsdk.utils.WLatLng;

public class WSIMarkerViewOptions {
    private WLatLng position;
    private Icon icon;

    public WSIMarkerViewOptions position(WLatLng position) {
        this.position = position;
        return this;
    }

    public WSIMarkerViewOptions icon(Icon icon) {
        this.icon = icon;
        return this;
    }

    public WLatLng getPosition() { return position; }
    public Icon getIcon() { return icon; }
}
