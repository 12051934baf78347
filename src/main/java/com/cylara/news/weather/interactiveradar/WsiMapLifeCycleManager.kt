/*
 * Forwards start, stop, pause and resume events from an observed lifecycle to the held WSIMapView.
 * init passes the key and context to WSIMapView's static setup calls.
 */
package com.cylara.news.weather.interactiveradar

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.wsi.mapsdk.map.WSIMapView

class WsiMapLifeCycleManager: LifecycleEventObserver {

    private var wsiMapView: WSIMapView? = null
    fun init(context: Context, twcKey: String) {
        WSIMapView.setApiKey(context, twcKey)
        WSIMapView.initBeforeCreate(context)
    }

    fun setMapView(wsiMapView: WSIMapView?) {
        this.wsiMapView = wsiMapView
    }


    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> wsiMapView?.onStart()
            Lifecycle.Event.ON_STOP ->  wsiMapView?.onStop()
            Lifecycle.Event.ON_PAUSE ->  wsiMapView?.onPause()
            Lifecycle.Event.ON_RESUME ->  wsiMapView?.onResume()
            // Destroy only drops the reference. No map method is called, and later events do
            // nothing until setMapView is called again.
            Lifecycle.Event.ON_DESTROY ->  wsiMapView = null
            else -> {}
        }
    }
}
