/*
 * Handles location broadcasts from the fused location provider. For the process-updates action, it
 * extracts the LocationResult on the IO dispatcher and stores the first location through the DAO.
 * It then refreshes the weather alert subscription. The lateinit fields are filled by Hilt during
 * super.onReceive, so nothing may read them before that call.
 */
package com.cylara.news.alerts

import android.content.Context
import android.content.Intent
import android.location.Location
import com.google.android.gms.location.LocationResult
import com.cylara.news.config.ConfigUtils
import com.cylara.news.dao.LocationDao
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.network.api.ApiClient
import com.cylara.news.utils.LocationUpdateUtils
import com.cylara.news.weather.twcalerts.TwcAlertsManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class LocationUpdatesBroadcastReceiver : Hilt_LocationUpdatesBroadcastReceiver() {

    /**
     * Taken from the database singleton on first use rather than injected like the fields below
     * (the host may create the receiver before the application has opened the database).
     */
    val locationDao: LocationDao by lazy { NbcRoomDatabase.getInstance().getLocationDao() }

    @Inject
    lateinit var locationUpdateUtils: LocationUpdateUtils

    @Inject
    lateinit var twcAlertsManager: TwcAlertsManager

    @Inject
    lateinit var apiClient: ApiClient

    @Inject
    lateinit var configUtils: ConfigUtils


    override fun onReceive(context: Context, intent: Intent?) {
        // Hilt performs field injection here, so this call has to come before any use of
        // configUtils, apiClient or twcAlertsManager.
        super.onReceive(context, intent)
        if (intent != null) {
            val action = intent.action
            // The action is compared case-insensitively, and any other intent is ignored.
            if (ACTION_PROCESS_UPDATES.equals(action, ignoreCase = true)) {
                // Broadcasts that carry no location result are dropped before any coroutine is
                // started.
                if (LocationResult.hasResult(intent)) {
                    // A fresh scope is created for each broadcast, so the database and network
                    // work runs after onReceive has already returned.
                    CoroutineScope(Dispatchers.IO).launch {
                        val locationResult: LocationResult? = LocationResult.extractResult(intent)
                        if (locationResult != null) {
                            val locations = locationResult.locations
                            if (locations != null) {
                                // Only the first location in the batch is used, even when the
                                // result holds several.
                                val location: Location? = locations.firstOrNull()
                                if (location != null) {
                                    Timber.d("%s", location.toString())
                                    locationDao.updateCurrentLocationFromBackground(location, configUtils, apiClient,false)
                                    Timber.d("Calling updateAlertSubscription()")
                                    // The subscription refresh follows the stored-location update
                                    // in the same coroutine.
                                    twcAlertsManager.updateAlertSubscription()
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    companion object {
        /**
         * This must match the action that WeatherLocationUpdateUtils sets on its PendingIntent, or
         * the broadcasts would be ignored.
         */
        const val ACTION_PROCESS_UPDATES =
            "com.cylara.news.weather.backgroundlocationupdates.action.PROCESS_UPDATES"
    }
}
