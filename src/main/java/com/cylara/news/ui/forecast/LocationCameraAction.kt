/*
 * Wraps one of two screen actions as a no-argument function, chosen by which public constructor
 * builds it. Kind 0 moves the map camera to the view model's current location, or sets
 * locationState to true when that cannot be done. Kind 1 clears the flag held in mapViewState and
 * deletes the Location held in locationState.
 */
package com.cylara.news.ui.forecast

import androidx.compose.runtime.MutableState
import com.cylara.news.model.room.isTwcLocation
import com.cylara.news.viewmodel.LocationViewModel
import com.wsi.mapsdk.map.WSIMapView

/**
 * Performs a kind-specific location/camera action (bound to the screen's state).
 */
class LocationCameraAction private constructor(
    private val kind: Int,
    private val mapViewState: MutableState<Any?>,
    private val locationViewModel: LocationViewModel,
    private val locationState: MutableState<Any?>
) : () -> Unit {

    /**
     * The two public constructors differ only in argument order: mapViewState first gives kind 1,
     * and locationViewModel first gives kind 0.
     */
    constructor(
        mapViewState: MutableState<Any?>,
        locationViewModel: LocationViewModel,
        locationState: MutableState<Any?>
    ) : this(1, mapViewState, locationViewModel, locationState)

    constructor(
        locationViewModel: LocationViewModel,
        mapViewState: MutableState<Any?>,
        locationState: MutableState<Any?>
    ) : this(0, mapViewState, locationViewModel, locationState)

    override fun invoke() {
        when (kind) {
            0 -> {
                if (locationViewModel.currentLocation != null &&
                    locationViewModel.currentLocation!!.isTwcLocation()
                ) {
                    // If the state holds no map view yet, the camera move is skipped and nothing
                    // else happens.
                    val map = (mapViewState.value as WSIMapView?)?.wsiMap
                    if (map != null) {
                        map.moveCamera(
                            locationViewModel.toCameraPosition(
                                locationViewModel.currentLocation!!
                            )
                        )
                    }
                } else {
                    // Reached both when there is no current location and when it fails
                    // isTwcLocation.
                    locationState.value = true
                }
            }

            else -> {
                // In this kind the states hold other values: mapViewState holds a flag, cleared
                // before the delete, and locationState holds the Location to delete, so the cast
                // fails on anything else.
                mapViewState.value = false
                locationViewModel.deleteLocation(locationState.value as com.cylara.news.model.room.Location)
            }
        }
    }
}
