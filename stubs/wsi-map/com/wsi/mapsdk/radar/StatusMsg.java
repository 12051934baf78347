// Stand-in for the WSI map SDK's StatusMsg: why loading the radar sites' status failed.
package com.wsi.mapsdk.radar;

public class StatusMsg {
    private final String message;

    public StatusMsg(String message) {
        this.message = message;
    }

    public String getMessage() { return message; }

    @Override
    public String toString() { return message; }
}
