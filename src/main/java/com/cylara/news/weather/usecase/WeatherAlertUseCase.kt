/*
 * Keeps a Compose-observable list of alert entries, one per favorite location, and writes alert
 * preferences back to storage and the alert service. The init block collects the favorites on a
 * background scope for the object's whole life. On each emission it rebuilds every entry and swaps
 * the list on the main thread. synchronize reads the favorites once and reconciles them with the
 * list while holding a lock on it. Only after that does it ask the alerts manager to update.
 */
package com.cylara.news.weather.usecase

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.asFlow
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.model.room.Location
import com.cylara.news.model.room.isTwcLocation
import com.cylara.news.news.notifications.PushNotificationTagsManager
import com.cylara.news.ui.weather.usecase.data.LocationAlert
import com.cylara.news.weather.twcalerts.TwcAlertsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WeatherAlertUseCase(
    private val database: NbcRoomDatabase,
    private val twcAlertsManager: TwcAlertsManager,
    private val alertTagManager: PushNotificationTagsManager,
) {

    /**
     * Its own Job ties the collector and the sync work to this object, and the IO dispatcher suits
     * the database reads.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.IO)

    private val locationDao = database.getLocationDao()
    private val tagDao = database.getTagDao()

    val alerts = SnapshotStateList<LocationAlert>()

    init {
        scope.launch {
            database.getLocationDao().observeFavorites().asFlow().collect {
                val locationAlerts = it.map { location ->
                    LocationAlert(
                        -1L,
                        location,
                        tagDao.getFirst()?.apply {
                            val tag = alertTagManager.getTags().firstOrNull { tag ->
                                "weather".equals(tag.name, ignoreCase = true)
                            }
                            label = tag?.label
                            code = tag?.code
                        },
                        location.isTwcLocation(),
                        null,
                    )
                }
                // The screens measure the list on the main thread, so it changes there, in one go.
                withContext(Dispatchers.Main) {
                    alerts.clear()
                    alerts.addAll(locationAlerts)
                }
            }
        }
    }

    private fun reconcileAlerts(locations: List<Location>) {
        // we reconcile the primary preference
        alerts.find { it.location.isTwcLocation() }?.let { locationAlert ->
            tagDao.getFirst()?.let { tag ->
                if (tag.userPreferenceEnabled != locationAlert.isStationAlertOn) {
                    // A null station flag keeps the stored preference, so a tag that is true with
                    // a null flag writes true again.
                    val value = locationAlert.isStationAlertOn ?: tag.userPreferenceEnabled
                    tagDao.insert(tag.copyWithUserPreference(value))
                    // set actual user preference for tag
                    PushNotificationTagsManager.setTagSubscribed(tag, value)
                }
            }
        }
        // an alert is dirty when a stored location with the same place id has different alert flags
        val dirtyAlerts = alerts.filter { alert ->
            locations.any { location ->
                alert.location.placeId.equals(location.placeId)
                        && (alert.location.isNwsAlertOn.equals(location.isNwsAlertOn).not()
                        || alert.location.isLightningAlertOn.equals(location.isLightningAlertOn)
                    .not()
                        || alert.location.isPrecipitationAlertOn.equals(location.isPrecipitationAlertOn)
                    .not())
            }
        }
        if (dirtyAlerts.isNotEmpty()) {
            // The list's versions of the dirty locations overwrite the stored ones; for example, a
            // list entry with NWS on against a stored one with NWS off saves it as on.
            dirtyAlerts.map { it.location }.toList().let { locationDao.replaceAll(it) }
        }
    }

    fun synchronize(){
        scope.launch {
            // A null first emission becomes an empty list, which leaves no alert dirty.
            val locations = locationDao.observeFavorites().asFlow().first() ?: emptyList()
            synchronized(alerts) {
                reconcileAlerts(locations)
            }
            // This runs after the reconcile, so the manager sees the state just written to
            // storage.
            twcAlertsManager.updateAlerts()
        }
    }
}
