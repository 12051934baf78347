/*
 * Stores the remote Config as one JSON string in a preferences DataStore. When saving, it also
 * keeps the Room location table in step with the weather default location that the config carries.
 * Readers observe configFlow, which decodes the stored JSON on every change. setConfig updates the
 * locations first and then writes the JSON.
 */
package com.cylara.news.config

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.Gson
import com.cylara.news.dao.LocationDao
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.model.room.Location
import com.cylara.news.network.model.config.Config
import com.cylara.news.utils.LocationHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import java.io.IOException

class ConfigDataStore(
    private val context: Context,
    private val includeDefaultLocation: Boolean,
    private val locationHelper: LocationHelper
) : IConfigDataStore {

    private val locationDao: LocationDao = NbcRoomDatabase.getDatabase(context).getLocationDao()

    /**
     * A read IOException becomes empty preferences, so collectors get a null config instead of an
     * error. Any other exception still ends the flow.
     */
    override val configFlow: Flow<Config?> = context.configDataStore.data
        .catch { exception ->
            if (exception is IOException) {
                emit(emptyPreferences())
            } else {
                throw exception
            }
        }
        .map { preferences ->
            Gson().fromJson(preferences[configKey], Config::class.java)
        }

    override fun getConfig(): Flow<Config?> {
        return configFlow
    }

    override suspend fun setConfig(config: Config?) {
        // Locations change only when the config supplies a weather default location, but the JSON
        // is written in every case, even for a null config.
        config?.configurations?.weather?.getDefaultLocation()?.let { defaultLocation ->
            if (locationDao.countAll() > 0) {
                // The row named TwcLocation 2 is updated in place if it exists; otherwise a new
                // row built from the default location is saved.
                val location =
                    locationDao.findLocationByName("TwcLocation 2")
                        ?: locationHelper.fromDefaultLocation(
                            defaultLocation
                        )
                // The row is saved only when its name or coordinates differ or a state is set.
                // Clearing the state lets later calls compare equal and skip the write.
                if (location.name != defaultLocation.name || (location.latitude != defaultLocation.latitude) || (location.longitude != defaultLocation.longitude) || location.state.isNotEmpty()) {
                    location.latitude = defaultLocation.latitude
                    location.longitude = defaultLocation.longitude
                    location.name = defaultLocation.name ?: ""
                    location.postalCode = defaultLocation.postalCode ?: ""
                    location.state = ""
                    locationDao.saveLocation(location)
                }
            } else { // no saved locations yet.
                // On the first run, the table is filled with the current location and then the
                // config default, and the call replaces any existing rows.
                val locations = arrayListOf<Location>(
                    locationHelper.currentLocation(context),
                    locationHelper.fromDefaultLocation(defaultLocation)
                )

                // Optionally include the default location.
                if (includeDefaultLocation) {
                    locations.add(locationHelper.defaultLocation())
                }
                locationDao.replaceAll(locations)
            }
        }
        context.configDataStore.edit { settings ->
            settings[configKey] = Gson().toJson(config)
        }
    }

    @Suppress("PrivatePropertyName")
    companion object {
        private val configKey: Preferences.Key<String> = stringPreferencesKey("config")
    }
}
