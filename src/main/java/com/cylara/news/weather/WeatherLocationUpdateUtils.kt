/*
 * Tracks the device location for weather, using one lazily built LocationRequest for three jobs:
 * background updates, a settings check, and one-shot current-location reads. Background updates
 * are delivered as broadcasts through a single lazily built PendingIntent, and start and stop pass
 * that same object. The settings check either runs the caller's function or routes the failure to
 * a resolution prompt launched through the caller's ActivityResultLauncher. One-shot reads write
 * the coordinates into LocationDao on an IO coroutine and then cancel the token the caller
 * supplied.
 */
package com.cylara.news.weather

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.tasks.CancellationTokenSource
import com.cylara.news.data.room.dao.LocationDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class WeatherLocationUpdateUtils(context: Context) : LocationUpdateUtils {

    private val updateInterval = 900_000L // 15 minutes
    private val fastestInterval = 1_000L // 1 second

    /**
     * Built on first use and shared by startLocationUpdates and the settings check, so the
     * settings being checked are exactly those of the request that is later made; with a smallest
     * displacement of 1000 metres, a move shorter than that yields no update.
     */
    private val locationRequest: LocationRequest by lazy {
        LocationRequest.create()
            .a0(updateInterval)
            .Z(fastestInterval)
            .setSmallestDisplacement(1000F)
            .c0(LocationRequest.PRIORITY_HIGH_ACCURACY)
    }

    /**
     * The request code together with the action and receiver class identify this PendingIntent,
     * which lets removeLocationUpdates match the earlier registration; it is mutable so the
     * location service can attach its result extras to the broadcast.
     */
    private val locationPendingIntent: PendingIntent by lazy {
        val intent = Intent(context, LocationUpdatesBroadcastReceiver::class.java)
        intent.action = ACTION_PROCESS_UPDATES
        PendingIntent.getBroadcast(
            context,
            PENDING_INTENT_REQUEST_CODE,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
    }

    private val fusedLocationClient: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(context)
    }

    /**
     * Removal is keyed by the PendingIntent, so it only matches updates requested with this same
     * request code and action.
     */
    override fun stopLocationUpdates() {
        Timber.d("========> Removing requesting location")
        fusedLocationClient.removeLocationUpdates(locationPendingIntent)
    }

    /**
     * Each fix arrives as a broadcast to LocationUpdatesBroadcastReceiver rather than to an
     * in-process callback.
     */
    override fun startLocationUpdates() {
        Timber.d("========> Requesting location")
        fusedLocationClient.requestLocationUpdates(locationRequest, locationPendingIntent)
    }

    /**
     * The function runs only when the current settings already satisfy locationRequest; on failure
     * it is not run here, and any retry after the user answers the prompt belongs to the
     * launcher's result handler.
     */
    override fun fetchLocationByTurningOnLocation(
        context: Context,
        intentSenderRequest: ActivityResultLauncher<IntentSenderRequest>,
        function: () -> Unit
    ) {

        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)

        LocationServices.getSettingsClient(context)
            .checkLocationSettings(builder.build())
            .addOnSuccessListener { function() }
            .addOnFailureListener { exception ->
                resolveLocationException(intentSenderRequest, exception)
            }
    }

    /**
     * One-shot high-accuracy read; only the success path is handled, so a failed read writes
     * nothing and leaves the token uncancelled.
     */
    override fun requestCurrentLocation(
        locationDao: LocationDao,
        cancellationTokenSource: CancellationTokenSource,
        userUpdated: Boolean
    ) {
        fusedLocationClient
            .getCurrentLocation(
                LocationRequest.PRIORITY_HIGH_ACCURACY,
                cancellationTokenSource.token
            )
            .addOnSuccessListener { location ->

                CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
                    // A null location is skipped, so the stored row keeps its last valid value.
                    if (location != null) {
                        locationDao.updateCurrentLocation(
                            location.latitude,
                            location.longitude,
                            userUpdated
                        )
                    }

                    // The token is cancelled only after the request succeeds; a
                    // request that never succeeds leaves it to the caller.
                    cancellationTokenSource.cancel()  // Cancel the pending current-location request
                }
            }


    }

    /**
     * Only ApiException types lead to a prompt; any other exception is dropped without a log.
     */
    private fun resolveLocationException(
        intentSenderRequest: ActivityResultLauncher<IntentSenderRequest>,
        exception: Exception
    ) {
        // ResolvableApiException is a subclass of ApiException, so this check must stay ahead of
        // the ApiException branch or it would never be reached.
        if (exception is ResolvableApiException) {
            // Let the user turn on location through the resolution intent.
            try {
                val intent = exception.resolution
                val senderRequest = IntentSenderRequest.Builder(intent).build()
                intentSenderRequest.launch(senderRequest)
            } catch (sendEx: IntentSender.SendIntentException) {
                Timber.b(sendEx)
            }
        } else if (exception is ApiException) {
            try {
                // Here the resolution is nullable; a status without one launches nothing.
                val intent = exception.status.resolution
                if (intent != null) {
                    val senderRequest = IntentSenderRequest.Builder(intent).build()
                    intentSenderRequest.launch(senderRequest)
                }
            } catch (sendEx: IntentSender.SendIntentException) {
                Timber.b(sendEx)
            }
        }
    }

    companion object {
        /**
         * Changing this code or the action creates a different PendingIntent, so
         * stopLocationUpdates would no longer remove updates registered before the change.
         */
        private const val PENDING_INTENT_REQUEST_CODE = 341
        private const val ACTION_PROCESS_UPDATES =
            "com.cylara.news.weather.backgroundlocationupdates.action.PROCESS_UPDATES"
    }
}
