/*
 * Adapts one callback to two uses, chosen by kind. Kind 0 receives a map view, stores it in a
 * shared ref, and updates the radar marker for the current location. Kind 1 updates the marker
 * from a location state and returns a RadarSnapShotOnDispose over the same refs.
 */
package com.cylara.news.ui.forecast

import androidx.compose.runtime.MutableState
import com.cylara.news.model.room.Location
import com.wsi.mapsdk.map.WSIMapView
import kotlin.jvm.internal.Ref

class RadarSnapShotCallback(
    snapShot: Ref.ObjectRef<Any?>,
    locationState: Ref.ObjectRef<Any?>,
    observer: Ref.ObjectRef<Any?>,
    kind: Int
) : Function1<Any?, Any?> {

    /**
     * The roles of the refs depend on kind. In kind 0, viewRef receives the map view and
     * locationStateRef holds the location state. Otherwise viewRef holds the location state and
     * the other two refs are passed on.
     */
    private val viewRef: Ref.ObjectRef<Any?>
    private val locationStateRef: Ref.ObjectRef<Any?>
    private val snapshotRef: Ref.ObjectRef<Any?>
    private val kind: Int

    init {
        this.viewRef = snapShot
        this.locationStateRef = locationState
        this.snapshotRef = observer
        this.kind = kind
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val wsiMapView = p1 as WSIMapView
                viewRef.element = wsiMapView
                val value = (locationStateRef.element as MutableState<Location?>).value
                updateRadarMarker(snapshotRef, viewRef, value)
                Unit
            }
            else -> {
                // The argument is ignored in this kind, and the location comes from the state held
                // in viewRef.
                val value = (viewRef.element as MutableState<Location?>).value
                updateRadarMarker(locationStateRef, snapshotRef, value)
                // Returns a RadarSnapShotOnDispose built from the two refs instead of Unit.
                RadarSnapShotOnDispose(locationStateRef, snapshotRef)
            }
        }
    }
}
