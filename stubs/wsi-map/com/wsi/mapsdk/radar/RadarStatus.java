// Stand-in for the WSI map SDK's RadarStatus: a radar site's identifier and whether it is online.
package com.wsi.mapsdk.radar;

public class RadarStatus {
    private final String site;
    private final boolean online;

    public RadarStatus(String site, boolean online) {
        this.site = site;
        this.online = online;
    }

    public String getSite() { return site; }
    public boolean isOnline() { return online; }
}
