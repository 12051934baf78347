// Stand-in for the Verve ad SDK (com.vervewireless.advert), which the registry does not serve: a
// plain stand-in with the members the old app generation calls. No ad network is reached: every
// request is answered "no ad" through the caller's own listener.
package com.vervewireless.advert;

import android.location.Location;

import java.util.Hashtable;

/** What an ad request is for: block, category, partner module, place and position. */
public class AdRequest {
    int displayBlockId;
    Category category;
    String partnerModuleId;
    String postal;
    Location location;
    String position;
    Hashtable<String, String> extraInfoParams;

    public void setDisplayBlockId(int displayBlockId) {
        this.displayBlockId = displayBlockId;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public void setPartnerModuleId(String partnerModuleId) {
        this.partnerModuleId = partnerModuleId;
    }

    public void setPostal(String postal) {
        this.postal = postal;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setExtraInfoParams(Hashtable<String, String> extraInfoParams) {
        this.extraInfoParams = extraInfoParams;
    }
}
