/*
 * Implements LocationUpdateUtils with the fused location provider. It does one-shot
 * current-location lookups, checks location settings, and starts or stops periodic updates that
 * are broadcast to LocationUpdatesBroadcastReceiver. The request, PendingIntent and client are
 * lazy, built once per instance from the constructor's context. requestLocationUpdates only checks
 * settings and runs the given action when they pass. Registering and removing updates is done by
 * startLocationUpdates and stopLocationUpdates, which share the same PendingIntent.
 */
package com.cylara.news.alerts

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import com.cylara.news.dao.LocationDao
import com.cylara.news.utils.LocationUpdateUtils
import java.util.concurrent.TimeUnit
import timber.log.Timber

class WeatherLocationUpdateUtils(context: Context) : LocationUpdateUtils {


    /**
     * Both intervals are TimeUnit.MINUTES.toMillis(10) = 600,000 ms. Setting the fastest interval
     * equal to the interval keeps updates from arriving more often than every ten minutes, even
     * when other apps request faster ones.
     */
    private val locationRequest : Lazy<LocationRequest> = lazy {
            LocationRequest.create().apply {
            setInterval(TimeUnit.MINUTES.toMillis(10))
            setFastestInterval(TimeUnit.MINUTES.toMillis(10))
            setPriority(LocationRequest.PRIORITY_LOW_POWER)
        }
    }

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT means start and stop resolve to the same
     * PendingIntent, which lets stopLocationUpdates remove the registration made by
     * startLocationUpdates. FLAG_MUTABLE: the fused provider adds each location result to the
     * intent it sends, which an immutable PendingIntent drops.
     */
    private val pendingIntent: Lazy<PendingIntent> = lazy{
        Intent(context,
            LocationUpdatesBroadcastReceiver::class.java).let { intent ->
            intent.action = LocationUpdatesBroadcastReceiver.ACTION_PROCESS_UPDATES
            PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
        }
    }

    private val fusedLocationClient: Lazy<FusedLocationProviderClient> = lazy {
        // The client is created on first use and reused by every later call on this instance.
        LocationServices.getFusedLocationProviderClient(context)
    }


    override fun getCurrentLocation(
        locationDao: LocationDao,
        cancellationTokenSource: CancellationTokenSource,
        callback: (android.location.Location?) -> Unit
    ) {
        // The token lets the caller cancel the lookup, and a successful task can still yield a
        // null location.
        fusedLocationClient.value.getCurrentLocation(Priority.PRIORITY_BALANCED_POWER_ACCURACY, cancellationTokenSource.token)
            .addOnSuccessListener {
                // Success goes through WeatherLocationCallback, which hops to the main dispatcher
                // and cancels the token source. Failure calls the callback with null directly,
                // without that cancel.
                WeatherLocationCallback(callback, cancellationTokenSource)(it)
            }
            .addOnFailureListener {
                callback(null)
            }
    }

    override fun requestLocationUpdates(context: Context, intentSenderRequest: ActivityResultLauncher<IntentSenderRequest>, action: () -> Unit) {
        // The settings check uses the same request as startLocationUpdates, so it checks exactly
        // what the updates will need.
        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest.value)

        LocationServices.getSettingsClient(context).checkLocationSettings(builder.build())
            .addOnSuccessListener { action() }
            .addOnFailureListener { exception ->
                // Location settings can be fixed by the user through the resolution dialog
                if (exception is ResolvableApiException) {
                    // This launches the system resolution dialog. Failures that are not resolvable
                    // are only dropped, and action is not run.
                    intentSenderRequest.launch(IntentSenderRequest.Builder(exception.resolution).build())
                }
            }
    }

    override fun stopLocationUpdates() {
        Timber.d("========> Removing requesting location")
        // Removal works because this PendingIntent matches the one registered in
        // startLocationUpdates.
        fusedLocationClient.value.removeLocationUpdates(pendingIntent.value)
    }

    override fun startLocationUpdates() {
        Timber.d("========> Requesting location")
        // Updates arrive as broadcasts through the PendingIntent, so they reach the receiver
        // without any screen of the app being open.
        fusedLocationClient.value.requestLocationUpdates(
            locationRequest.value,
            pendingIntent.value
        )
    }

}
