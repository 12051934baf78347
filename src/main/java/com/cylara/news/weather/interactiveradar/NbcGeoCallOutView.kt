/*
 * Shows map geo callouts inside a host FrameLayout and returns null to the map. Opening a callout
 * stores the map and info list, starts a detail fetch, and adds a first callout view. When details
 * arrive, the callout is rebuilt and swapped in.
 */
package com.cylara.news.weather.interactiveradar

import android.view.View
import android.widget.FrameLayout
import com.wsi.mapcalloutsbasic.WSIMapGeoCalloutView
import com.wsi.mapsdk.map.WSIMapCalloutDetailProvider
import com.wsi.mapsdk.map.WSIMapCalloutInfoList
import com.wsi.mapsdk.map.WSIMapView
import com.wsi.mapsdk.map.WSIMapViewDelegate
import java.util.TimeZone

class NbcGeoCallOutView(private val geoCallOutHolder: FrameLayout) : WSIMapViewDelegate,
    WSIMapCalloutDetailProvider.ChangeListener {

    private var calloutInfoList: WSIMapCalloutInfoList? = null
    private var mapView: WSIMapView? = null
    private var detailProvider: WSIMapCalloutDetailProvider? = null

    private fun addCalloutView(callOutView: WSIMapGeoCalloutView) {
        geoCallOutHolder.removeAllViews()
        geoCallOutHolder.addView(callOutView)
    }

    override fun onOpenGeoCalloutView(
        wsiMapView: WSIMapView,
        calloutInfoList: WSIMapCalloutInfoList,
        param: Any?
    ): View? {

        this.calloutInfoList = calloutInfoList
        mapView = wsiMapView
        // Any fetch started for an earlier callout is cancelled before a new provider is made for
        // this list. The provider reports back through detailsUpdated.
        detailProvider?.cancel()
        detailProvider = WSIMapCalloutDetailProvider()
        detailProvider!!.fetchDetailsFor(calloutInfoList, this)

        val callOutView = WSIMapGeoCalloutView(wsiMapView, calloutInfoList, timeZone)
        if (callOutView.childCount != 0) {
            geoCallOutHolder.addView(callOutView)
        }
        return null
    }

    override fun onDismissGeoCalloutView(view: View?, param: Any?) {
        geoCallOutHolder.removeAllViews()
    }

    override fun detailsUpdated() {
        val mapView = mapView ?: return
        val callOutView = WSIMapGeoCalloutView(mapView, calloutInfoList, timeZone)
        if (callOutView.childCount != 0) {
            // Posting to the holder runs the swap on that view's UI thread. The swap clears the
            // old callout before adding the rebuilt one.
            geoCallOutHolder.post { addCalloutView(callOutView) }
        }
    }

    private val timeZone by lazy { TimeZone.getDefault() }
}
