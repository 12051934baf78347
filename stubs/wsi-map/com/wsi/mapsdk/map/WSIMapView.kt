// Stand-in for the WSI map SDK's map view (com.wsi.mapsdk), which the registry does not serve:
// the SDK-wide setup the weather tab runs before any map is created (the API key, a one-time
// init), and a plain view that holds the map model (WSIMap), its lifecycle calls and delegates.
// It renders no map.
package com.wsi.mapsdk.map

import android.content.Context
import android.widget.FrameLayout
import com.wsi.mapsdk.radar.RadarStatusManager
import com.wsi.mapsdk.radar.SmartRadarManager

class WSIMapView(context: Context) : FrameLayout(context) {
    val wsiMap = WSIMap()
    val radarStatusManager: RadarStatusManager? = RadarStatusManager()
    val smartRadarManager: SmartRadarManager? = SmartRadarManager()
    private var delegate: WSIMapViewDelegate? = null
    private var dataManager: Any? = null
    private var calloutPresentation: Any? = null
    var isStarted = false
        private set

    fun onStart() { isStarted = true }
    fun onResume() {}
    fun onPause() {}
    fun onStop() { isStarted = false }
    fun onDestroy() {
        delegate = null
        wsiMap.setDelegate(null)
    }

    fun setDelegate(delegate: WSIMapViewDelegate?) { this.delegate = delegate }
    fun setDataManager(dataManager: Any?) { this.dataManager = dataManager }
    fun setCalloutPresentation(presentation: Any?) { calloutPresentation = presentation }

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
