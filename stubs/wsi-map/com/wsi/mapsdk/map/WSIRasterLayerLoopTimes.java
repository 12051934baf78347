// Stand-in for the WSI map SDK's WSIRasterLayerLoopTimes: the frame times of the active raster
// layer's animation loop (its start and end, the span around now, the time between frames, and the past/future mode name).
package com.wsi.mapsdk.map;

public class WSIRasterLayerLoopTimes {
    private final String pastFutureMode;
    private final long startMilli;
    private final long nowStartMilli;
    private final long nowEndMilli;
    private final long endMilli;
    private final long stepMilli;

    public WSIRasterLayerLoopTimes(String pastFutureMode, long startMilli, long nowStartMilli, long nowEndMilli, long endMilli, long stepMilli) {
        this.stepMilli = stepMilli;
        this.pastFutureMode = pastFutureMode;
        this.startMilli = startMilli;
        this.nowStartMilli = nowStartMilli;
        this.nowEndMilli = nowEndMilli;
        this.endMilli = endMilli;
    }

    public String getPastFutureMode() { return pastFutureMode; }
    public long getStartMilli() { return startMilli; }
    public long getNowStartMilli() { return nowStartMilli; }
    public long getNowEndMilli() { return nowEndMilli; }
    public long getEndMilli() { return endMilli; }
    public long getStepMilli() { return stepMilli; }
}
