/*
 * Acts as the map's geo callout delegate, drawing callouts into a host FrameLayout. Opening a
 * callout stores the map and info list, cancels any earlier detail request, starts a new fetch
 * with this object as listener, and adds an immediate callout view. When details arrive, a fresh
 * callout view is built from the stored map and list. Dismissing cancels the fetch and empties the
 * container.
 */
package com.cylara.news.ui.radar

import android.view.View
import android.widget.FrameLayout
import com.wsi.mapcalloutsbasic.WSIMapGeoCalloutView
import com.wsi.mapsdk.map.WSIMapCalloutDetailProvider
import com.wsi.mapsdk.map.WSIMapCalloutInfoList
import com.wsi.mapsdk.map.WSIMapView
import com.wsi.mapsdk.map.WSIMapViewDelegate
import java.util.TimeZone

class NbcGeoCallOutView(private val container: FrameLayout) : WSIMapViewDelegate,
    WSIMapCalloutDetailProvider.ChangeListener {

    private val timeZone by lazy {
        TimeZone.getDefault()
    }

    private var calloutInfoList: WSIMapCalloutInfoList? = null
    private var calloutDetailProvider: WSIMapCalloutDetailProvider? = null
    private var mapView: WSIMapView? = null

    override fun detailsUpdated() {
        // mapView is cleared on dismissal, so details arriving afterwards add nothing.
        mapView?.let {
            val geoCalloutView = WSIMapGeoCalloutView(it, calloutInfoList, timeZone)
            if (geoCalloutView.childCount != 0) {
                // post defers the add to the container's UI thread queue, whichever thread
                // delivers the callback.
                container.post { container.addView(geoCalloutView) }
            }
        }
    }

    override fun onOpenGeoCalloutView(
        wsiMapView: WSIMapView,
        calloutInfoList: WSIMapCalloutInfoList,
        data: Any?,
    ): View? {
        this.calloutInfoList = calloutInfoList
        mapView = wsiMapView
        calloutDetailProvider?.cancel()
        calloutDetailProvider = WSIMapCalloutDetailProvider().apply {
            fetchDetailsFor(calloutInfoList, this@NbcGeoCallOutView)
        }
        WSIMapGeoCalloutView(wsiMapView, calloutInfoList, timeZone).let {
            if (it.childCount != 0)
                container.addView(it)
        }

        return null
    }

    override fun onDismissGeoCalloutView(calloutInfoList: View?, data: Any?) {
        calloutDetailProvider?.cancel()
        calloutDetailProvider = null
        mapView = null
        container.removeAllViews()
    }
}
