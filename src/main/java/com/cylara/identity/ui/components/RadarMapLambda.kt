/*
 * Acts as one of two one-argument builders chosen by kind. Kind 1 is a view factory. Given a
 * Context, it creates a WSIMapView and registers it with the lifecycle manager. It then adds a
 * smart radar layer per configured radar, applies the map type and optional touch consumption, and
 * routes map readiness to onMapReady. Kind 0 is a LazyListScope block that emits one indexed item
 * per element of a list, building each item's content from the stored lists, actions and enabled
 * flag. Both kinds share the fields, so each field's real type depends on kind.
 */
package com.cylara.identity.ui.components

import android.content.Context
import android.content.res.Resources

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.ComposableLambdaImpl

import com.cylara.news.network.model.config.Radars
import com.cylara.news.ui.forecast.ConsumeTouchListener
import com.cylara.news.wsimap.WsiMapLifeCycleManager
import com.veldato.nbcots.nbcphiladelphia.android.R
import com.wsi.mapsdk.map.WSIMapOptions
import com.wsi.mapsdk.map.WSIMapType
import com.wsi.mapsdk.map.WSIMapView
import com.wsi.mapsdk.radar.SweepArmSpeed

import lambdas.KeyLambda

class RadarMapLambda : (Any?) -> Any? {
    val kind: Int
    val rawRadarId: Any?
    val radarLifeCycleManager: Any?
    val mapRadarList: Any?
    val wsiMapType: Any?
    val focusOnRadar: Boolean
    val onMapReady: (Any?) -> Any?

    constructor(
        rawRadarId: String,
        radarLifeCycleManager: WsiMapLifeCycleManager,
        mapRadarList: ArrayList<Radars>?,
        wsiMapType: WSIMapType,
        focusOnRadar: Boolean,
        onMapReady: (Any?) -> Any?
    ) {
        kind = 1
        this.rawRadarId = rawRadarId
        this.radarLifeCycleManager = radarLifeCycleManager
        this.mapRadarList = mapRadarList
        this.wsiMapType = wsiMapType
        this.focusOnRadar = focusOnRadar
        this.onMapReady = onMapReady
    }

    /**
     * Kind 0 stores its arguments in the radar-named fields: items in rawRadarId, values in
     * radarLifeCycleManager, valueAction in wsiMapType, itemCallback in mapRadarList, itemAction
     * in onMapReady and enabled in focusOnRadar. invoke casts them back the same way.
     */
    constructor(
        items: List<*>,
        itemAction: (Any?) -> Any?,
        values: List<*>,
        valueAction: Function2<*, *, *>,
        itemCallback: Function1<*, *>,
        enabled: Boolean
    ) {
        kind = 0
        rawRadarId = items
        onMapReady = itemAction
        radarLifeCycleManager = values
        wsiMapType = valueAction
        mapRadarList = itemCallback
        focusOnRadar = enabled
    }

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = p1 as LazyListScope
                val key = KeyLambda(5)
                val items = rawRadarId as List<*>
                val size = items.size
                val keyFactory = `ConfigOptInsKt$ConfigOptIns$lambda$4$lambda$3$$inlined$itemsIndexed$default$1`(key, items)
                val contentType = `ConfigOptInsKt$ConfigOptIns$lambda$4$lambda$3$$inlined$itemsIndexed$default$2`(items)
                val itemCallback = mapRadarList as Function1<*, *>
                val values = radarLifeCycleManager as List<*>
                val valueAction = wsiMapType as Function2<*, *, *>
                val content = `ConfigOptInsKt$ConfigOptIns$lambda$4$lambda$3$$inlined$itemsIndexed$default$3`(
                    items, onMapReady, values, valueAction, itemCallback, focusOnRadar
                )
                // One item is emitted per element of items, using the key and content type
                // factories built from that same list.
                scope.items(size, keyFactory, contentType, ComposableLambdaImpl(true, -1091073711, content))
                return Unit
            }
            else -> {
                val context = p1 as Context
                val wsiMapOptions = WSIMapOptions()
                val wsiMapView = WSIMapView(context, wsiMapOptions)
                wsiMapView.tag = rawRadarId as String
                (radarLifeCycleManager as WsiMapLifeCycleManager).mapView = wsiMapView
                val sweepArmSpeed = SweepArmSpeed(28000L)
                val viewContext = wsiMapView.context
                // If the sweep colour resource is missing, the NotFoundException is swallowed and
                // -1 is passed as the colour instead.
                var radarSweepColor = -1
                try {
                    radarSweepColor = viewContext.getColor(R.color.radar_sweep_color)
                } catch (resourceNotFoundException: Resources.NotFoundException) {
                }
                @Suppress("UNCHECKED_CAST")
                (mapRadarList as ArrayList<Radars>?)?.forEach {
                    wsiMapView.addSmartRadarLayer(
                        it.id,
                        it.name,
                        sweepArmSpeed,
                        0.3f,
                        radarSweepColor
                    )
                }
                wsiMapView.wsiMap.setMapType(wsiMapType as WSIMapType)
                if (focusOnRadar) {
                    wsiMapView.setOnTouchListener(ConsumeTouchListener());
                }
                wsiMapView.setOnMapReadyCallback { map ->
                    onMapReady(map)
                }
                // The view is returned before the map reports ready. onMapReady runs later,
                // through the callback set above, with the map it receives.
                return wsiMapView
            }
        }
    }

}
