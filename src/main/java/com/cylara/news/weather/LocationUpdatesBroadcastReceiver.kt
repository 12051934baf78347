/*
 * Handles background location broadcasts. For the process-updates action carrying a
 * LocationResult, it writes the newest location's coordinates on the IO dispatcher and then
 * refreshes alerts. Injected fields are ready only after super.onReceive.
 */
package com.cylara.news.weather

import android.content.Context
import android.content.Intent
import com.google.android.gms.location.LocationResult
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.weather.twcalerts.TwcAlertsManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class LocationUpdatesBroadcastReceiver : Hilt_LocationUpdatesBroadcastReceiver() {

    @Inject
    lateinit var twcAlertsManager: TwcAlertsManager

    @Inject
    lateinit var preferences: LocationUpdateUtils

    /**
     * Taken from the database singleton when the receiver is constructed, not injected.
     */
    private val locationDao = NbcRoomDatabase.getInstance().locationDao()

    override fun onReceive(context: Context, intent: Intent?) {
        super.onReceive(context, intent)
        if (intent != null) {
            val action = intent.action
            // The action is matched case-insensitively. Null intents and other actions are
            // ignored.
            if (action.equals("com.cylara.news.weather.backgroundlocationupdates.action.PROCESS_UPDATES", ignoreCase = true)) {
                // This is checked before launching, so no coroutine starts without a result.
                // extractResult can still return null, which the safe call handles.
                if (LocationResult.hasResult(intent)) {
                    // A new scope is created for each broadcast, and nothing cancels it when
                    // onReceive returns.
                    CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
                        LocationResult.extractResult(intent)?.apply {
                            locations?.apply {
                                //Getting last index value as it represents the latest location
                                val location = lastOrNull()
                                // An empty list gives null here, so nothing is written and alerts
                                // are not refreshed.
                                location?.apply {
                                    Timber.d(
                                        "Location fetched in Background: %s",
                                        location.toString()
                                    )
                                    // For example, if three locations arrive, only the third is
                                    // stored. This write completes before refreshAlerts runs.
                                    locationDao.updateLocation(location.latitude, location.longitude)
                                    twcAlertsManager.refreshAlerts()
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
