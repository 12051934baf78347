// Stand-in for the WSI map SDK's WSIMapCalloutInfoList: the map features a geo callout is about, by name.
package com.wsi.mapsdk.map;

import java.util.ArrayList;
import java.util.List;

public class WSIMapCalloutInfoList {
    private final List<String> names = new ArrayList<>();

    public List<String> getNames() {
        return names;
    }
}
