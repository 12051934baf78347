// Stand-in for Omniture's (Adobe) AppMeasurement library for Android (com.omniture), which the
// registry does not serve: a plain stand-in with the members the old app generation calls. The
// variables are kept; a tracking call logs them and sends nothing.
package com.omniture;

import android.app.Application;
import android.util.Log;

public class AppMeasurement {
    public String account, channel, dc, events, pageName, server, trackingServer, trackingServerSecure, visitorID;
    public String eVar1, eVar2, eVar3, eVar5, eVar6, eVar8, eVar9, eVar10, eVar11, eVar12, eVar13, eVar14,
            eVar21, eVar22, eVar23, eVar25, eVar36, eVar37, eVar48, eVar49, eVar55, eVar74;
    public String prop1, prop3, prop6, prop8, prop9, prop10, prop12, prop13, prop20, prop21, prop22, prop23,
            prop24, prop25, prop42, prop46, prop49, prop64, prop65, prop66, prop67, prop74;
    public boolean debugTracking, ssl, trackOffline;
    public int offlineThrottleDelay;

    public AppMeasurement(Application app) {
    }

    public void clearVars() {
        events = pageName = channel = null;
        eVar1 = eVar2 = eVar3 = eVar5 = eVar6 = eVar8 = eVar9 = eVar10 = eVar11 = eVar12 = eVar13 = eVar14 = null;
        eVar21 = eVar22 = eVar23 = eVar25 = eVar36 = eVar37 = eVar48 = eVar49 = eVar55 = eVar74 = null;
        prop1 = prop3 = prop6 = prop8 = prop9 = prop10 = prop12 = prop13 = prop20 = prop21 = prop22 = prop23 = null;
        prop24 = prop25 = prop42 = prop46 = prop49 = prop64 = prop65 = prop66 = prop67 = prop74 = null;
    }

    public String track() {
        String hit = "pageName=" + pageName + " channel=" + channel + " events=" + events;
        if (debugTracking) Log.d("AppMeasurement", hit);
        return hit;
    }

    public String trackLink(String url, String type, String name) {
        String hit = "link " + type + " " + name + " events=" + events;
        if (debugTracking) Log.d("AppMeasurement", hit);
        return hit;
    }
}
