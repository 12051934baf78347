/*
 * Reacts to location-provider change broadcasts. When location is reported off, it checks on the
 * IO dispatcher whether a current location is stored. If one is, it calls handleLocationDisabled
 * on the main thread.
 */
package com.cylara.news.weather

import android.content.Context
import android.content.Intent
import com.cylara.news.core.PreferenceStorage
import com.cylara.news.core.extensions.handleLocationDisabled
import com.cylara.news.core.utils.LocationHelper
import com.cylara.news.data.room.NbcRoomDatabase
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@AndroidEntryPoint
class GpsLocationReceiver : Hilt_GpsLocationReceiver() {

    @Inject
    lateinit var preferenceStorage: PreferenceStorage

    @Inject
    lateinit var locationHelper: LocationHelper

    private val locationDao = NbcRoomDatabase.getInstance().locationDao()

    override fun onReceive(context: Context, intent: Intent?) {
        // The Hilt base injects the lateinit fields here, so they must not be used before this
        // call.
        super.onReceive(context, intent)
        //This is to detect location on/off change
        if (intent?.action.equals("android.location.PROVIDERS_CHANGED", ignoreCase = true)) {
            if (locationHelper.isLocationEnabled(context)) {
                //Location is ON
            } else {
                //Location is OFF
                GlobalScope.launch(Dispatchers.IO) {
                    this.apply {
                        val locationEnabled = locationDao.hasCurrentLocation()
                        // The main-thread handling runs only when the DAO reports a stored current
                        // location. Otherwise nothing happens.
                        if (locationEnabled) {
                            launch(Dispatchers.Main) {
                                context.handleLocationDisabled(preferenceStorage)
                            }
                        }
                    }
                }
            }
        }
    }
}
