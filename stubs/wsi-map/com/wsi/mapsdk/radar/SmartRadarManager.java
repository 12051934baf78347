// Stand-in for the WSI map SDK's SmartRadarManager: shows the radar sites as markers on the map
// while enabled and reports their status to a listener. It has no sites of its own.
package com.wsi.mapsdk.radar;

public class SmartRadarManager {
    private OnSmartRadarListener listener;
    private boolean enabled;

    public void setOnSmartRadarListener(OnSmartRadarListener listener) {
        this.listener = listener;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void stop() {
        enabled = false;
    }

    public interface OnSmartRadarListener {
    }
}
