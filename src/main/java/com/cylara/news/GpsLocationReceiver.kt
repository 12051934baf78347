/*
 * Reacts to location-provider change broadcasts. When location has just been switched off and a
 * current location is stored, it shows the ongoing notification. The database check runs on the IO
 * dispatcher, and the notification is shown from a child coroutine on the main dispatcher.
 */
package com.cylara.news

import com.cylara.news.core.PreferenceStorage
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import com.cylara.news.dao.LocationDao
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.utils.LocationHelper
import com.cylara.news.weather.OngoingNotification
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@AndroidEntryPoint
class GpsLocationReceiver : Hilt_GpsLocationReceiver() {

    /**
     * Taken from the shared database instance on first use, not injected (the host may create the
     * receiver before the application has opened the database).
     */
    private val locationDao: LocationDao by lazy { NbcRoomDatabase.getInstance().getLocationDao() }

    @Inject
    lateinit var preferenceStorage: PreferenceStorage

    @Inject
    lateinit var locationHelper: LocationHelper

    @Inject
    lateinit var ongoingNotification: OngoingNotification

    override fun onReceive(context: Context, intent: Intent?) {
        // Injection happens in the Hilt superclass's onReceive, so the lateinit fields are ready
        // only after this call.
        super.onReceive(context, intent)
        // Action is compared case-insensitively, and "== true" turns a null intent or action into
        // false.
        if (intent?.action?.equals(LocationManager.PROVIDERS_CHANGED_ACTION, true) == true) {
            // Only the switch-off case is handled; turning location back on does nothing here.
            if (!locationHelper.isLocationEnabled(context)) {
                // The coroutine is not tied to the receiver, so the database query runs off the
                // main thread after onReceive has returned.
                GlobalScope.launch(Dispatchers.IO) {
                    if (locationDao.hasCurrentLocation()) {
                        // Child coroutine switches to the main dispatcher so showNotification runs
                        // on the main thread with the received context.
                        launch(Dispatchers.Main){
                            ongoingNotification.showNotification(
                                context,
                                preferenceStorage
                            )
                        }

                    }
                }
            }
        }
    }

}
