// Stand-in for the WSI map SDK's map view (com.wsi.mapsdk), which the registry does not serve:
// the SDK-wide setup the weather tab runs before any map is created (the API key, a one-time
// init). It renders no map.
package com.wsi.mapsdk.map

import android.content.Context

class WSIMapView {
    companion object {
        private var key: String? = null
        private var initialized = false

        @JvmStatic
        fun setApiKey(context: Context, apiKey: String) {
            key = apiKey
        }

        @JvmStatic
        fun initBeforeCreate(context: Context) {
            initialized = true
        }
    }
}
