// Stand-in for the WSI map SDK's radar status manager: polls the radar sites' status while running.
package com.wsi.mapsdk.radar;

public class RadarStatusManager {
    private boolean running = true;

    public void stop() {
        running = false;
    }
}
