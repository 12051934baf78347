// Stand-in for the WSI map SDK's WSIMarkerView: a marker placed on the map (a plain holder of its
// position and icon; nothing is drawn).
package com.wsi.mapsdk.markers;

import com.weather.pangea.model.overlay.Icon;
import com.wsi.mapsdk.utils.WLatLng;

public class WSIMarkerView {
    private final WLatLng position;
    private Icon icon;

    public WSIMarkerView(WSIMarkerViewOptions options) {
        this.position = options.getPosition();
        this.icon = options.getIcon();
    }

    public WLatLng getPosition() { return position; }
    public Icon getIcon() { return icon; }
    public void setIcon(Icon icon) { this.icon = icon; }
}
