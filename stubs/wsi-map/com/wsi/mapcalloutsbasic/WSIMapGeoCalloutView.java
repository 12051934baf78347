// Stand-in for the WSI basic callouts library's WSIMapGeoCalloutView: a callout listing the tapped
// features, one plain line each (none for an empty list).
package com.wsi.mapcalloutsbasic;

import android.widget.LinearLayout;
import android.widget.TextView;
import com.wsi.mapsdk.map.WSIMapCalloutInfoList;
import com.wsi.mapsdk.map.WSIMapView;
import java.util.TimeZone;

public class WSIMapGeoCalloutView extends LinearLayout {
    public WSIMapGeoCalloutView(WSIMapView mapView, WSIMapCalloutInfoList calloutInfoList, TimeZone timeZone) {
        super(mapView.getContext());
        setOrientation(VERTICAL);
        if (calloutInfoList != null) {
            for (String name : calloutInfoList.getNames()) {
                TextView line = new TextView(mapView.getContext());
                line.setText(name);
                addView(line);
            }
        }
    }
}
