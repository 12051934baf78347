// Stand-in for the WSI map SDK's SweepArmSpeed: how long a smart-radar sweep arm takes for one turn.
package com.wsi.mapsdk.radar;

public class SweepArmSpeed {
    private final long duration;

    public SweepArmSpeed(long duration) {
        this.duration = duration;
    }
}
