/*
 * Runs one of two location actions as a no-argument function, selected by the constructor used.
 * Kind 0 records a location click and, if permission is flagged granted and the context holds
 * fine-location permission, starts location updates through the view model's launcher and result
 * callback. Kind 1 either runs one callback or records a recent location and runs another. Both
 * kinds read and reset the shared pendingState and permissionGrantedState.
 */
package com.cylara.news.ui.forecast

import android.Manifest
import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.compose.runtime.MutableState
import com.cylara.identity.ui.kitchen.items.input.StateSetter
import com.cylara.news.extension.hasPermission
import com.cylara.news.model.room.Location
import com.cylara.news.viewmodel.LocationViewModel
import com.cylara.news.viewmodel.MapViewModel
import com.cylara.news.viewmodel.RequestLocationAction

class LocationPermissionAction : Function0<Unit> {

    private val kind: Int
    private val locationViewModel: LocationViewModel
    private val pendingState: MutableState<Boolean?>
    private val permissionGrantedState: MutableState<Boolean?>
    /**
     * These three slots change meaning with kind. In kind 0 they hold the MapViewModel, the
     * Context and the activity result launcher. In kind 1 they hold the first callback, the
     * Location and the second callback.
     */
    private val viewModelOrCallback: Any?
    private val contextOrLocation: Any?
    private val launcherOrCallback: Any?

    constructor(
        callback: Function0<Unit>,
        locationViewModel: LocationViewModel,
        location: Location,
        callback1: Function0<Unit>,
        pendingState: MutableState<Boolean?>,
        permissionGrantedState: MutableState<Boolean?>
    ) : this(
        1,
        locationViewModel,
        pendingState,
        permissionGrantedState,
        callback,
        location,
        callback1
    )

    constructor(
        viewModel: MapViewModel,
        pendingState: MutableState<Boolean?>,
        context: Context,
        locationViewModel: LocationViewModel,
        locationRequest: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
        permissionGrantedState: MutableState<Boolean?>
    ) : this(
        0,
        locationViewModel,
        pendingState,
        permissionGrantedState,
        viewModel,
        context,
        locationRequest
    )

    /**
     * Stores everything untyped. The casts in invoke are what enforce the slot types for each
     * kind.
     */
    private constructor(
        kind: Int,
        locationViewModel: LocationViewModel,
        pendingState: MutableState<Boolean?>,
        permissionGrantedState: MutableState<Boolean?>,
        viewModelOrCallback: Any?,
        contextOrLocation: Any?,
        launcherOrCallback: Any?
    ) {
        this.kind = kind
        this.locationViewModel = locationViewModel
        this.pendingState = pendingState
        this.permissionGrantedState = permissionGrantedState
        this.viewModelOrCallback = viewModelOrCallback
        this.contextOrLocation = contextOrLocation
        this.launcherOrCallback = launcherOrCallback
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                (viewModelOrCallback as MapViewModel).analyticsManager.trackLocationClick()
                // If permission is not flagged as granted, only the click is tracked and neither
                // state changes.
                if (permissionGrantedState.value == true) {
                    // Reset before the permission check. When the context lacks fine-location
                    // permission, pendingState stays false while permissionGrantedState stays
                    // true.
                    pendingState.value = false
                    val context = contextOrLocation as Context
                    if (context.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        // pendingState is set to true while the request runs. StateSetter also
                        // receives it, so the request's completion can write to the same state.
                        pendingState.value = true
                        val callback = StateSetter(pendingState, 20)
                        val locationViewModel = locationViewModel
                        val locationRequest =
                            launcherOrCallback as ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>
                        val requestUpdate = RequestLocationAction(locationViewModel, callback)
                        locationViewModel.locationUpdateUtils.requestLocationUpdates(
                            context,
                            locationRequest,
                            requestUpdate
                        )
                        // Cleared after the request is issued, so the next call does not start
                        // updates again until the flag is set to true once more.
                        permissionGrantedState.value = false
                    }
                }
            }

            else -> {
                // pendingState is always cleared in this kind, whichever callback then runs.
                pendingState.value = false
                if (permissionGrantedState.value == true) {
                    (viewModelOrCallback as Function0<Unit>).invoke()
                } else {
                    // The location is added to recent locations only on this branch, before the
                    // second callback runs.
                    locationViewModel.addRecentLocation(contextOrLocation as Location)
                    (launcherOrCallback as Function0<Unit>).invoke()
                }
            }
        }
    }
}
