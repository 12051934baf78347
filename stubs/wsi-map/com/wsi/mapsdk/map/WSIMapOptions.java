// Stand-in for the WSI map SDK's WSIMapOptions: how a map view made in code starts (defaults only here).
package com.wsi.mapsdk.map;

public class WSIMapOptions {
}
