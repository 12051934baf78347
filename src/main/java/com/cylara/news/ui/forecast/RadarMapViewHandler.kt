/*
 * Sets up or updates a WSIMapView as a one-argument function, with the mode picked by the public
 * constructor. Kind 0 handles a newly available map view. It publishes the view to a state,
 * attaches the map structure and the geo callout delegates, moves to the current location, and
 * prepares layers and supported modes. Kind 1 applies a map type, syncs the raster layer from
 * location and structure state, and refreshes geo overlays. Six untyped slots carry each kind's
 * arguments and are cast back in invoke.
 */
package com.cylara.news.ui.forecast

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.cylara.news.model.room.Location
import com.cylara.news.ui.radar.NbcGeoCallOutView
import com.cylara.news.viewmodel.LocationViewModel
import com.cylara.news.viewmodel.MapViewModel
import com.veldato.nbcots.nbcphiladelphia.android.R
import com.wsi.mapsdk.map.WSIMapType
import com.wsi.mapsdk.map.WSIMapView
import kotlin.jvm.internal.Ref

class RadarMapViewHandler : Function1<WSIMapView, Unit> {

    private val flags: Int
    private val primary: Any?
    private val secondary: Any?
    private val tertiary: Any?
    private val quaternary: Any?
    private val quinary: Any?
    private val senary: Any?

    @Suppress("UNCHECKED_CAST")
    constructor(
        mapViewModel: MapViewModel,
        activity: Activity?,
        curLocation: Ref.ObjectRef<Location?>,
        resWsiView: MutableState<WSIMapView?>,
        mModelStructure: Ref.ObjectRef<Any?>,
        locationViewModel: LocationViewModel
    ) : this(
        0,
        mapViewModel,
        activity,
        curLocation,
        resWsiView,
        mModelStructure,
        locationViewModel
    )

    /**
     * Slot layout for kind 1: primary is the map type, secondary the map view state, tertiary the
     * location state, quaternary the label, quinary the structure state and senary the mutable map
     * view state.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(
        wsiMapType: WSIMapType,
        resWsiView: State<WSIMapView?>,
        currentLocationState: State<Location?>,
        label: String,
        structure: State<Any?>,
        resWsiView1: MutableState<WSIMapView?>
    ) : this(
        1,
        wsiMapType,
        resWsiView,
        currentLocationState,
        label,
        structure,
        resWsiView1
    )

    private constructor(
        flags: Int,
        primary: Any?,
        secondary: Any?,
        tertiary: Any?,
        quaternary: Any?,
        quinary: Any?,
        senary: Any?
    ) {
        this.flags = flags
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        this.quaternary = quaternary
        this.quinary = quinary
        this.senary = senary
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(wsiMapView: WSIMapView) {
        when (flags) {
            0 -> {
                (quaternary as MutableState<WSIMapView?>).value = wsiMapView
                // Kind 0 slots: primary is the MapViewModel, secondary the Activity, tertiary the
                // location ref, quaternary the map view state, quinary the structure ref and
                // senary the LocationViewModel.
                wsiMapView.wsiMap.setDelegate((primary as MapViewModel).mMapStructure)
                // With no activity, the geo callout delegate is not attached, but the rest of
                // setup still runs.
                val activity = secondary as Activity?
                if (activity != null) {
                    // The geoCallout view must exist in the activity's layout as a FrameLayout, or
                    // this cast throws.
                    val view = activity.findViewById<View>(R.id.geoCallout) as FrameLayout
                    val geoCallOutView = NbcGeoCallOutView(view)
                    wsiMapView.setDelegate(geoCallOutView)
                }
                // The location is read from the ref at call time, so it reflects any value written
                // to the ref before the map view arrived.
                val currentLocation = (tertiary as Ref.ObjectRef<Any?>).element as Location?
                moveMapToLocation(
                    quaternary as MutableState<WSIMapView?>,
                    quinary as Ref.ObjectRef<Any?>,
                    senary as LocationViewModel,
                    currentLocation
                )
                val wsiMap = wsiMapView.wsiMap
                (primary as MapViewModel).prepareLayers(wsiMap)
                // The active raster layer is read only after prepareLayers has run on the same
                // map.
                val wsiMap2 = wsiMapView.wsiMap
                (primary as MapViewModel).prepareSupportedModes(wsiMap2.activeRasterLayer)
            }

            else -> {
                val wsiMap = wsiMapView.wsiMap
                // The map type is applied before the raster layer and overlays are synced.
                wsiMap.mapType = (primary as WSIMapType)
                syncRasterLayer(
                    tertiary as State<Any?>,
                    quaternary as String,
                    quinary as State<Any?>,
                    senary as MutableState<Any?>,
                    wsiMapView
                )
                updateGeoOverlays(secondary as State<Any?>, wsiMapView)
            }
        }
    }
}
