// Stand-in for the WSI map SDK's map view (com.wsi.mapsdk), which the registry does not serve:
// the SDK-wide setup the weather tab runs before any map is created (the API key, a one-time
// init), and a plain view that holds the map model (WSIMap), its lifecycle calls and delegates.
// It renders no map: it shows a plain placeholder colour. A view made with a ready callback is
// ready at once and hands itself to the callback when it is attached to a window.
package com.wsi.mapsdk.map

import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout
import com.wsi.mapsdk.radar.RadarStatusManager
import com.wsi.mapsdk.radar.SmartRadarManager

class WSIMapView(context: Context) : FrameLayout(context) {
    val wsiMap = WSIMap(context)
    val radarStatusManager: RadarStatusManager? = RadarStatusManager()
    val smartRadarManager: SmartRadarManager? = SmartRadarManager()
    private var delegate: WSIMapViewDelegate? = null
    private var dataManager: Any? = null
    private var calloutPresentation: Any? = null
    private var onReady: ((Any) -> Unit)? = null
    var isStarted = false
        private set
    var isReady = false
        private set

    init {
        setBackgroundColor(Color.rgb(0xC8, 0xD7, 0xE1))
    }

    constructor(
        context: Context,
        mapType: WSIMapType,
        animate: Boolean,
        radars: List<*>?,
        onReady: (Any) -> Unit,
    ) : this(context) {
        wsiMap.mapType = mapType
        isReady = true
        this.onReady = onReady
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        onReady?.let { callback ->
            onReady = null
            post { callback(this) }
        }
    }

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

        /** True once the SDK has been initialised (no key server to check the key against here). */
        @JvmStatic
        fun isAuthorized(): Boolean = initialized
    }
}
